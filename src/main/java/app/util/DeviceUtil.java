package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import common.util.ToastUtils;

/**
 * Tells the phone's brand from Build, for the brand-specific settings pages, and saves a view's
 * picture to the album.
 */
public class DeviceUtil {

    private static boolean brandIs(String... names) {
        for (String name : names) {
            // A device counts when either its manufacturer or its brand matches one of the names,
            // ignoring case.
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return brandIs("huawei");
    }

    public static boolean isHonor() {
        return brandIs("honor");
    }

    public static boolean isXiaomi() {
        return brandIs("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return brandIs("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return brandIs("vivo");
    }

    /** The brands whose settings pages the app knows. */
    public static boolean isSpecialBrand() {
        return isHuawei() || isHonor() || isXiaomi() || isOppo() || isVivo();
    }

    /** The brand's name, or the literal "其他" for any other brand. */
    public static String getPhoneBrand() {
        // Huawei is tested before Honor, so a device with manufacturer huawei and brand honor
        // reports 华为.
        if (isHuawei()) {
            return "华为";
        } else if (isHonor()) {
            return "荣耀";
        } else if (isXiaomi()) {
            return "小米";
        } else if (isOppo()) {
            return "OPPO";
        } else if (isVivo()) {
            return "vivo";
        }
        return "其他";
    }

    /** Draws the view at its laid-out size and stores the picture in the album. */
    public static void captureViewToAlbum(View view, Activity activity) {
        // The view must be laid out first; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "qrcode_" + System.currentTimeMillis(), null);
        // insertImage returns null when the picture could not be stored.
        ToastUtils.showToast(url != null ? "已保存到相册" : "保存失败");
    }
}
