/*
 * A menu screen with four rows, each of which opens AppDetailsActivity with a different "type"
 * string extra, and a back row that closes the screen. onCreate sets the layout, binds the fields
 * and click listeners through ButterKnife, then sets the title text and hides the right-hand
 * button. Each click comes back through onClick, which chooses the action by the clicked view's
 * id.
 */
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
    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.ll_base_info)
    public LinearLayout llBaseInfo;
    @BindView(R.id.ll_device_info)
    public LinearLayout llDeviceInfo;
    @BindView(R.id.ll_device_read)
    public LinearLayout llDeviceRead;
    @BindView(R.id.ll_use_record)
    public LinearLayout llUseRecord;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.tv_right_btn)
    public TextView tvRightBtn;

    /**
     * The negated checks route by id: base_info gives "1", use_record "2", device_read "3", and
     * device_info "4". Any other id returns with no action. For example, ll_device_read fails the
     * base_info and device_info tests, passes the device_read test, and starts AppDetailsActivity
     * with type "3". The extra is a String, so the receiving screen has to read it as a string
     * extra.
     */
    @OnClick({R.id.ll_back, R.id.ll_base_info, R.id.ll_use_record, R.id.ll_device_read, R.id.ll_device_info})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id != R.id.ll_base_info) {
            if (id != R.id.ll_device_info) {
                if (id != R.id.ll_device_read) {
                    if (id != R.id.ll_use_record) {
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
        // Must come before ButterKnife.bind, because binding looks up every required id in the
        // inflated layout and throws if one is absent.
        setContentView(R.layout.activity_app_info);
        ButterKnife.bind(this);
        this.title.setText("个人信息收集清单");
        // INVISIBLE keeps the button's space in the layout, whereas GONE would remove it.
        this.tvRightBtn.setVisibility(View.INVISIBLE);
    }
}
