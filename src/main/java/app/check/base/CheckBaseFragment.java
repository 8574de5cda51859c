package app.check.base;

import com.bravenex.cashier.uii.Check.CheckMainActivity;

import d.k.a.e_2;

import app.cashier.core.ui.marketing.common.BottomBarHost;

public abstract class CheckBaseFragment extends BottomBarHost {
	/**
	 * 加载数据
	 */
	public abstract void loadData();

	/**
	 * 获取CheckMainActivity，宿主不是CheckMainActivity时返回null
	 */
	public CheckMainActivity getCheckMainActivity() {
		e_2 hostAct = u();
		if (hostAct instanceof CheckMainActivity) {
			return (CheckMainActivity) hostAct;
		}

		return null;
	}
}
