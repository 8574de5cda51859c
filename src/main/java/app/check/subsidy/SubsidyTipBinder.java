package app.check.subsidy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenex.cashier.R;
import com.bravenex.cashier.uii.Check.PlatformSubsidyFragment;

/**
 * Shows a fixed explanation of which takings count toward the subsidy. The fragment argument is
 * not kept.
 */
public class SubsidyTipBinder implements f.h.a.g.a.b {
    public SubsidyTipBinder(PlatformSubsidyFragment fragment) {
    }

    @Override
    public void a(final f.h.a.g.a dialog, View view) {
        TextView tv_msg_title = (TextView) view.findViewById(R.id.tv_msg_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_ok_title);
          tv_msg_title.setText("可补贴实收额");
          tv_msg.setText("仅支付方式为微信或支付宝的实收金额可参与月补贴;\n\n可补贴实收额=微信实收金额+支付宝实收金额\n");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.b();
            }
        });
    }
}
