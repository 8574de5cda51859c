/*
 * Shows a list of shops with one highlighted row; tapping a row selects it and writes that shop's
 * id and name into the dialog that owns the list. Each row created by onCreateViewHolder uses the
 * adapter itself as its click handler. onClick finds the row's position through the RecyclerView
 * kept by onAttachedToRecyclerView and passes it to setSelectedPosition. That method updates the
 * flags in selectedStates and rebinds the rows. onBindViewHolder then reads those flags to choose
 * each row's text color.
 */
package app.dialog;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.data.model.Shop;

import java.util.List;

/**
 * 单选 adapter
 */
public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopViewHolder> implements View.OnClickListener {

    public List<Shop> shops;
    /**
     * Maps a position to its selected flag; a position never put here reads as false.
     */
    public SparseBooleanArray selectedStates;
    public RecyclerView recyclerView;
    /**
     * -1 means nothing is selected yet, so setSelectedPosition has no earlier flag to clear.
     */
    public int selectedPosition = -1;
    /**
     * When this is null, taps on a row are ignored.
     */
    public ShopSelectListener listener;

    public interface ShopSelectListener {

    }

    @Override
    public void onBindViewHolder(@NonNull final ShopListAdapter.ShopViewHolder holder, int position) {
        Shop shop = shops.get(position);
        // SparseBooleanArray.get gives false for a missing key, so unselected rows need no entry.
        boolean selected = selectedStates.get(position);
        holder.nameView.setText(shop.getShopName());
        // Selected rows use one color resource and all other rows use another.
        holder.nameView.setTextColor(holder.rootView.getContext().getResources().getColor(selected ? R.color.colorBlack33 : R.color.colorBE));
    }

    @NonNull
    @Override
    public ShopListAdapter.ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shop_item, parent, false);
        view.setOnClickListener(this);
        ShopListAdapter.ShopViewHolder holder = new ShopListAdapter.ShopViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        // The old flag is cleared only when it is another position, so choosing the same position
        // again leaves it true.
        selectedStates.put(selectedPosition, true);
        if (this.selectedPosition > -1 && this.selectedPosition != selectedPosition) {
            selectedStates.put(this.selectedPosition, false);
            notifyItemChanged(this.selectedPosition);
        }
        // Rebinds every row, which makes the new selection's color show.
        notifyDataSetChanged();
        // Stored last so the check above still compares against the previous selection. For
        // example, with 2 selected, choosing 4 sets flag 4 true and flag 2 false.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        if (null != listener) {
            Shop shop = shops.get(position);
            // The listener must be a ShopSelectDialog, or this cast throws ClassCastException.
            ShopSelectDialog dialog = (ShopSelectDialog) listener;
            // The dialog sets itself as this adapter's listener, so this normally calls back into
            // this same adapter.
            dialog.adapter.setSelectedPosition(position);
            dialog.shopId = shop.getShopId();
            dialog.shopName = shop.getShopName();
        }
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView nameView;

        public ShopViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.tv_item_shop);
        }

    }

    public ShopListAdapter(Context context, List<Shop> shops){
        this.shops=shops;
        // The size is only a capacity hint; the array starts empty, so every row begins
        // unselected.
        selectedStates = new SparseBooleanArray(shops.size());
    }

}
