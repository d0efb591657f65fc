/*
 * Handles clicks on the About screen, choosing the action by the mode fixed at construction: mode
 * 0 closes the screen, mode 1 opens the privacy-policy page in WebViewActivity, and any other mode
 * opens the filing link whose URL and title come from string resources.
 */
package app.listeners;

import android.view.View;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.activity.AboutActivity;
import com.wellenex.hotfist.activity.WebViewActivity;

public final class AboutActivityClickListener implements View.OnClickListener {

    public final int mode;
    public final AboutActivity activity;

    public AboutActivityClickListener(AboutActivity activity, int mode) {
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
            case 1: {
                WebViewActivity.start(activity, "http://docs.example/yszc_hotfist.html", "隐私政策");
                break;
            }
            default: {
                WebViewActivity.start(activity, activity.getResources().getString(R.string.beianUrl), activity.getResources().getString(R.string.beianTxt));
            }
        }
    }

}
