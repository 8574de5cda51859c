package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import h.a.a.h_2;

public abstract class BaseActivity extends h_2 {
	public Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so context stays null until onCreate has run.
		context = this;
	}
}
