/*
 * Gives fragments a fixed setup order: onAttach keeps the host as an Activity, then onCreateView
 * asks the subclass for its view, binds annotated fields to that view with ButterKnife, and only
 * then calls initViews, so bound fields are ready when initViews runs.
 */
package f.l.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: builds the view with createView, binds it, then calls initViews.
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }
}
