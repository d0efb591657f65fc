/*
 * Shows the channel number stored under the preference key "qd" when a view is long-pressed; it
 * holds no state, so the single INSTANCE can be shared.
 */
package app.listeners;

import android.view.View;

import com.wellenex.hotfist.BaseApplication;

import app.common.NativeBridge;
import app.common.PrefUtils;

public final class AboutNewChannelLongClickListener implements View.OnLongClickListener {

    public static final AboutNewChannelLongClickListener INSTANCE = new AboutNewChannelLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        NativeBridge.showToast("渠道号：" + PrefUtils.getString2(BaseApplication.appContext, "qd", ""));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
