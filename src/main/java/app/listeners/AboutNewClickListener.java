/*
 * Click handler for the newer About screen: mode 0 closes the activity and every other mode opens
 * the privacy-policy page in WebViewActivity, so any mode value other than 0 behaves the same.
 */
package app.listeners;

import android.view.View;

import com.wellenex.hotfist.activity.AboutNewActivity;
import com.wellenex.hotfist.activity.WebViewActivity;

public final class AboutNewClickListener implements View.OnClickListener{

    public final int mode;
    public final AboutNewActivity activity;

    public AboutNewClickListener(AboutNewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                WebViewActivity.start(activity, "http://docs.example/yszc_hotfist.html", "隐私政策");
            }
        }
    }

}
