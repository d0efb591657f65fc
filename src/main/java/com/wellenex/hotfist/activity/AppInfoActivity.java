package com.wellenex.hotfist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellenex.hotfist.R;

public class AppInfoActivity extends BaseActivity {
    @BindView(2131230949)
    public LinearLayout llBack;
    @BindView(2131230950)
    public LinearLayout llBaseInfo;
    @BindView(2131230957)
    public LinearLayout llDeviceInfo;
    @BindView(2131230958)
    public LinearLayout llDeviceRead;
    @BindView(2131230996)
    public LinearLayout llUseRecord;
    @BindView(R.id.title)
    public TextView title;
    @BindView(2131231252)
    public TextView tvRightBtn;

    /**
     * One handler serves all five bound views. Any id not listed below returns without doing
     * anything.
     */
    @OnClick({2131230949, 2131230950, 2131230996, 2131230958, 2131230957})
    public void onClick(View view) {
        int id = view.getId();
        // The ids match the binding class. Back finishes the screen. llBaseInfo opens type "1",
        // llUseRecord "2", llDeviceRead "3" and llDeviceInfo "4", each passed to
        // AppDetailsActivity as a String extra.
        if (id == 2131230949) {
            finish();
        } else if (id != 2131230950) {
            if (id != 2131230957) {
                if (id != 2131230958) {
                    if (id != 2131230996) {
                        return;
                    }
                    Intent intent = new Intent(this, AppDetailsActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    return;
                }
                Intent intent2 = new Intent(this, AppDetailsActivity.class);
                intent2.putExtra("type", "3");
                startActivity(intent2);
                return;
            }
            Intent intent3 = new Intent(this, AppDetailsActivity.class);
            intent3.putExtra("type", "4");
            startActivity(intent3);
        } else {
            Intent intent4 = new Intent(this, AppDetailsActivity.class);
            intent4.putExtra("type", "1");
            startActivity(intent4);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427358);
        ButterKnife.bind(this);
        this.title.setText("个人信息收集清单");
        // INVISIBLE keeps the right button's space in the layout, unlike GONE.
        this.tvRightBtn.setVisibility(View.INVISIBLE);
    }
}
