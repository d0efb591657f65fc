/*
 * Routes one click to one of fifteen numbered handlers, or to a fallback, using the id fixed at
 * construction. The handler first casts the stored object to the type it needs. Most handlers work
 * on a dialog: they read its bottom listener, do nothing when that listener is null, and otherwise
 * either call its onConfirm or cast it to a concrete listener and reach through that listener's
 * dialog, activity or fragment fields. Other handlers finish an activity, send a service message
 * or post EventBus events. If an id is paired with an object of the wrong type, the
 * ClassCastException appears only when the click arrives.
 */
package ui.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.activity.BaseActivity;
import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.activity.ReportActivity;
import com.wellenex.hotfist.activity.SecurityActivity;
import com.wellenex.hotfist.activity.ServiceActivity;
import com.wellenex.hotfist.activity.ServiceNewActivity;
import com.wellenex.hotfist.bean.event.GoMainActivityEvent;
import com.wellenex.hotfist.bean.event.PubEventBus;
import com.wellenex.hotfist.bean.event.ToWorksBean;
import com.wellenex.hotfist.dialog.AgreementAgainDialog;
import com.wellenex.hotfist.dialog.AgreementDialog;
import com.wellenex.hotfist.dialog.AgreementPerDialog;
import com.wellenex.hotfist.dialog.AgreementTipDialog;
import com.wellenex.hotfist.dialog.ExportDialog;
import com.wellenex.hotfist.dialog.InputDialog;
import com.wellenex.hotfist.dialog.RemindDialog;
import com.wellenex.hotfist.dialog.TipsExportDialog;
import com.wellenex.hotfist.dialog.UpdateDialog;
import com.wellenex.hotfist.dialog.WorksMoreDialog;

import java.util.Objects;

import app.common.NativeBridge;
import app.common.PrefUtils;
import app.listeners.AgreementDialogListener;
import app.listeners.AgreementAgainDialogListener;
import app.make.ClearTextListener;
import app.make.ConfirmRemindListener;
import app.make.ExportListener;
import app.make.MakeFragment;
import app.make.TipsExportListener;
import app.make.UpdateDialogListener;
import app.make.WorksFragment;
import app.make.WorksMoreListener;

