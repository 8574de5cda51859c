package app.scan.view;

import com.bravenex.cashier.uii.Coupon.zxing.view.ViewfinderView;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Adds every point reported through the callback to the view's list of possible result points.
 */
public final class ViewfinderCallback implements ResultPointCallback {
    public final ViewfinderView view;

    public ViewfinderCallback(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void foundPossibleResultPoint(final ResultPoint point) {
        // Points are reported on the decode thread; the list is read in onDraw, so add on the UI thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.possibleResultPoints.add(point);
            }
        });
    }
}
