/*
 * Adds a bottom-aligned button bar to a RelativeLayout: the constructor inflates the bottombar
 * layout, finds its LinearListView and binds a ButtonAdapter whose items become FButton views.
 * addButton edits that item list, renaming by id or appending, then notifies the adapter so the
 * list view rebuilds.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.sellato.ui.linearlistview.LinearListView;
import com.sellato.ui.textview.FButton;

import app.resources.Ids;
import app.resources.Layouts;

import java.util.ArrayList;
import java.util.List;

public class BottomButtonBar {

    /**
     * id becomes the button's view id and layoutId chooses the layout inflated for it; both text
     * and layoutId are changed later by addButton.
     */
    public class ButtonItem {
        public String text;
        public int id;
        public int layoutId;

        public ButtonItem(int id, String text, int layoutId) {
            this.text = text;
            this.id = id;
            this.layoutId = layoutId;
        }
    }

    public Context context;
    public RelativeLayout bottomLayout;
    public LinearListView listView;
    public View.OnClickListener clickListener;
    public class ButtonAdapter<T extends ButtonItem> extends BaseAdapter {
        /**
         * Starts empty; addButton changes this list directly.
         */
        public List<T> items;

        public ButtonAdapter (List<T> list){
            items = new ArrayList<T>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position, not ButtonItem.id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View uiView;
            ButtonItem item = items.get(position);
            // A supplied view is reused with only text and id rebound, so an item's layoutId takes
            // effect only when a new view is inflated.
            if (view == null) {

                // Passing the parent with attach false gives the button matching layout parameters
                // without adding it; the cast needs an FButton root.
                FButton btn =(FButton) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(item.layoutId, viewGroup, false);
                uiView = btn;

            } else {
                uiView = view;
            }
            FButton btn  = (FButton) uiView;
            btn.setText(item.text);
            btn.setId(item.id);
            return uiView;
        }
    }

    public ButtonAdapter<ButtonItem> adapter;
    public BottomButtonBar(Context context, RelativeLayout parent) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against parent without attaching is what makes getLayoutParams below return
        // RelativeLayout.LayoutParams rather than null.
        bottomLayout = (RelativeLayout) layoutInflater.inflate(Layouts.bottombar,parent, false);
        listView = (LinearListView) bottomLayout.findViewById(Ids.bar);
        adapter = new ButtonAdapter<>(null);
        listView.setAdapter(adapter);
        listView.setDividerThickness(12);
        listView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(bottomLayout,params);
    }

    /**
     * A new id is appended with the right-side layout and the previous last item is switched to
     * the left one: addButton(1, "OK") then addButton(2, "Cancel") leaves OK left and Cancel
     * right, and a later addButton(1, "Yes") only renames the first.
     */
    public void addButton(int id, String name){
        int layoutId = Layouts.bottombar_btn_right;
        bottomLayout.setVisibility(View.VISIBLE);
        ButtonItem newItem = new ButtonItem(id,name,layoutId);
        boolean replaced = false;
        // a button with the same id only gets its text updated
        for (ButtonItem item : adapter.items) {
            if (item.id == newItem.id) {
                item.text = newItem.text;
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            // the previous last button switches to the left-side layout
            if (!adapter.items.isEmpty()) {
                adapter.items.get(adapter.items.size() - 1).layoutId = Layouts.bottombar_btn_left;
            }
            newItem.layoutId = Layouts.bottombar_btn_right;
            adapter.items.add(newItem);
        }
        adapter.notifyDataSetChanged();
    }
}
