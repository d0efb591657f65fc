package app.listeners;

import android.content.Intent;
import android.view.View;

import com.wellenex.hotfist.activity.AppInfoActivity;
import com.wellenex.hotfist.activity.SettingActivity;

/**
 * Opens AppInfoActivity from settings. It takes no type, so every instance does only this.
 */
public final class AppInfoClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public AppInfoClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        //app信息
        Intent intent = new Intent(this.activity, AppInfoActivity.class);
        this.activity.startActivity(intent);
    }
}
