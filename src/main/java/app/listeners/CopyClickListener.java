/*
 * Copies the text of the service screen's content view to the clipboard through
 * NativeBridge.copyText and reports the outcome with a toast.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.wellenex.hotfist.activity.ServiceActivity;

import app.common.NativeBridge;

public final class CopyClickListener implements View.OnClickListener{
    public final ServiceActivity activity;

    public CopyClickListener(ServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String contnet = ((TextView) this.activity.binding.contentText).getText().toString();
        // The boolean result only picks which of the two toasts follows; nothing else changes on
        // failure.
        boolean isCopy = NativeBridge.copyText(this.activity, contnet);
        if (isCopy) {
            NativeBridge.showToast("复制成功");
        } else {
            NativeBridge.showToast("复制失败");
        }

    }
}
