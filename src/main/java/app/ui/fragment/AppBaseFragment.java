package app.ui.fragment;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;

import com.bravenex.cashier.uii.HomeOrderList.MainActivity;

public abstract class AppBaseFragment extends BottomBarHost {
	public BackHandledInterface backHandler;
	/** Names the page to the screens it starts. */
	public String pageTag = getClass().getSimpleName();

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
	}

	/**
	 * 获取到点击的item
	 */
	public boolean handleMenuItem(int menuId) {
		return false;
	}

	/**
	 * A message from the host, e.g. "tab" when a tab switch shows this page.
	 */
	public abstract void handleMessage(String message);

	/**
	 * Returns true when the page consumed the key.
	 */
	public abstract boolean onBackKey(int keyCode);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The object from getActivity() must implement BackHandledInterface, or a ClassCastException is
		// thrown. onStart dereferences backHandler, so onCreate must run first.
		if (!(getActivity() instanceof BackHandledInterface)) {
			throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
		}
		else {
			this.backHandler = (BackHandledInterface) getActivity();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		backHandler.setSelectedFragment(this);
	}

	public MainActivity getMainActivity() {
		// Returns null when the host is any other activity type.
		FragmentActivity activity = getActivity();
		if (activity instanceof MainActivity) {
			return (MainActivity) activity;
		}
		else {
			return null;
		}
	}
}
