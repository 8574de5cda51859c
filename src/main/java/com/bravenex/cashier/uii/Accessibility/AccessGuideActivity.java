package com.bravenex.cashier.uii.Accessibility;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravenex.cashier.R;

/**
 * Shown over the system's accessibility settings: tells the user which entry to turn on so the
 * auto-setup service can run. Any tap closes it and leaves the settings page.
 */
public class AccessGuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_guide);
        TextView guide = findViewById(R.id.tv_access_guide);
        // The name comes from the app_name resource, so the text follows it when it changes.
        guide.setText("请在列表中找到「" + getString(R.string.app_name) + "」，打开开关并确定，然后返回应用");
        findViewById(R.id.bt_access_guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button has a listener; finishing removes the guide and leaves whatever
                // lies beneath it.
                finish();
            }
        });
    }
}
