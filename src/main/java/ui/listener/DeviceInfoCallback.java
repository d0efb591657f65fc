/*
 * Saves the device id from a device-info response into preferences and ignores business and
 * network errors.
 */
package ui.listener;

import android.content.Context;
import android.text.TextUtils;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.DeviceInfoResponse;

import app.common.PrefUtils;
import network.ResponseObserver;

public final class DeviceInfoCallback extends ResponseObserver<DeviceInfoResponse> {
    /**
     * The context argument is not kept.
     */
    public DeviceInfoCallback(Context context) {
    }

    @Override
    public final void onSuccess(BaseResponse<DeviceInfoResponse> response) {
        String did = response.getModel().getDid();
        // A null or empty did is skipped, so a previously saved value is not overwritten.
        if (!TextUtils.isEmpty(did)) {
            PrefUtils.putString2(BaseApplication.appContext, "did", did);
        }
    }

    @Override
    public final void onBusinessError(BaseResponse response) {
    }

    @Override
    public final void onNetworkError(Throwable throwable) throws Exception {
    }
}
