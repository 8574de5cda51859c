package app.ui.fragment;

import android.os.Bundle;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;

public abstract class AppBaseFragment extends BottomBarHost {
	public BackHandledInterface backHandler;

	/**
	 * 设置标题
	 */
	public abstract void setTitle(String title);

	/**
	 * 获取到点击的item
	 */
	public abstract boolean handleMenuItem(int menuId);

	@Override
	public void U(Bundle savedInstanceState) {
		super.U(savedInstanceState);
		// The object from u() must implement BackHandledInterface, or a ClassCastException is
		// thrown. g0 dereferences backHandler, so U must run first.
		if (!(u() instanceof BackHandledInterface)) {
			throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
		}
		else {
			this.backHandler = (BackHandledInterface) u();
		}
	}

	@Override
	public void g0() {
		super.g0();
		backHandler.setSelectedFragment(this);
	}

	public MainActivity getMainActivity() {
		// Returns null when the host is any other activity type.
		d.k.a.e_2 activity = u();
		if (activity instanceof MainActivity) {
			return (MainActivity) activity;
		}
		else {
			return null;
		}
	}
}
