/*
 * Routes settings-screen clicks by type: 0 opens AboutActivity, 1 opens SecurityActivity, and any
 * other value opens WebViewActivity on the change-description page named in string resources.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.activity.AboutActivity;
import com.wellenex.hotfist.activity.SecurityActivity;
import com.wellenex.hotfist.activity.SettingActivity;
import com.wellenex.hotfist.activity.WebViewActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int type;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type){
            case 0:
                //关于我们
                this.activity.startActivity(new Intent(this.activity, AboutActivity.class));
                break;

            case 1:
                //账号安全
                this.activity.startActivity(new Intent(this.activity, SecurityActivity.class));
                break;

            default:
                // The default branch catches every type other than 0 and 1, so any other type
                // value opens this page.
                WebViewActivity.start(this.activity, this.activity.getResources().getString(R.string.change_description_url),
                        this.activity.getResources().getString(R.string.change_description));
        }

    }
}
