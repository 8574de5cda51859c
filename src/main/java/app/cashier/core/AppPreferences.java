/*
 * Keeps login state and settings in one private SharedPreferences file, reached through a lazily
 * built shared instance. The typed put methods write through apply. The typed getters fall back to
 * "", 0 or false for absent keys, so a logged-out app reads an account id and a shop id of 0. The
 * named getters are thin reads of the login keys, and menuLoaded lives only in memory and starts
 * false on each run.
 */
package app.cashier.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The app's stored settings and login state, in one SharedPreferences file. Each value has one
 * key, whichever screen writes or reads it.
 */
public class AppPreferences {
    /**
     * Stored values live under this file name; renaming it opens a new, empty file, and every
     * saved login and setting then reads as its default.
     */
    public static final String FILE_NAME = "cashier_preferences";

    // 登录信息
    public static final String KEY_TOKEN = "token";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_LOGIN_NAME = "loginName";
    public static final String KEY_ACCOUNT_ID = "accountId";
    /** 1 = super admin. */
    public static final String KEY_ACCOUNT_TYPE = "accountType";
    public static final String KEY_SHOP_ID = "shopId";
    public static final String KEY_SHOP_NAME = "shopName";
    public static final String KEY_ACCOUNT_LIST = "accountList";
    /** 1 once logged in. */
    public static final String KEY_LOGIN_STATE = "loginState";
    public static final String LOGIN_MODE = "loginMode";
    public static final String KEY_ROLE_NAME = "roleName";
    public static final String KEY_IS_TEMPORARY = "isTemporary";
    public static final String KEY_SUPER_MOBILE = "superMobile";
    public static final String KEY_USER_INFO = "userInfo";
    public static final String KEY_PRIVACY_AGREED = "privacyAgreed";
    // 菜单权限：true 为隐藏
    public static final String KEY_MENU_RECEIPT = "menuReceiptHidden";
    public static final String KEY_MENU_CHECK = "menuCheckHidden";
    public static final String KEY_MENU_REFUND_PWD = "menuRefundPwdHidden";
    public static final String KEY_MENU_BIND = "menuBindHidden";
    public static final String KEY_MENU_ZERO_CONFIG = "menuZeroConfigHidden";
    /** Written with the zero-config flag; locks the rounding choice. */
    public static final String KEY_MENU_ZERO_CONFIG_ALT = "menuZeroConfigLocked";
    // 其他设置
    public static final String KEY_CAMPAIGN = "campaign";
    public static final String KEY_HEQUAN_BOBAO = "hequanBobao";
    public static final String KEY_SOUND = "sound";
    public static final String KEY_LAST_OPTIMIZE = "lastOptimize";
    public static final String KEY_STORAGE_SYNC = "storageSync";
    public static final String KEY_CAN_UPLOAD_LOG = "canUploadLog";
    /** Followed by the account id: the foreground seconds not yet reported. */
    public static final String KEY_FOREGROUND_TIME = "foregroundTime";
    /**
     * ActivityTracker writes 1 here when the last started activity stops.
     */
    public static final String KEY_FOREGROUND_STATE = "foregroundState";
    /**
     * CouponRequest.nextRound clears this before it queues the next polling round.
     */
    public static final String KEY_COUPON_POLLING = "couponPolling";
    public static final String KEY_NETWORK_CHECK = "networkCheck";

    /**
     * Set by the first getInstance call; the context passed to any later call is ignored.
     */
    public static AppPreferences instance;

    public Context context;
    public SharedPreferences preferences;
    /** 本次运行是否已取到菜单权限（只在内存中） */
    public boolean menuLoaded;

    public AppPreferences(Context context) {
        // The application context is kept when there is one, so the instance does not hold on to
        // whichever activity built it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        reloadSession();
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /** Opens the stored file again, so values written by another instance are seen. */
    public void reloadSession() {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after this sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Stores a Boolean as a boolean, an Integer as an int and anything else as its text. */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else {
            // Anything else, such as a Long 5L, becomes the text "5", and getInt on that key would
            // then throw ClassCastException. A null value reaches putString as null, which
            // SharedPreferences treats as removing the key.
            putString(key, value == null ? null : value.toString());
        }
    }

    public String getString(String key) {
        // An absent key reads as "", never null.
        return preferences.getString(key, "");
    }

    public String get(String key) {
        return getString(key);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getToken() {
        return getString(KEY_TOKEN);
    }

    public String getLoginName() {
        return getString(KEY_LOGIN_NAME);
    }

    public String getShopName() {
        return getString(KEY_SHOP_NAME);
    }

    public String getJsInfo() {
        return getString(KEY_USER_INFO);
    }

    public int getShopId() {
        return getInt(KEY_SHOP_ID);
    }

    /**
     * The account id also suffixes KEY_FOREGROUND_TIME: for account 42 the key is
     * "foregroundTime42", and with no stored id it is "foregroundTime0".
     */
    public int getAccountId() {
        return getInt(KEY_ACCOUNT_ID);
    }

    public int getAccountType() {
        return getInt(KEY_ACCOUNT_TYPE);
    }

    public int getLoginState() {
        return getInt(KEY_LOGIN_STATE);
    }

    public String getDeviceId() {
        // Read from the system's secure settings, not from the preferences file.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isSuperAdmin() {
        // A missing type reads as 0, so an account with no stored type is not super admin.
        return getAccountType() == 1;
    }

    /** A temporary account may not add accounts or roles. */
    public boolean isRestricted() {
        // Stored as an int; any value but 1, including an absent one, counts as unrestricted.
        return getInt(KEY_IS_TEMPORARY) == 1;
    }

    // Flags no screen of the app sets: false until something stores them.
    public boolean isOffline() {
        return getBoolean("offline");
    }

    public boolean isDetailMode() {
        return getBoolean("detailMode");
    }

    public boolean isSilentMode() {
        return getBoolean("silentMode");
    }

    public boolean isVerifyCouponHidden() {
        return getBoolean("verifyCouponHidden");
    }

    public boolean isRefundPassLocked() {
        return getBoolean("refundPassLocked");
    }

    /**
     * Reads the lock flag, not the hidden flag KEY_MENU_ZERO_CONFIG.
     */
    public boolean isMolinLocked() {
        return getBoolean(KEY_MENU_ZERO_CONFIG_ALT);
    }

    public void setCouponPollingRunning(boolean running) {
        putBoolean(KEY_COUPON_POLLING, running);
    }

    public void setNetworkCheckEnabled(boolean enabled) {
        putBoolean(KEY_NETWORK_CHECK, enabled);
    }

    public void setForegroundState(int state) {
        putInt(KEY_FOREGROUND_STATE, state);
    }
}
