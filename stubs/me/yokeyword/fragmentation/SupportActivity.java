// Stand-in for Fragmentation (me.yokeyword:fragmentationx:1.0.2), written from the app's calls.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Activity base that loads several root fragments into one container and switches between them
 * by showing one and hiding the others. Fragments are tagged with their class name. A back press
 * goes to the shown fragment (its shown children first) before the activity handles it.
 */
public class SupportActivity extends AppCompatActivity {

    /** Adds all fragments to the container, shows the one at showPosition and hides the rest. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        commit(ft);
    }

    /** Shows one fragment and hides another. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != showFragment && fragment instanceof ISupportFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hideFragment);
        }
        commit(ft);
    }

    /** Shows one fragment and hides every other ISupportFragment in the activity. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** The fragment added with this class's name as tag, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? fragmentClass.cast(fragment) : null;
    }

    @Override
    public void onBackPressed() {
        if (dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** Called when no shown fragment consumed a back press. */
    public void onBackPressedSupport() {
        // Hands the press to AppCompatActivity, which pops a back stack entry when there is one.
        // The library pops only when more than one entry is stacked, and otherwise finishes the
        // activity.
        super.onBackPressed();
    }

    private boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                if (dispatchBackPressed(fragment.getChildFragmentManager())) {
                    return true;
                }
                return ((SupportFragment) fragment).onBackPressedSupport();
            }
        }
        return false;
    }

    private void commit(FragmentTransaction ft) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException executing) {
            ft.commitAllowingStateLoss();
        }
    }
}
