package f.l.ui.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from getLayoutId, binds the views and then calls
 * initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Computed from the runtime class, so it holds the concrete screen's name, not BaseActivity.
     */
    public String className = getClass().getSimpleName();

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and initViews runs last, so subclasses
        // can use bound views there.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    /** Shows text in this screen's TextView of that id. */
    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
