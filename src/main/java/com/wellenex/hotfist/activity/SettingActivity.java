/*
 * Builds the settings screen. onCreate checks each required view in turn, sets the title and the
 * version label, starts an update check whose result goes to UpdateInfoCallback, and attaches
 * click listeners that each carry an index. onDestroy closes the reminder dialog if it is showing
 * and disposes the stored subscription if there is one.
 */
package com.wellenex.hotfist.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import bindings.SettingBinding;
import bindings.TitleBarBinding;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.dialog.RemindDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import app.listeners.AppInfoClickListener;
import app.listeners.SettingActionListener;
import app.listeners.SettingClickListener;
import app.listeners.UpdateInfoCallback;

import network.ApiClient;

import common.ResponseInterceptor;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    public SettingBinding binding;

    public RemindDialog remindDialog;// 提示对话框

    public Disposable disposable;

    public static final int DEFAULT_INDEX = 0;

    public String version;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // missingId follows the same pattern across ten lookups: it is updated before each
        // findViewById, so the exception after the chain names the first view that was null.
        int missingId = R.id.option_layout;
        LinearLayout optionLayout = (LinearLayout) view.findViewById(R.id.option_layout);
        if (optionLayout != null) {
            missingId = R.id.app_info_layout;
            LinearLayout appInfoLayout = (LinearLayout) view.findViewById(R.id.app_info_layout);
            if (appInfoLayout != null) {
                missingId = R.id.title_bar;
                View titleView = view.findViewById(R.id.title_bar);
                if (titleView != null) {
                    TitleBarBinding titleBar = TitleBarBinding.bind(titleView);
                    missingId = R.id.item_layout;
                    LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
                    if (itemLayout != null) {
                        missingId = R.id.entry_layout;
                        LinearLayout entryLayout = (LinearLayout) view.findViewById(R.id.entry_layout);
                        if (entryLayout != null) {
                            missingId = R.id.row_layout;
                            LinearLayout rowLayout = (LinearLayout) view.findViewById(R.id.row_layout);
                            if (rowLayout != null) {
                                missingId = R.id.menu_layout;
                                LinearLayout menuLayout = (LinearLayout) view.findViewById(R.id.menu_layout);
                                if (menuLayout != null) {
                                    missingId = R.id.option_text;
                                    TextView optionText = (TextView) view.findViewById(R.id.option_text);
                                    if (optionText != null) {
                                        missingId = R.id.update_badge;
                                        TextView infoText = (TextView) view.findViewById(R.id.update_badge);
                                        if (infoText != null) {
                                            missingId = R.id.version_text;
                                            TextView versionText = (TextView) view.findViewById(R.id.version_text);
                                            if (versionText != null) {
                                                LinearLayout root = (LinearLayout) view;
                                                binding = new SettingBinding(root, optionLayout, appInfoLayout, titleBar,
                                                        itemLayout, entryLayout, rowLayout, menuLayout, optionText,
                                                        infoText, versionText);
                                                // root is the same view passed as the binding's
                                                // root, so the screen shows the views the binding
                                                // holds.
                                                setContentView(root);

                                                binding.titleBar.title.setText("设置");

                                                // The version label keeps its layout text unless a
                                                // non-empty version name is returned; otherwise it
                                                // reads 当前版本 (V followed by the name and a closing
                                                // parenthesis.
                                                String versionName = ResponseInterceptor.getVersionName(this);
                                                if (!TextUtils.isEmpty(versionName)) {
                                                    binding.versionText.setText("当前版本 (V" + versionName + ")");
                                                }
                                                // The update check sends an empty parameter map, and
                                                // the activity is passed to both parameters of
                                                // UpdateInfoCallback; the subscription is not kept
                                                // in the disposable field here.
                                                HashMap<String, Object> map = new HashMap<>();
                                                ApiClient.getInstance().apiService.checkUpdate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new UpdateInfoCallback(this, this));

                                                // Two listener classes share the rows through an
                                                // index argument: SettingActionListener gets 0 to 3
                                                // and SettingClickListener 0 to 2, so each pairing
                                                // of class and index is distinct, and changing an
                                                // index changes which pairing a row uses.
                                                binding.titleBar.back.setOnClickListener(new SettingActionListener(this, 0));
                                                binding.optionLayout.setOnClickListener(new SettingClickListener(this, 0));
                                                binding.menuLayout.setOnClickListener(new SettingActionListener(this, 1));
                                                binding.entryLayout.setOnClickListener(new SettingClickListener(this, 1));
                                                binding.optionText.setOnClickListener(new SettingActionListener(this, 2));
                                                binding.rowLayout.setOnClickListener(new SettingClickListener(this, 2));
                                                binding.itemLayout.setOnClickListener(new SettingActionListener(this, 3));
                                                binding.appInfoLayout.setOnClickListener(new AppInfoClickListener(this));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Reached only when a lookup returned null; the message names that view's resource.
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if it exists and is showing, so no dialog window is left
        // attached to the destroyed activity.
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        // Disposes the subscription only when one is set and still active; a null field is
        // skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
