/*
 * Receives the update check for the settings screen: it stores the returned APK URL in
 * activity.version, which SettingActionListener reads when the update row is clicked. The update
 * badge shows only when type, URL and description image URL are all non-empty; both error paths
 * hide it.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellenex.hotfist.activity.SettingActivity;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.UpdateInfoResponse;

import io.reactivex.disposables.Disposable;
import network.ResponseObserver;

public final class UpdateInfoCallback extends ResponseObserver<UpdateInfoResponse> {
    public final SettingActivity activity;

    public UpdateInfoCallback(SettingActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.activity.disposable = d;
    }

    @Override
    public final void onSuccess(BaseResponse<UpdateInfoResponse> response) {
        UpdateInfoResponse updateInfoResponse = response.getModel();
        // With no model the method returns early, leaving version and the badge as they were.
        if (updateInfoResponse == null) {
            return;
        }
        String uptype = updateInfoResponse.getUptype();
        // version is set before the badge check, so a URL is stored even when uptype or content is
        // empty and the badge stays hidden; the update click then still offers the dialog.
        this.activity.version = updateInfoResponse.getApkurl();
        String content = updateInfoResponse.getDespimgurl();

        if (!TextUtils.isEmpty(uptype) && !TextUtils.isEmpty(this.activity.version) && !TextUtils.isEmpty(content)) {
            this.activity.binding.updateBadge.setVisibility(View.VISIBLE);
        } else {
            this.activity.binding.updateBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBusinessError(BaseResponse response) {
        this.activity.binding.updateBadge.setVisibility(View.GONE);
    }

    @Override
    public final void onNetworkError(Throwable e) throws Exception {
        this.activity.binding.updateBadge.setVisibility(View.GONE);
    }
}
