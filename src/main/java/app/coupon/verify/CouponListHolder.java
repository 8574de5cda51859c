/*
 * Wraps a coupon list in a Serializable object, so the whole list can be passed wherever one
 * Serializable value is expected.
 */
package app.coupon.verify;

import com.bravenex.cashier.data.model.Coupon;

import java.io.Serializable;
import java.util.List;

public class CouponListHolder implements Serializable {
	public List<Coupon> coupons;

	public CouponListHolder(List<Coupon> coupons) {
		this.coupons = coupons;
	}

}
