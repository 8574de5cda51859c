/*
 * Caches child views by id so repeated lookups in a row skip findViewById.
 */
package app.recycler;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> viewCache = null;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        viewCache = new SparseArray<>();
    }

    public <T> T findViewCached(int id) {
        View view = viewCache.get(id);
        // A missing id is also stored as null, so that id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            viewCache.put(id, view);
        }
        // Unchecked cast: asking for the wrong type fails at the caller's assignment.
        return (T) view;
    }
}
