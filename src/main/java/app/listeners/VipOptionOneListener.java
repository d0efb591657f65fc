/*
 * Selects the first VIP option on the VIP screen. A visitor without a user id is sent to the login
 * screen and the selection stays as it was; otherwise defaultPageType becomes "1" and only
 * optionOne shows as selected.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.activity.MyVipActivity;

public final class VipOptionOneListener implements View.OnClickListener {
    public final MyVipActivity activity;

    public VipOptionOneListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(this.activity.userId)) {
            LoginActivity.start(this.activity, "3");
            return;
        }
        this.activity.defaultPageType = "1";
        this.activity.binding.optionTwo.setSelected(false);
        this.activity.binding.optionOne.setSelected(true);
    }
}
