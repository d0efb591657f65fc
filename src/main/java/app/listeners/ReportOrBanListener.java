/*
 * Handles server replies for the report screen and the ban-tips confirmation. With mode 0, accept
 * treats the reply as the result of submitting a report; with any other mode, as the result of
 * uploading one image. The casts require a ReportActivity for accept and a MainActivity for
 * onConfirm.
 */
package app.listeners;

import android.text.TextUtils;

import com.wellenex.hotfist.MainActivity;
import com.wellenex.hotfist.activity.BaseActivity;
import com.wellenex.hotfist.activity.ReportActivity;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.dialog.BanDialog;

import app.common.ListUtils;
import app.common.NativeBridge;
import app.common.PrefUtils;
import io.reactivex.functions.Consumer;

public final class ReportOrBanListener implements Consumer, BanDialog.OnBanConfirmListener {

    public final int mode;
    public final BaseActivity activity;

    public ReportOrBanListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                ReportActivity reportActivity = (ReportActivity) activity;
                // A non-zero rc leaves the screen open and shows no message. A failed submit
                // arrives as an empty response, whose rc is 0.
                if (((BaseResponse) obj).getRc() != 0) {
                    return;
                }
                // On success the user is told the report went through and the report screen
                // closes.
                NativeBridge.showToast("举报成功");
                reportActivity.finish();
                return;
            }
            default: {
                ReportActivity reportActivity = (ReportActivity) activity;
                BaseResponse baseResponse = (BaseResponse) obj;
                // The progress dialog is dismissed for every upload reply, before its rc is
                // checked.
                reportActivity.dismissProgressDialog();
                if (baseResponse.getRc() != 0) {
                    return;
                }
                String model = (String) baseResponse.getModel();
                if (!TextUtils.isEmpty(model)) {
                    // Each returned id is collected until there is one per picked image; for
                    // example, with 3 paths the third successful reply joins the ids into tpUrls
                    // and submits the report. A reply with a non-zero rc or an empty model adds
                    // nothing, so the count stays short and submission does not start from here.
                    reportActivity.tagIds.add(model);
                    if (reportActivity.tagIds.size() == reportActivity.imagePaths.size()) {
                        reportActivity.tpUrls = ListUtils.join(reportActivity.tagIds);
                        reportActivity.submitReport();
                    }
                }
            }
        }
    }

    @Override
    public final void onConfirm() {
        // Records the "ban_tips" flag in preferences once the ban dialog is confirmed.
        BaseActivity baseActivity = (MainActivity) activity;
        PrefUtils.putBoolean2(baseActivity.currentActivity, "ban_tips");
    }

}
