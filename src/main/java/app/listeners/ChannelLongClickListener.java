/*
 * Long-press handler on the About screen that shows the stored channel number (preference key
 * "qd", empty when unset) in a long toast, using the activity as context.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.activity.AboutActivity;

import app.common.PrefUtils;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public ChannelLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        Toast.makeText(this.activity, "渠道号：" + PrefUtils.getString2(BaseApplication.appContext, "qd", ""), Toast.LENGTH_LONG).show();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
