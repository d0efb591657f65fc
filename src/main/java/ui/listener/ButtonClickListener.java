/*
 * Handles a second set of clicks the same way as ActionClickListener: the id chosen at
 * construction selects a case, and the stored object is cast to what that case needs. The cases
 * cover login-gated playback and synthesis, report submission with image uploads, nickname updates
 * and the account-deletion prompt. They also handle the cancel or secondary buttons of the same
 * dialogs, including export to the "wxfile" target, which is gated by
 * WeChatUtils.isWeChatInstalled. Network work runs as RxJava chains that subscribe on the io
 * scheduler and deliver results on the Android main thread. Declining the first agreement dialog
 * opens a non-cancelable repeat dialog, and declining that one finishes the activity.
 */
package ui.listener;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.activity.AboutNewActivity;
import com.wellenex.hotfist.activity.BaseActivity;
import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.activity.ReportActivity;
import com.wellenex.hotfist.activity.ReportListActivity;
import com.wellenex.hotfist.activity.SecurityActivity;
import com.wellenex.hotfist.activity.ServiceNewActivity;
import com.wellenex.hotfist.activity.UserInfoActivity;
import com.wellenex.hotfist.activity.WebViewActivity;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.event.PubEventBus;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import app.common.AppUtils;
import app.common.ListUtils;
import app.common.NativeBridge;
import app.common.PrefUtils;
import app.common.WeChatUtils;
import app.listeners.AccountLogoutListener;
import app.listeners.AgreementDialogListener;
import app.listeners.AgreementAgainDialogListener;
import app.listeners.ReportOrBanListener;
import app.listeners.ReportTagListener;
import app.listeners.SaveUserInfoCallback;
import app.make.ExportListener;
import app.make.MakeFragment;
import app.make.TipsExportListener;
import app.make.TitleInputListener;
import app.make.UpdateDialogListener;
import app.make.WorksFragment;
import app.make.WorksMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import network.ApiClient;
import network.ResponseDecryptor;
import network.SubmitErrorLogger;
import network.UploadApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;


