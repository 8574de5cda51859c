/*
 * RecyclerView adapter for the order list: each row shows the amount, payer icon, payment badge,
 * name and time, member, discount and ticket tags, and refund or frozen state, all taken from one
 * Order. Rows are recycled, so binding sets the tags' visibility in every branch. One click
 * listener serves all rows and maps the tapped view to its position before calling
 * itemClickListener. insertOrders adds pages to the shared list and chooses the change
 * notification that fits.
 */
package app.home;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cashier.A_UtilsView.CircleImageView;
import com.bravenex.cashier.R;
import com.bravenex.cashier.data.model.Order;

import common.util.ToastUtils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The caller's list; insertOrders adds to it directly.
     */
    public List<Order> orders;

    public OnItemClickListener itemClickListener;

    /**
     * Captured when the adapter is attached; onClick needs it to turn a row view into an adapter
     * position.
     */
    public RecyclerView recyclerView;

    /**
     * Static, so the value from the most recently constructed adapter applies to every instance.
     * When false, the member and discount info for WeChat orders are hidden.
     */
    public static boolean memberFlagEnabled = true;

    public OrderListAdapter(List<Order> orders, Boolean memberFlagEnabled) {
        this.orders = orders;
        OrderListAdapter.memberFlagEnabled = memberFlagEnabled;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_order_item, viewGroup, false);
        itemView.setOnClickListener(this);
        return new OrderViewHolder(itemView, viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        Order order = orders.get(position);
        viewHolder.orderAmountView.setText(order.getOrderFee());
        // Alipay and WeChat orders load the payer's avatar URL when it is present and fall back to
        // the platform logo; other pay types get a fixed icon.
        if (order.isAliPay() || order.isWXPay()) {
            if (!ToastUtils.isEmpty(order.getHeadimgurl())) {
                Glide.with(viewHolder.context).load(order.getHeadimgurl()).into(viewHolder.platformIconView);
            } else {
                if (order.isAliPay()) {
                    viewHolder.platformIconView.setImageResource(R.mipmap.ic_alipay);
                } else if (order.isWXPay()) {
                    viewHolder.platformIconView.setImageResource(R.mipmap.ic_wechat_pay);
                }
            }
        } else if (order.isYunPay()) {
            viewHolder.platformIconView.setImageResource(R.mipmap.ic_yunpay);
        } else if (order.isCardPay()) {
            viewHolder.platformIconView.setImageResource(R.mipmap.ic_cardpay);
        }

        // A recycled row may come from an order whose type icon was not drawn.
        viewHolder.platformTypeView.setWillNotDraw(false);
        // Only Alipay and WeChat orders get a badge; other types switch drawing off instead of
        // clearing the image.
        if (order.isAliPay()) {
            viewHolder.platformTypeView.setImageResource(R.mipmap.i_alipay);
        } else if (order.isWXPay()) {
            viewHolder.platformTypeView.setImageResource(R.mipmap.i_wechat_pay);
        } else {
            viewHolder.platformTypeView.setWillNotDraw(true);
        }
        // These orders show no nickname, so the trade time is split: everything from index 11 goes
        // in the name line and the first ten characters go in the date line. The time string must
        // therefore be at least 11 characters long.
        if (order.isYunPayCardPay()) {
            viewHolder.nickNameView.setText(order.getTradeTime().substring(11));
            viewHolder.orderDateView.setText(order.getTradeTime().substring(0, 10));
        } else {
            // Nicknames longer than ten characters are cut to nine characters plus "...", so a
            // 12-character name shows its first 9 followed by "...".
            viewHolder.nickNameView.setText(order.getNickname().length() > 10
                    ? (order.getNickname().substring(0, 9) + "...") : order.getNickname());
            viewHolder.orderDateView.setText(order.getTradeTime());
        }
        viewHolder.shareOrderFlagView.setVisibility(View.INVISIBLE);
        // The member name and the received-plus-merchant-discount line appear only for WeChat
        // orders while the flag is on. A shop reduction that parses to zero hides the line, and a
        // non-numeric reduction makes Float.valueOf throw.
        if (order.isWXPay() && memberFlagEnabled) {
            if (order.getIsMember() == 0) {
                viewHolder.newMemberFlagView.setVisibility(View.GONE);
            } else {
                viewHolder.newMemberFlagView.setVisibility(View.VISIBLE);
                viewHolder.newMemberFlagView.setText(order.getMemerName());
            }
            if (Float.valueOf(order.getShopReductionFee()) == 0) {
                viewHolder.payInfoView.setVisibility(View.INVISIBLE);
            } else {
                StringBuilder sb = new StringBuilder().append("实收 ¥ ")
                        .append(order.getIncomeFee())
                        .append(" | 商户优惠 ¥ ")
                        .append(order.getShopReductionFee());
                viewHolder.payInfoView.setVisibility(View.VISIBLE);
                viewHolder.payInfoView.setText(sb.toString());
            }
        } else {
            viewHolder.payInfoView.setVisibility(View.INVISIBLE);
            viewHolder.newMemberFlagView.setVisibility(View.GONE);
        }

        // The ticket name is set only when the tag is shown.
        viewHolder.ticketFlagView.setVisibility(order.showTicketTag() ? View.VISIBLE : View.INVISIBLE);
        if (viewHolder.ticketFlagView.getVisibility() == View.VISIBLE) {
            viewHolder.ticketFlagView.setText(order.getTicketName());
        }

        //是否全额退款
        boolean isFullRefunded = order.getStatus() == 7;
        //是否冻结
        boolean isFrozen = order.getPosFrozenStatus() != 0;

        viewHolder.orderAmountView.setTextColor(viewHolder.context.getResources().getColor(isFullRefunded ? R.color.colorRedFF : R.color.colorBlack33));
        viewHolder.moneyTabView.setTextColor(viewHolder.context.getResources().getColor(isFullRefunded ? R.color.colorRedFF : R.color.colorBlack33));

        // Views are reused, so every branch sets the refund label's visibility.
        if (isFullRefunded) {
            // A full refund replaces the pay info line with a refunded label even when the branch
            // above hid it, and the frozen label stays hidden.
            viewHolder.refundTabView.setVisibility(View.GONE);
            viewHolder.payInfoView.setVisibility(View.VISIBLE);
            viewHolder.payInfoView.setText("已全额退款");
        } else {
            if (isFrozen) {
                viewHolder.refundTabView.setVisibility(View.VISIBLE);
                // Frozen status 1 is labelled fully frozen; any other nonzero value is labelled
                // partly frozen.
                viewHolder.refundTabView.setText(order.getPosFrozenStatus() == 1 ? "（已冻结）" : "（部分冻结）");
                viewHolder.refundTabView.setTextColor(viewHolder.context.getResources().getColor(R.color.colorRedF5));
            } else {
                viewHolder.refundTabView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding does no repeated
     * findViewById calls; the context is kept for Glide and resource lookups.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView nickNameView;
        public TextView orderAmountView;
        public TextView orderDateView;
        public CircleImageView platformIconView;
        public ImageView platformTypeView;
        public TextView moneyTabView;
        public TextView newMemberFlagView;
        public TextView payInfoView;
        public Context context;
        public TextView shareOrderFlagView;
        public TextView refundTabView;
        public TextView ticketFlagView;

        public OrderViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            nickNameView = (TextView) itemView.findViewById(R.id.tv_item_nick_name);
            moneyTabView = (TextView) itemView.findViewById(R.id.tv_money_tab);
            orderAmountView = (TextView) itemView.findViewById(R.id.tv_item_order_amount);
            orderDateView = (TextView) itemView.findViewById(R.id.tv_item_order_date);
            platformIconView = (CircleImageView) itemView.findViewById(R.id.iv_item_platform);
            platformTypeView = (ImageView) itemView.findViewById(R.id.iv_item_platform_type);
            newMemberFlagView = (TextView) itemView.findViewById(R.id.tv_new_member_flag);
            payInfoView = itemView.findViewById(R.id.tv_pay_info);
            shareOrderFlagView = itemView.findViewById(R.id.tv_share_order_flag);
            refundTabView = itemView.findViewById(R.id.tv_refund_tab);
            ticketFlagView = itemView.findViewById(R.id.tv_ticket_flag);
        }
    }

    @Override
    public void onClick(View v) {
        // Relies on recyclerView, which is set in onAttachedToRecyclerView, so the adapter must be
        // attached before any row is clicked.
        int position = recyclerView.getChildAdapterPosition(v);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, orders.get(position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Order order);
    }

    public void insertOrders(int position, List<Order> newOrders) {
        orders.addAll(position, newOrders);
        // If the list now holds exactly the new orders, it was empty before, so the whole data set
        // is refreshed. Otherwise only the inserted range is announced: for example, 20 orders
        // added at position 20 notify items 20 to 39.
        if (orders.size() == newOrders.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position, newOrders.size());
        }
    }
}
