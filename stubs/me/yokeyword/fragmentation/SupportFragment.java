// Stand-in for Fragmentation (me.yokeyword:fragmentationx:1.0.2), written from the app's calls.
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment base that receives back presses from SupportActivity and can pop its child stack.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host is accepted here, unlike the library, which throws unless the activity
        // implements ISupportActivity.
        _mActivity = getActivity();
    }

    /** Called on a back press while this fragment is shown; true when consumed. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Pops the top entry of this fragment's child back stack. */
    public void popChild() {
        FragmentManager fm = getChildFragmentManager();
        if (!fm.isStateSaved() && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }
}
