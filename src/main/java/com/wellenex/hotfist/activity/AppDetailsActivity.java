/*
 * Shows one group of personal-data items and what the app knows of each, and lets the user expand
 * or collapse single items. onCreate inflates the layout, lets ButterKnife fill the annotated
 * fields, and shows only the group whose number matches the type extra. It then sets the matching
 * title and writes counts or device values into the item rows. Header clicks, routed through
 * ButterKnife to onClick, flip the visibility of the row under that header, and the back header
 * finishes the screen.
 */
package com.wellenex.hotfist.activity;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellenex.hotfist.R;

import app.common.PrefUtils;

/**
 * One group of the personal-data list, picked by the String extra "type" that AppInfoActivity
 * passes: "1" base info, "2" use record, "3" device read, "4" device info. Each item header opens
 * or closes the row below it, which shows how often the app collected the item or the device's
 * own value.
 */
public class AppDetailsActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.tv_right_btn)
    public TextView tvRightBtn;
    /**
     * These are the four group containers. onCreate makes exactly one visible for types 1 to 4,
     * and none otherwise.
     */
    @BindView(R.id.ll_base_info)
    public LinearLayout llBaseInfo;
    @BindView(R.id.ll_use_record)
    public LinearLayout llUseRecord;
    @BindView(R.id.ll_device_read)
    public LinearLayout llDeviceRead;
    @BindView(R.id.ll_device_info)
    public LinearLayout llDeviceInfo;
    /**
     * These rows sit under the item headers, and onClick shows or hides them; each row toggles on
     * its own.
     */
    @BindView(R.id.ll_phone_info)
    public LinearLayout llPhoneInfo;
    @BindView(R.id.ll_third_info)
    public LinearLayout llThirdInfo;
    /**
     * llWorkInfo and llOrderInfo get no text from onCreate and show only what the layout holds.
     */
    @BindView(R.id.ll_work_info)
    public LinearLayout llWorkInfo;
    @BindView(R.id.ll_order_info)
    public LinearLayout llOrderInfo;
    @BindView(R.id.ll_clip_board_info)
    public LinearLayout llClipBoardInfo;
    @BindView(R.id.ll_model_info)
    public LinearLayout llModelInfo;
    @BindView(R.id.ll_brand_info)
    public LinearLayout llBrandInfo;
    @BindView(R.id.ll_system_info)
    public LinearLayout llSystemInfo;
    @BindView(R.id.ll_oaid_info)
    public LinearLayout llOaidInfo;
    @BindView(R.id.ll_androidid_info)
    public LinearLayout llAndroididInfo;
    @BindView(R.id.ll_mac_info)
    public LinearLayout llMacInfo;
    @BindView(R.id.ll_ip_info)
    public LinearLayout llIpInfo;
    @BindView(R.id.ll_install_info)
    public LinearLayout llInstallInfo;
    /**
     * These are the value texts inside the rows: counts with the 次 suffix for collected items, and
     * raw strings for model, brand and Android ID.
     */
    @BindView(R.id.tv_phone_num)
    public TextView tvPhoneNum;
    @BindView(R.id.tv_third_num)
    public TextView tvThirdNum;
    @BindView(R.id.tv_clip_board_num)
    public TextView tvClipBoardNum;
    @BindView(R.id.tv_model_num)
    public TextView tvModelNum;
    @BindView(R.id.tv_brand_num)
    public TextView tvBrandNum;
    @BindView(R.id.tv_system_num)
    public TextView tvSystemNum;
    @BindView(R.id.tv_oaid_num)
    public TextView tvOaidNum;
    @BindView(R.id.tv_androidid_num)
    public TextView tvAndroididNum;
    @BindView(R.id.tv_mac_num)
    public TextView tvMacNum;
    @BindView(R.id.tv_ip_num)
    public TextView tvIpNum;
    @BindView(R.id.tv_install_num)
    public TextView tvInstallNum;

    /**
     * Back finishes the screen; every item header shows or hides the row right below it.
     */
    @OnClick({R.id.ll_back, R.id.ll_phone, R.id.ll_third, R.id.ll_work, R.id.ll_order, R.id.ll_clip_board, R.id.ll_model, R.id.ll_brand,
            R.id.ll_system, R.id.ll_oaid, R.id.ll_androidid, R.id.ll_mac, R.id.ll_ip, R.id.ll_install})
    public void onClick(View view) {
        // Picks the row for the clicked header; every case except back falls through to the single
        // toggle at the end.
        View row;
        switch (view.getId()) {
            case R.id.ll_back:
                // Back returns before the toggle, since it has no row.
                finish();
                return;
            case R.id.ll_phone:
                row = this.llPhoneInfo;
                break;
            case R.id.ll_third:
                row = this.llThirdInfo;
                break;
            case R.id.ll_work:
                row = this.llWorkInfo;
                break;
            case R.id.ll_order:
                row = this.llOrderInfo;
                break;
            case R.id.ll_clip_board:
                row = this.llClipBoardInfo;
                break;
            case R.id.ll_model:
                row = this.llModelInfo;
                break;
            case R.id.ll_brand:
                row = this.llBrandInfo;
                break;
            case R.id.ll_system:
                row = this.llSystemInfo;
                break;
            case R.id.ll_oaid:
                row = this.llOaidInfo;
                break;
            case R.id.ll_androidid:
                row = this.llAndroididInfo;
                break;
            case R.id.ll_mac:
                row = this.llMacInfo;
                break;
            case R.id.ll_ip:
                row = this.llIpInfo;
                break;
            case R.id.ll_install:
                row = this.llInstallInfo;
                break;
            // An id not listed here leaves every row as it is.
            default:
                return;
        }
        // VISIBLE becomes GONE and anything else becomes VISIBLE, so an INVISIBLE row opens on the
        // first tap, and two taps restore a visible row.
        row.setVisibility(row.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_details);
        // This must follow setContentView, because ButterKnife looks the annotated ids up in the
        // content view just set.
        ButterKnife.bind(this);
        // INVISIBLE hides the right button but keeps its space in the title bar.
        this.tvRightBtn.setVisibility(View.INVISIBLE);
        // A missing extra gives null, which matches no group: all four groups stay hidden and the
        // title falls to 设备信息, the same as for "4".
        String type = getIntent().getStringExtra("type");
        this.llBaseInfo.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        this.llUseRecord.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
        this.llDeviceRead.setVisibility("3".equals(type) ? View.VISIBLE : View.GONE);
        this.llDeviceInfo.setVisibility("4".equals(type) ? View.VISIBLE : View.GONE);
        if ("1".equals(type)) {
            this.title.setText("基本信息");
        } else if ("2".equals(type)) {
            this.title.setText("使用记录");
        } else if ("3".equals(type)) {
            this.title.setText("设备读取");
        } else {
            this.title.setText("设备信息");
        }
        // Counters kept by the code that collects the item: phone and WeChat logins, OAID reads,
        // system-version reads, installed-app list reads.
        this.tvPhoneNum.setText(PrefUtils.getInt2(this, "collection_phone_num") + "次");
        this.tvThirdNum.setText(PrefUtils.getInt2(this, "collection_third_num") + "次");
        this.tvOaidNum.setText(PrefUtils.getInt2(this, "collection_oaid_num") + "次");
        this.tvSystemNum.setText(PrefUtils.getInt2(this, "collection_system_num") + "次");
        this.tvInstallNum.setText(PrefUtils.getInt2(this, "collection_install_num") + "次");
        // The device's own values; the app never reads the clipboard, MAC or IP address.
        this.tvModelNum.setText(Build.MODEL);
        this.tvBrandNum.setText(Build.BRAND);
        // ANDROID_ID is read live from Settings.Secure each time the screen opens, not from a
        // stored counter.
        this.tvAndroididNum.setText(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        this.tvClipBoardNum.setText("0次");
        this.tvMacNum.setText("0次");
        this.tvIpNum.setText("0次");
    }
}
