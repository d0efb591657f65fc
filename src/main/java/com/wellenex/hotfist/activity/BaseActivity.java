/*
 * Common base for the app's screens. onCreate adds the instance to the shared SharedList.items
 * list and hides the action bar. Whenever the "isEntry" preference reads false, it shows an
 * agreement dialog that cannot be cancelled, and it then creates a progress dialog. onDestroy
 * removes the instance from the list and dismisses any dialog held in a field that is still
 * showing. showStorageDialog shows a tip dialog once a storage refusal has been recorded;
 * otherwise it shows a request dialog whose choices go to PermissionHandler.
 */
package com.wellenex.hotfist.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.common.PrefUtils;
import app.common.SharedList;
import app.listeners.AgreementDialogListener;
import app.listeners.PermissionLogListener;
import app.listeners.StoragePermissionDeniedListener;

import com.wellenex.hotfist.dialog.AgreementDialog;
import com.wellenex.hotfist.dialog.AgreementTipDialog;
import com.wellenex.hotfist.dialog.BaseDialog;
import com.wellenex.hotfist.dialog.CustomProgressDialog;
import com.wellenex.hotfist.dialog.AgreementPerDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

public class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public AgreementTipDialog agreementTipDialog;
    /**
     * Set to this in onCreate, so it is null before then. showStorageDialog and PermissionHandler
     * use it as their context.
     */
    public BaseActivity currentActivity;
    /**
     * Created in onCreate and reused by showProgressDialog and dismissProgressDialog. It is null
     * before onCreate, which the null checks below allow for.
     */
    public CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("BaseActivity", "当前页面是: " + getClass().getSimpleName());
        // Each instance stays in this shared list from here until onDestroy removes it.
        SharedList.items.add(this);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.currentActivity = this;
        // Checked on each screen's creation, so opening another screen while the flag still reads
        // false shows the dialog again there. Because it cannot be cancelled, the back key and
        // outside touches do not close it.
        if (!PrefUtils.getBoolean2(this, "isEntry")) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setOnClickBottomListener(new AgreementDialogListener(this, agreementDialog));
            agreementDialog.setCancelable(false);
            agreementDialog.show();
        }
        this.progressDialog = new CustomProgressDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedList.items.remove(this);
        // Dialogs that are still showing are dismissed so their windows do not outlive the
        // destroyed activity. A dialog that is not showing is left alone.
        Dialog dialog = this.agreementTipDialog;
        if (dialog != null && dialog.isShowing()) {
            this.agreementTipDialog.dismiss();
        }
        Dialog dialog2 = this.progressDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public final void showStorageDialog() {
        // When "refuse_Storage" reads true, the tip dialog is shown and kept in agreementTipDialog
        // so onDestroy can dismiss it. Otherwise the request dialog is shown, and only the local
        // variable and PermissionHandler refer to it.
        if (PrefUtils.getBoolean2(this.currentActivity, "refuse_Storage")) {
            AgreementTipDialog agreementTipDialog = new AgreementTipDialog(this);
            this.agreementTipDialog = agreementTipDialog;
            agreementTipDialog.setOnClickBottomListener(new AgreementTipListener(this));
            this.agreementTipDialog.setCancelable(false);
            this.agreementTipDialog.show();
            return;
        }
        AgreementPerDialog storageDialogFragment = new AgreementPerDialog(this.currentActivity);
        storageDialogFragment.setOnClickBottomListener(new PermissionHandler(this, storageDialogFragment));
        storageDialogFragment.setCancelable(false);
        storageDialogFragment.show();
    }

    public final void dismissProgressDialog() {
        // dismiss is called without an isShowing check, so this may be called whether or not the
        // dialog is visible.
        BaseDialog baseDialog = this.progressDialog;
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
    }

    public final void showProgressDialog(String str) {
        Dialog dialog = this.progressDialog;
        // A call while the dialog is already showing is ignored, and the message field is left
        // unchanged. For example, after showProgressDialog("A"), a call with "B" keeps "A".
        if (dialog != null && !dialog.isShowing()) {
            CustomProgressDialog customProgressDialog = this.progressDialog;
            customProgressDialog.message = str;
            customProgressDialog.show();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Ties the storage-refused tip to its screen: the tip's agree (app settings page) and close
     * buttons act on this activity.
     */
    public static final class AgreementTipListener implements AgreementTipDialog.OnTipClickListener {
        public final BaseActivity activity;

        public AgreementTipListener(BaseActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The storage request dialog's choices: agree asks the system for storage, disagree records
     * the refusal so the next prompt is the tip that leads to the settings page.
     */
    public static final class PermissionHandler implements AgreementPerDialog.OnPerChoiceListener {
        public final BaseActivity activity;
        /**
         * The dialog this handler answers for; both choices dismiss it before doing anything else.
         */
        public final AgreementPerDialog dialog;

        public PermissionHandler(BaseActivity activity, AgreementPerDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onConfirm() {
            // The request dialog is closed before the system permission request starts.
            dialog.dismiss();
            // currentActivity is the request's context. A grant goes to the shared
            // PermissionLogListener.INSTANCE_ALLOW, and a denial goes to a
            // StoragePermissionDeniedListener given this handler and the storage group.
            AndPermission.with(activity.currentActivity).runtime().permission(Permission.Group.STORAGE)
                    .onGranted(PermissionLogListener.INSTANCE_ALLOW)
                    .onDenied(new StoragePermissionDeniedListener(this, Permission.Group.STORAGE))
                    .start();
        }

        @Override
        public void onCancel() {
            dialog.dismiss();
            // Declining skips the system request entirely and calls
            // StoragePermissionCallback.onDenied directly, with this handler.
            new StoragePermissionCallback(this).onDenied();
        }
    }
}