import org.greenrobot.eventbus.EventBus;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Target of the click, typed as Object so that any screen or dialog fits. Each case casts it,
     * so it must match the type expected by the case that id selects.
     */
    public final Object activity;
    /**
     * Selects the case in onClick. Values 0 to 14 have their own handlers, and any other value is
     * treated as the MakeFragment clear-text action.
     */
    public final int id;

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.activity;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                // Posts a sticky event that carries the activity's ratio as a string, so a
                // subscriber that registers after this click still receives the latest value.
                EventBus.getDefault().postSticky(new PubEventBus("insert05", 0, String.valueOf(mainActivity.ratio)));
                return;
            case 1:
                ReportActivity reportActivity = (ReportActivity) obj;
                reportActivity.finish();
                return;
            case 2:
                SecurityActivity securityActivity = (SecurityActivity) obj;
                securityActivity.finish();
                return;
            case 3:
                ServiceActivity serviceActivity = (ServiceActivity) obj;
                serviceActivity.finish();
                return;
            case 4:
                ServiceNewActivity serviceNewActivity = (ServiceNewActivity) obj;
                // TextUtils.isEmpty treats both null and "" as empty, so a null currentType also
                // stops here with a toast and nothing is sent.
                if (TextUtils.isEmpty(serviceNewActivity.currentType)) {
                    NativeBridge.showToast("发送消息不能为空");
                    return;
                }
                serviceNewActivity.sendMessage("1", serviceNewActivity.currentType);
                // The item count is read after sendMessage returns, so the scroll targets whatever
                // item is last in the adapter at that point.
                serviceNewActivity.layoutManager.scrollToPositionWithOffset(serviceNewActivity.adapter.getItemCount() - 1, Integer.MIN_VALUE);
                ((EditText) serviceNewActivity.binding.messageEdit).setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) serviceNewActivity.getApplicationContext()
                        .getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The null check guards the
                    // result of the system service lookup.
                    inputMethodManager.hideSoftInputFromWindow(serviceNewActivity.getCurrentFocus().getWindowToken(), 2);
                }
                return;
            case 5:
                AgreementAgainDialog.OnBottomClickListener onBottomClickListener = ((AgreementAgainDialog) obj).bottomListener;
                if (onBottomClickListener != null) {
                    AgreementAgainDialogListener agreementAgainListener = (AgreementAgainDialogListener) onBottomClickListener;
                    agreementAgainListener.dialog.dismiss();
                    // This is the accept path of the repeat agreement dialog. The dialog is
                    // dismissed first, then the "isEntry" boolean is stored for the activity's
                    // context, and then registerWeChat runs before any event is posted.
                    PrefUtils.putBoolean2(agreementAgainListener.activity.currentActivity, "isEntry");
                    BaseApplication.getInstance().registerWeChat();
                    EventBus eventBus = EventBus.getDefault();
                    // ToWorksBean is posted as sticky before GoMainActivityEvent is posted, so a
                    // subscriber that registers only after the main screen appears can still
                    // receive it. The plain event reaches only subscribers that are already
                    // registered.
                    eventBus.postSticky(new ToWorksBean("getAndroidId"));
                    eventBus.post(new GoMainActivityEvent());
                    return;
                }
                return;
            case 6:
                // Same steps as case 5, but the listener comes from the first agreement dialog
                // instead of the repeat one.
                AgreementDialog.OnBottomClickListener onBottomClickListener2 = ((AgreementDialog) obj).bottomListener;
                if (onBottomClickListener2 != null) {
                    AgreementDialogListener agreementDialogListener = (AgreementDialogListener) onBottomClickListener2;
                    agreementDialogListener.dialog.dismiss();
                    PrefUtils.putBoolean2(agreementDialogListener.activity.currentActivity, "isEntry");
                    BaseApplication.getInstance().registerWeChat();
                    EventBus eventBus2 = EventBus.getDefault();
                    eventBus2.postSticky(new ToWorksBean("getAndroidId"));
                    eventBus2.post(new GoMainActivityEvent());
                    return;
                }
                return;
            case 7:
                AgreementPerDialog.OnPerChoiceListener onPerChoiceListener = ((AgreementPerDialog) obj).bottomListener;
                if (onPerChoiceListener != null) {
                    // Delegates to the onConfirm of whatever listener the permission dialog holds.
                    // A null listener makes the button do nothing.
                    onPerChoiceListener.onConfirm();
                    return;
                }
                return;
            case 8:
                AgreementTipDialog.OnTipClickListener onTipClickListener = ((AgreementTipDialog) obj).bottomListener;
                if (onTipClickListener != null) {
                    // The tip listener is cast to BaseActivity.AgreementTipListener to reach the
                    // owning activity, whose agreementTipDialog is closed before settings open.
                    BaseActivity baseActivity = ((BaseActivity.AgreementTipListener) onTipClickListener).activity;
                    baseActivity.agreementTipDialog.dismiss();
                    Context context = baseActivity;
                    Objects.requireNonNull(context);
                    // Open the system settings page of this app.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package Uri built from the app's own package name is what points
                    // APPLICATION_DETAILS_SETTINGS at this app.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                return;
            case 9:
                ExportDialog.OnClickBottomListener onClickBottomListener = ((ExportDialog) obj).clickBottomListener;
                if (onClickBottomListener != null) {
                    ExportListener exportListener = (ExportListener) onClickBottomListener;
                    // Without storage permission, the storage dialog is shown and the export
                    // dialog stays open. dismiss runs only on the branch where permission is
                    // granted.
                    if (!NativeBridge.hasStoragePermission(exportListener.fragment.getContext())) {
                        ((MainActivity) exportListener.fragment.getActivity()).showStorageDialog();
                    } else {
                        // When audioTitle is "2", the work downloads as mp3 with no quota check.
                        // Otherwise the export dialog appears only when the user is not VIP, has
                        // no export count and has no free export; any one of those three allows
                        // the mp3 download.
                        if ("2".equals(exportListener.fragment.audioTitle)) {
                            WorksFragment.downloadWork(exportListener.fragment, "mp3");
                        } else if (!NativeBridge.isVip() && !NativeBridge.hasExportCount() && !NativeBridge.isFreeExport()) {
                            WorksFragment.showExportDialog(exportListener.fragment);
                        } else {
                            WorksFragment.downloadWork(exportListener.fragment, "mp3");
                        }
                        exportListener.dialog.dismiss();
                    }
                    return;
                }
                return;
            case 10:
                InputDialog inputDialog = (InputDialog) obj;
                // Removes every '.' and then every '/' from the typed text, so "my.song/v2"
                // becomes "mysongv2".
                String replace = ((EditText) inputDialog.binding.inputEdit).getText().toString().replace(".", "");
                inputDialog.text = replace;
                inputDialog.text = replace.replace("/", "");
                InputDialog.OnClickBottomListener onClickBottomListener2 = inputDialog.clickBottomListener;
                if (onClickBottomListener2 != null) {
                    // onConfirm runs after the text is updated, so any read of inputDialog.text
                    // from the listener sees the cleaned value.
                    onClickBottomListener2.onConfirm();
                    return;
                }
                return;
            case 11:
                RemindDialog.OnClickBottomListener onClickBottomListener3 = ((RemindDialog) obj).clickBottomListener;
                if (onClickBottomListener3 != null) {
                    onClickBottomListener3.onConfirm();
                    return;
                }
                return;
            case 12:
                TipsExportDialog.OnClickBottomListener onClickBottomListener4 = ((TipsExportDialog) obj).bottomListener;
                if (onClickBottomListener4 != null) {
                    TipsExportListener tipsExportListener = (TipsExportListener) onClickBottomListener4;
                    tipsExportListener.dialog.dismiss();
                    // loginSourceType is reset to an empty string before MyVipActivity opens with
                    // a fixed source label.
                    PrefUtils.putString2(BaseApplication.appContext, "loginSourceType", "");
                    MyVipActivity.start(tipsExportListener.owner.getActivity(), "作品列表");
                    return;
                }
                return;
            case 13:
                UpdateDialog.OnClickBottomListener onClickBottomListener5 = ((UpdateDialog) obj).bottomListener;
                if (onClickBottomListener5 != null) {
                    ((UpdateDialogListener) onClickBottomListener5).dialog.dismiss();
                    return;
                }
                return;
            case 14:
                WorksMoreDialog.OnClickBottomListener onClickBottomListener6 = ((WorksMoreDialog) obj).bottomListener;
                if (onClickBottomListener6 != null) {
                    WorksMoreListener worksMoreListener = (WorksMoreListener) onClickBottomListener6;
                    // The more-options dialog is closed before the delete confirmation opens.
                    // ConfirmRemindListener receives both the works listener and the new dialog so
                    // it can act on the user's answer.
                    worksMoreListener.fragment.moreDialog.dismiss();
                    RemindDialog remindDialog = new RemindDialog(worksMoreListener.fragment.getActivity());
                    remindDialog.title = "删除";
                    remindDialog.message = "确定删除作品？";
                    remindDialog.setOnClickBottomListener(new ConfirmRemindListener(worksMoreListener, remindDialog));
                    remindDialog.show();
                    return;
                }
                return;
            default:
                // Any id outside 0 to 14 lands here and requires a MakeFragment. If the editor
                // text is empty there is nothing to clear, so no dialog is shown; otherwise
                // ClearTextListener handles the user's answer.
                MakeFragment makeFragment = (MakeFragment) obj;
                if (TextUtils.isEmpty(makeFragment.binding.editText.getText().toString())) {
                    return;
                }
                RemindDialog remindDialog2 = new RemindDialog(makeFragment.getActivity());
                remindDialog2.title = "提示";
                remindDialog2.message = "确定要清除文本吗？";
                remindDialog2.setOnClickBottomListener(new ClearTextListener(makeFragment, remindDialog2));
                remindDialog2.show();
                return;
        }
    }

    /**
     * Only stores the target and the case id. Nothing is checked here, so a mismatched pair shows
     * up only on click.
     */
    public ActionClickListener(Object obj, int i) {
        this.id = i;
        this.activity = obj;
    }
}
