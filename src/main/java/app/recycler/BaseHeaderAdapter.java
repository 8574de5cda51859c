/*
 * A base class for RecyclerView adapters that place a fixed list of header views above the items
 * of type T. Positions below headers.size() are headers; each header's holder wraps that header
 * view directly. Later positions map to items at position minus the header count. Subclasses
 * supply the item layout and binding. Each bound item row and every view in childViewIds gets a
 * click listener: row taps go to itemClickListener with the item index, and child taps open a
 * confirm dialog to unbind a phone number.
 */
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cashier.uii.Setting.RecieptSetting.BindMsgFragment;

import app.dialog.ConfirmDialog;
import app.ui.reciept.BindPhoneConfirmCallback;
import app.util.Logger;

import common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 含有 headers 的adapter
 */
public abstract class BaseHeaderAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    public List<T> items;
    public LayoutInflater inflater;
    /**
     * Written by getItemViewType with the last position it was asked about.
     */
    public int currentPosition = -1;
    /**
     * Ids of views inside each item row that get the child click handler; null or empty means none
     * do.
     */
    public int[] childViewIds;
    /**
     * The order in this list sets the header positions; the count is subtracted from every
     * position to get an item index.
     */
    public  ArrayList<View> headers = new ArrayList<View>();
    public OnItemClickCallback itemClickListener;
    /**
     * Must be a BindMsgFragment.PhoneActionCallback when child views are clicked, because
     * ChildViewClickListener casts it.
     */
    public  ActionCallback bindListener;

    public BaseHeaderAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // For example, 5 items plus 2 headers give 7 rows.
        int ordinaryCount = items.size();
        int headerCount = headers.size();
        return ordinaryCount + headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        this.currentPosition = position;
        int headerCount = headers.size();
        if (position < headerCount) {
            // Each header has a type of its own, -1 - position, so a recycled header holder keeps
            // its view; 0 means an ordinary item.
            return -1 - position;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        int headerCount = headers.size();
        // Headers are shown as added and are not bound. With 2 headers, position 3 binds items[1].
        if (position >= headerCount) {
            int pos = position - headerCount;

            // A new listener is set on each bind and replaces the one from the holder's earlier
            // use.
            holder.itemView.setOnClickListener(new ItemClickListener(holder));
            if (null != childViewIds && childViewIds.length > 0) {

                for (int i = 0; i < childViewIds.length; i++) {
                    View tempView = holder.findViewCached(childViewIds[i]);
                    if (null != tempView) {
                        tempView.setOnClickListener(new ChildViewClickListener(holder, childViewIds[i]));
                    }
                }
            }
            T entity = items.get(pos);
            bindItem(holder, entity, pos);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);

        View itemView;
        // A header's view type gives its index in headers.
        if (viewType < 0) {
            // The header View object itself becomes the holder's itemView; no copy is made.
            itemView = headers.get(-1 - viewType);
        } else {
            // This receives 0 for items unless a subclass overrides getItemViewType.
            int layoutId = getItemLayoutId(viewType);

            itemView = inflater.inflate(layoutId, parent, false);
        }

        return new BaseViewHolder(itemView);
    }

    /**
     * 绑定item数据方法
     *
     * @param holder   ViewHolder
     * @param item     T
     * @param position position
     */
    public abstract void bindItem(@NonNull BaseViewHolder holder, T item, int position);

    /**
     * @return item 布局Id
     */
    public abstract int getItemLayoutId(int viewType);

    public class ChildViewClickListener implements View.OnClickListener {
        public BaseViewHolder holder;

        public ChildViewClickListener(BaseViewHolder holder, int childViewId) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // A row being removed has no adapter position, and so no item.
            if (null != bindListener && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Converts the row position to an item index, which is also used to pick the phone
                // from the fragment's phones list, so that list must match the items index for
                // index.
                int pos = holder.getAdapterPosition() - headers.size();
                BindMsgFragment.PhoneActionCallback callback = (BindMsgFragment.PhoneActionCallback) bindListener;
                // The dialog shows the phone number; its confirm callback receives the callback
                // and index to act on that entry.
                new ConfirmDialog(callback.fragment.activity,
                        StringUtils.newBuilder("确定解绑手机号")
                                .append(callback.fragment.phones.get(pos).getMobile()).append("吗?").toString(),
                        "取消", "确定", new BindPhoneConfirmCallback(callback, pos)).show();
            }
        }
    }

    public class ItemClickListener implements View.OnClickListener {
        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The position passed on has the header count removed, so the callback gets an item
            // index starting at 0.
            if (null != itemClickListener && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition() - headers.size());
                Logger.errorTag("----------getAdapterPosition--" + holder.getAdapterPosition());
                Logger.errorTag("----------getLayoutPosition--" + holder.getLayoutPosition());
                Logger.errorTag("----------getPosition--" + holder.getPosition());
                Logger.errorTag("---------- headers.size()--" + headers.size());
                Logger.errorTag("---------- list.size()--" + items.size());
            }
        }
    }

    public interface OnItemClickCallback{
        void onItemClick(View v,int position);
    }

    public interface ActionCallback{

    }
}
