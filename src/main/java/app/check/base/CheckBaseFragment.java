/*
 * Base for check-screen fragments: subclasses supply loadData, and getCheckMainActivity hands them
 * their host cast to CheckMainActivity, or null when a different activity hosts them.
 */
package app.check.base;

import com.bravenex.cashier.uii.Check.CheckMainActivity;

import androidx.fragment.app.FragmentActivity;

import app.ui.fragment.BottomBarHost;

public abstract class CheckBaseFragment extends BottomBarHost {
	/**
	 * 加载数据
	 */
	public abstract void loadData();

	/**
	 * 获取CheckMainActivity，宿主不是CheckMainActivity时返回null
	 */
	public CheckMainActivity getCheckMainActivity() {
		FragmentActivity hostAct = getActivity();
		if (hostAct instanceof CheckMainActivity) {
			return (CheckMainActivity) hostAct;
		}

		return null;
	}
}
