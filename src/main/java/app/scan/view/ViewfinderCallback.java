package app.scan.view;

import com.bravenex.cashier.uii.Coupon.zxing.view.ViewfinderView;

import f.g.d.n;
import f.g.d.o;

/**
 * Adds every point reported through the callback to the view's list of possible result points.
 */
public final class ViewfinderCallback implements o {
    public final ViewfinderView view;

    public ViewfinderCallback(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void a(n point) {
        view.possibleResultPoints.add(point);
    }
}
