/*
 * Base activity on the Fragmentation library's SupportActivity that keeps a reference to itself in
 * context once onCreate has run.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity {
	public Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}
