/*
 * Shows the coupons found by PreVerifyCouponActivity.requestPreVerify as a vertical list. onCreate
 * reads the CouponListHolder from the "couponList" extra and binds its coupons to the RecyclerView
 * through a CouponAdapter.
 */
package com.bravenex.cashier.uii.Coupon;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cashier.R;

import androidx.appcompat.app.AppCompatActivity;

import app.coupon.verify.CouponAdapter;
import app.coupon.verify.CouponListHolder;
import app.coupon.verify.VerifyCloseListener;

public class VerifyCouponActivity extends AppCompatActivity {

    public RecyclerView couponListView;
    public CouponListHolder couponListHolder;
    public CouponAdapter couponAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_coupon);
        // This screen must be started with the "couponList" extra. Without it,
        // getSerializableExtra returns null and the adapter cannot be built.
        couponListHolder = (CouponListHolder) getIntent().getSerializableExtra("couponList");
        couponAdapter = new CouponAdapter(couponListHolder.coupons);
        TextView backButton = findViewById(R.id.tv_left_back);
        backButton.setOnClickListener(new VerifyCloseListener(this));
        couponListView = findViewById(R.id.rcv_coupon_list);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter contents
        // change.
        couponListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        couponListView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not pass its scroll gestures on to a scrolling
        // parent.
        couponListView.setNestedScrollingEnabled(false);
        couponListView.setAdapter(couponAdapter);
    }

}