public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Must be the object type that the chosen case casts to. The constructor does not check it.
     */
    public final Object activity;
    /**
     * Cases 0 to 17 have their own handlers. Any other id goes to the default MakeFragment play
     * handler.
     */
    public final int id;

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.activity;
        switch (i) {
            case 0:
                BaseActivity baseActivity = (MainActivity) obj;
                // Login is required only when PrefUtils.isQualified is true and the user is not
                // logged in. In every other combination, the sticky "playMusic" event is posted.
                if (PrefUtils.isQualified(baseActivity.currentActivity) && !PrefUtils.isLoggedIn(baseActivity.currentActivity)) {
                    LoginActivity.start(baseActivity.currentActivity, "");
                } else {
                    EventBus.getDefault().postSticky(new PubEventBus("playMusic", 0, ""));
                }
                return;
            case 1:
                AboutNewActivity aboutNewActivity = (AboutNewActivity) obj;
                // The null check on the activity runs before the activity is used as the Context
                // for WebViewActivity.start.
                AppUtils.requireNonNullParam(aboutNewActivity, "this$0");
                WebViewActivity.start(aboutNewActivity, "http://agreement.example/user_agreement.html", "用户协议");
                return;
            case 2:
                MyVipActivity myVipActivity = (MyVipActivity) obj;
                myVipActivity.finish();
                return;
            case 3:
                ReportActivity reportActivity = (ReportActivity) obj;
                // The checks run in order: tags, empty phone, then phone format. The first failure
                // shows its toast and returns, so later fields are never read.
                if (reportActivity.selectedTags.size() == 0) {
                    NativeBridge.showToast("请至少选择一条举报标签");
                    return;
                }
                reportActivity.phone = reportActivity.binding.phoneEdit.getText().toString();
                if (TextUtils.isEmpty(reportActivity.phone)) {
                    NativeBridge.showToast("请填写手机号");
                    return;
                }
                // The phone number must be exactly 11 digits: a 1, then a digit from 3 to 9, then
                // 9 more digits. For example, 13912345678 passes, while 12912345678 and 1391234567
                // fail.
                if (!Pattern.matches("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$",
                        reportActivity.phone)) {
                    NativeBridge.showToast("请填写有效的手机号");
                    return;
                }
                reportActivity.description = reportActivity.binding.descriptionEdit.getText().toString();
                // The selected tags are joined into stagIds by ListUtils.join before either submit
                // path runs.
                reportActivity.stagIds = ListUtils.join(reportActivity.selectedTags);
                // With no images, the report is submitted at once. With images, submitReport is
                // not called here; the loop below only starts the uploads.
                if (reportActivity.imagePaths.size() == 0) {
                    reportActivity.submitReport();
                    return;
                }
                // tagIds is replaced by a new empty list before any upload starts.
                reportActivity.tagIds = new ArrayList<>();
                // Upload every selected image.
                for (String path : (ArrayList<String>) reportActivity.imagePaths) {
                    // showProgressDialog is called once for each image inside the loop, not once
                    // before it.
                    reportActivity.showProgressDialog("正在处理");
                    UploadApiClient uploadApiClient = UploadApiClient.getInstance();
                    Objects.requireNonNull(uploadApiClient);
                    File file = new File(path);
                    // Each file is sent as an image/png request body, whatever its actual format.
                    RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                    Observable uploadSource = uploadApiClient.apiService.uploadImage(body);
                    ResponseDecryptor decryptor = new ResponseDecryptor();
                    Objects.requireNonNull(uploadSource);
                    // The decryptor maps the raw response. subscribeOn moves the request to the io
                    // scheduler, and observeOn delivers results on the main thread, where the
                    // activity is touched.
                    Observable mappedSource = uploadSource.map(decryptor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    SubmitErrorLogger errorLogger = new SubmitErrorLogger();
                    // Errors are logged and then replaced by an empty BaseResponse. The chain
                    // therefore emits that item instead of failing, and successListener receives
                    // it.
                    Observable resultSource = mappedSource.doOnError(errorLogger).onErrorReturnItem(new BaseResponse<>());
                    ReportOrBanListener successListener = new ReportOrBanListener(reportActivity, 1);
                    ReportTagListener errorListener = new ReportTagListener(reportActivity);
                    // Each subscription is added to reportActivity.disposable, so the activity
                    // holds every pending upload.
                    reportActivity.disposable.add(resultSource.subscribe(successListener, errorListener));
                }
                return;
            case 4:
                ReportListActivity reportListActivity = (ReportListActivity) obj;
                reportListActivity.finish();
                return;
            case 5:
                SecurityActivity securityActivity = (SecurityActivity) obj;
                Objects.requireNonNull(securityActivity);
                RemindDialog remindDialog = new RemindDialog(securityActivity);
                // The dialog is stored on the activity before it is shown. AccountLogoutListener
                // receives the activity so it can act on the answer.
                securityActivity.remindDialog = remindDialog;
                remindDialog.title = "提示";
                remindDialog.message = "账号注销后所有数据都会丢失，包括VIP和购买的金币也会丢失，请谨慎操作。确定注销账号吗？";
                remindDialog.setOnClickBottomListener(new AccountLogoutListener(securityActivity));
                securityActivity.remindDialog.show();
                return;
            case 6:
                ServiceNewActivity serviceNewActivity = (ServiceNewActivity) obj;
                serviceNewActivity.finish();
                return;
            case 7:
                UserInfoActivity userInfoActivity = (UserInfoActivity) obj;
                // The trimmed nickname must be 1 to 20 characters. "  Bob  " trims to "Bob" and
                // passes, blank input trims to "" and fails, and 21 characters fail.
                String trim = userInfoActivity.viewBinding.nicknameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    NativeBridge.showToast("请输入用户名");
                    return;
                } else if (trim.length() > 20) {
                    NativeBridge.showToast("请输入20字以内的用户名");
                    return;
                } else {
                    userInfoActivity.showProgressDialog("正在更新");
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // The nickname is read and trimmed again from the field instead of reusing
                    // trim, but the value sent is the same text that was checked.
                    hashMap.put("nickname", userInfoActivity.viewBinding.nicknameEdit.getText().toString().trim());
                    // The request runs on the io scheduler, and SaveUserInfoCallback receives the
                    // activity for both of its parameters.
                    ApiClient.getInstance().apiService.updateUserInfo(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveUserInfoCallback(userInfoActivity, userInfoActivity));
                    return;
                }
            case 8:
                AgreementAgainDialog.OnBottomClickListener onBottomClickListener = ((AgreementAgainDialog) obj).bottomListener;
                if (onBottomClickListener != null) {
                    AgreementAgainDialogListener agreementAgainListener = (AgreementAgainDialogListener) onBottomClickListener;
                    agreementAgainListener.dialog.dismiss();
                    // Declining the repeat agreement closes the dialog and finishes the activity.
                    agreementAgainListener.activity.finish();
                    return;
                }
                return;
            case 9:
                AgreementDialog.OnBottomClickListener onBottomClickListener2 = ((AgreementDialog) obj).bottomListener;
                if (onBottomClickListener2 != null) {
                    AgreementDialogListener agreementDialogListener = (AgreementDialogListener) onBottomClickListener2;
                    agreementDialogListener.dialog.dismiss();
                    BaseActivity baseActivity2 = agreementDialogListener.activity;
                    Objects.requireNonNull(baseActivity2);
                    // Declining the first agreement shows the repeat dialog on the same activity.
                    // setCancelable(false) stops the back press or an outside tap from closing it,
                    // so the user must pick one of its buttons.
                    AgreementAgainDialog agreementAgainDialog = new AgreementAgainDialog(baseActivity2);
                    agreementAgainDialog.setOnClickBottomListener(new AgreementAgainDialogListener(baseActivity2, agreementAgainDialog));
                    agreementAgainDialog.setCancelable(false);
                    agreementAgainDialog.show();
                    return;
                }
                return;
            case 10:
                AgreementPerDialog.OnPerChoiceListener onPerChoiceListener = ((AgreementPerDialog) obj).bottomListener;
                if (onPerChoiceListener != null) {
                    // Calls onCancel on the permission dialog's listener. A null listener makes
                    // the button do nothing.
                    onPerChoiceListener.onCancel();
                    return;
                }
                return;
            case 11:
                AgreementTipDialog.OnTipClickListener onTipClickListener = ((AgreementTipDialog) obj).bottomListener;
                if (onTipClickListener != null) {
                    ((BaseActivity.AgreementTipListener) onTipClickListener).activity.agreementTipDialog.dismiss();
                    return;
                }
                return;
            case 12:
                ExportDialog.OnClickBottomListener onClickBottomListener = ((ExportDialog) obj).clickBottomListener;
                if (onClickBottomListener != null) {
                    ExportListener exportListener = (ExportListener) onClickBottomListener;
                    // Uses the same permission and quota checks as the mp3 export in
                    // ActionClickListener case 9. Here the download target is "wxfile", and each
                    // download path first requires WeChatUtils.isWeChatInstalled; if the check
                    // fails, a toast is shown instead.
                    if (!NativeBridge.hasStoragePermission(exportListener.fragment.getContext())) {
                        ((MainActivity) exportListener.fragment.getActivity()).showStorageDialog();
                    } else {
                        if ("2".equals(exportListener.fragment.audioTitle)) {
                            if (WeChatUtils.isWeChatInstalled(BaseApplication.appContext)) {
                                WorksFragment.downloadWork(exportListener.fragment, "wxfile");
                            } else {
                                NativeBridge.showToast("请先安装微信！");
                            }
                        } else if (!NativeBridge.isVip() && !NativeBridge.hasExportCount() && !NativeBridge.isFreeExport()) {
                            WorksFragment.showExportDialog(exportListener.fragment);
                        } else if (WeChatUtils.isWeChatInstalled(BaseApplication.appContext)) {
                            WorksFragment.downloadWork(exportListener.fragment, "wxfile");
                        } else {
                            NativeBridge.showToast("请先安装微信！");
                        }
                        // The export dialog is dismissed after every branch where permission was
                        // granted, including the ones that only show a toast.
                        exportListener.dialog.dismiss();
                    }
                    return;
                }
                return;
            case 13:
                InputDialog.OnClickBottomListener onClickBottomListener2 = ((InputDialog) obj).clickBottomListener;
                if (onClickBottomListener2 != null) {
                    // Calls onCancel on the input dialog's listener. The typed text is not cleaned
                    // here, unlike on the confirm path.
                    onClickBottomListener2.onCancel();
                    return;
                }
                return;
            case 14:
                RemindDialog.OnClickBottomListener onClickBottomListener3 = ((RemindDialog) obj).clickBottomListener;
                if (onClickBottomListener3 != null) {
                    onClickBottomListener3.onCancel();
                    return;
                }
                return;
            case 15:
                TipsExportDialog.OnClickBottomListener onClickBottomListener4 = ((TipsExportDialog) obj).bottomListener;
                if (onClickBottomListener4 != null) {
                    ((TipsExportListener) onClickBottomListener4).dialog.dismiss();
                    return;
                }
                return;
            case 16:
                UpdateDialog.OnClickBottomListener onClickBottomListener5 = ((UpdateDialog) obj).bottomListener;
                if (onClickBottomListener5 != null) {
                    ((UpdateDialogListener) onClickBottomListener5).dialog.dismiss();
                    return;
                }
                return;
            case 17:
                WorksMoreDialog.OnClickBottomListener onClickBottomListener6 = ((WorksMoreDialog) obj).bottomListener;
                if (onClickBottomListener6 != null) {
                    WorksMoreListener worksMoreListener = (WorksMoreListener) onClickBottomListener6;
                    worksMoreListener.fragment.moreDialog.dismiss();
                    // Rename flow: the more-options dialog closes, then an InputDialog opens,
                    // prefilled with the current fileName if one exists. TitleInputListener
                    // receives the works listener and the dialog.
                    InputDialog inputDialog = new InputDialog(worksMoreListener.fragment.getActivity());
                    inputDialog.title = "备注";
                    inputDialog.hint = "添加30字以内标题";
                    if (!TextUtils.isEmpty(worksMoreListener.fragment.fileName)) {
                        inputDialog.text = worksMoreListener.fragment.fileName;
                    }
                    inputDialog.setOnClickBottomListener(new TitleInputListener(worksMoreListener, inputDialog));
                    inputDialog.show();
                    return;
                }
                return;
            default:
                MakeFragment makeFragment = (MakeFragment) obj;
                int i8 = MakeFragment.zero;
                // Same login gate as case 0, using the fragment's context and activity.
                if (PrefUtils.isQualified(makeFragment.getContext()) && !PrefUtils.isLoggedIn(makeFragment.getContext())) {
                    LoginActivity.start(makeFragment.getActivity(), "");
                    return;
                }
                // Seek bar progress is shifted by 100: progress 100 gives 0, 0 gives -100, and 150
                // gives 50. Pitch below uses the same shift.
                makeFragment.speed = makeFragment.binding.speedSeekBar.getProgress() - 100;
                Log.d("MakeFragment", new StringBuilder("当前的语速是：").append(makeFragment.speed).toString());
                makeFragment.pitch = makeFragment.binding.pitchSeekBar.getProgress() - 100;
                Log.d("MakeFragment", new StringBuilder("当前的语调是：").append(makeFragment.pitch).toString());
                // playState resets to 0 before the toggle. Speed and pitch are stored before this
                // point, so they are already set when startSynthesis runs; a fragment that is
                // playing stops instead.
                makeFragment.playState = 0;
                if (makeFragment.isPlaying) {
                    makeFragment.stopPlayback();
                    return;
                } else {
                    makeFragment.startSynthesis();
                    return;
                }
        }
    }

    /**
     * Only stores the target and id pair.
     */
    public ButtonClickListener(Object obj, int i) {
        this.id = i;
        this.activity = obj;
    }
}
