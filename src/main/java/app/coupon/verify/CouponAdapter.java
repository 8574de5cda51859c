/*
 * Shows coupons in a RecyclerView and verifies each one on demand. onCreateViewHolder inflates a
 * row and builds a CouponViewHolder. That holder's verify button posts a VerifyCouponRequest for
 * the row's coupon. A zero response code sets the coupon's verified flag and swaps the button for
 * a success icon. onBindViewHolder fills the texts and sets both views from that flag. The list
 * given to the constructor is stored, not copied. recyclerView is set only when the adapter is
 * attached.
 */
package app.coupon.verify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.common.volley.CashierVolleyRequest;
import com.bravenex.cashier.common.volley.ResponseBase;
import com.bravenex.cashier.data.model.Coupon;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.request.VerifyCouponRequest;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	/**
	 * The verify button finds its row through the attached RecyclerView rather than a bound
	 * position. It relies on onAttachedToRecyclerView having run first.
	 */
	public class CouponViewHolder extends RecyclerView.ViewHolder {

		public TextView serialText;
		public TextView nameText;
		public TextView customerText;
		public TextView dateText;
		public TextView priceText;
		public Button verifyButton;
		public ImageView successIcon;

		public CouponViewHolder(final View itemView) {
			super(itemView);
			this.serialText = (TextView) itemView.findViewById(R.id.tv_coupon_serial);
			this.nameText = (TextView) itemView.findViewById(R.id.tv_coupon_name);
			this.customerText = (TextView) itemView.findViewById(R.id.tv_customer_name);
			this.dateText = (TextView) itemView.findViewById(R.id.tv_avail_date_str);
			this.priceText = (TextView) itemView.findViewById(R.id.tv_price);
			this.successIcon = (ImageView) itemView.findViewById(R.id.verify_success);
			this.verifyButton = (Button) itemView.findViewById(R.id.btn_verify);
			this.verifyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read at click time, so it follows rows that moved since
					// binding; a detached row gives RecyclerView.NO_POSITION.
					final int position = recyclerView.getChildAdapterPosition(itemView);
					VerifyCouponRequest request = new VerifyCouponRequest();
					request.setShopId(AppPreferences.getInstance(CashierApplication.appContext).getShopId());
					request.setCouponSerial(coupons.get(position).getCouponSerial());
					request.setSource(11);
					CashierVolleyRequest cvr = new CashierVolleyRequest<ResponseBase>(
							Request.Method.POST, UriUtils.getVerifyCouponUrl(), request) {
						@Override
						public boolean onResponse(final ResponseBase response) {
							// Any non-zero code counts as failure: the server message is toasted
							// if present, and the coupon stays unverified.
							if (response.getCode() != 0) {
								final String msg = response.getMessage();
								if (msg != null) ToastUtils.showToast(msg);
								return false;
							}
							// The coupon is marked too, so rebinding a row shows its state.
							coupons.get(position).verified = true;
							verifyButton.setVisibility(View.GONE);
							successIcon.setVisibility(View.VISIBLE);
							return true;
						}
					};
					// With caching off, each click sends a fresh POST instead of reusing a stored
					// reply.
					cvr.setShouldCache(false);
					cvr.send();
				}
			});
		}
	}

	public List<Coupon> coupons;
	public RecyclerView recyclerView;

	public CouponAdapter(List<Coupon> coupons){
		this.coupons = coupons;
	}

	@Override
	public int getItemCount() {
		return coupons.size();
	}
    /*
     * 创建新View
     */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Inflated against the parent for layout params but not attached, since RecyclerView
		// attaches rows itself.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_coupon_item, viewGroup, false);
		view.setOnClickListener(this);
		CouponViewHolder couponViewHolder = new CouponViewHolder(view);
		return couponViewHolder;
	}

    /*
     * 将数据与界面进行绑定的操作
     */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
		// Here the position comes from RecyclerView at bind time, while the verify click looks it
		// up again when tapped.
		Coupon coupon = coupons.get(position);
		couponViewHolder.serialText.setText(coupon.getCouponSerial());
		couponViewHolder.nameText.setText(coupon.getCouponName());
		couponViewHolder.customerText.setText(coupon.getCustomerName());
		couponViewHolder.dateText.setText(coupon.getAvailDateStr());
		// The yuan sign is prefixed to the raw price, so a price of 12 shows as ¥12.
		couponViewHolder.priceText.setText(new StringBuilder().append("\u00A5").append(coupon.getPrice()).toString());
		// A recycled row may come from another coupon, so both views are set on every bind.
		couponViewHolder.verifyButton.setVisibility(coupon.verified ? View.GONE : View.VISIBLE);
		couponViewHolder.successIcon.setVisibility(coupon.verified ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		// Kept so the verify button can map its row view to an adapter position; the field is null
		// until this runs.
		this.recyclerView = recyclerView;
	}

	@Override
	public void onClick(View view) {
		recyclerView.getChildAdapterPosition(view);
	}
}
