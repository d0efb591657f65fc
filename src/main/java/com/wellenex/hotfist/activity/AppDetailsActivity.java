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
    @BindView(2131230949)
    public LinearLayout llBack;
    @BindView(R.id.title)
    public TextView title;
    @BindView(2131231252)
    public TextView tvRightBtn;
    @BindView(2131230950)
    public LinearLayout llBaseInfo;
    @BindView(2131230996)
    public LinearLayout llUseRecord;
    @BindView(2131230958)
    public LinearLayout llDeviceRead;
    @BindView(2131230957)
    public LinearLayout llDeviceInfo;
    @BindView(2131230980)
    public LinearLayout llPhoneInfo;
    @BindView(2131230994)
    public LinearLayout llThirdInfo;
    @BindView(2131231000)
    public LinearLayout llWorkInfo;
    @BindView(2131230978)
    public LinearLayout llOrderInfo;
    @BindView(2131230955)
    public LinearLayout llClipBoardInfo;
    @BindView(2131230970)
    public LinearLayout llModelInfo;
    @BindView(2131230952)
    public LinearLayout llBrandInfo;
    @BindView(2131230992)
    public LinearLayout llSystemInfo;
    @BindView(2131230974)
    public LinearLayout llOaidInfo;
    @BindView(2131230947)
    public LinearLayout llAndroididInfo;
    @BindView(2131230968)
    public LinearLayout llMacInfo;
    @BindView(2131230965)
    public LinearLayout llIpInfo;
    @BindView(2131230963)
    public LinearLayout llInstallInfo;
    @BindView(2131231240)
    public TextView tvPhoneNum;
    @BindView(2131231265)
    public TextView tvThirdNum;
    @BindView(2131231201)
    public TextView tvClipBoardNum;
    @BindView(2131231230)
    public TextView tvModelNum;
    @BindView(2131231197)
    public TextView tvBrandNum;
    @BindView(2131231261)
    public TextView tvSystemNum;
    @BindView(2131231233)
    public TextView tvOaidNum;
    @BindView(2131231194)
    public TextView tvAndroididNum;
    @BindView(2131231227)
    public TextView tvMacNum;
    @BindView(2131231224)
    public TextView tvIpNum;
    @BindView(2131231220)
    public TextView tvInstallNum;

    /**
     * Back finishes the screen; every item header shows or hides the row right below it.
     */
    @OnClick({2131230949, 2131230979, 2131230993, 2131230999, 2131230976, 2131230954, 2131230969, 2131230951,
            2131230991, 2131230973, 2131230946, 2131230967, 2131230964, 2131230962})
    public void onClick(View view) {
        View row;
        switch (view.getId()) {
            case 2131230949:
                finish();
                return;
            case 2131230979:
                row = this.llPhoneInfo;
                break;
            case 2131230993:
                row = this.llThirdInfo;
                break;
            case 2131230999:
                row = this.llWorkInfo;
                break;
            case 2131230976:
                row = this.llOrderInfo;
                break;
            case 2131230954:
                row = this.llClipBoardInfo;
                break;
            case 2131230969:
                row = this.llModelInfo;
                break;
            case 2131230951:
                row = this.llBrandInfo;
                break;
            case 2131230991:
                row = this.llSystemInfo;
                break;
            case 2131230973:
                row = this.llOaidInfo;
                break;
            case 2131230946:
                row = this.llAndroididInfo;
                break;
            case 2131230967:
                row = this.llMacInfo;
                break;
            case 2131230964:
                row = this.llIpInfo;
                break;
            case 2131230962:
                row = this.llInstallInfo;
                break;
            default:
                return;
        }
        row.setVisibility(row.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_details);
        ButterKnife.bind(this);
        this.tvRightBtn.setVisibility(View.INVISIBLE);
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
        this.tvAndroididNum.setText(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        this.tvClipBoardNum.setText("0次");
        this.tvMacNum.setText("0次");
        this.tvIpNum.setText("0次");
    }
}
