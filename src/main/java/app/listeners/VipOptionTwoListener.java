/*
 * Counterpart of the first option's handler: without a user id it opens login; otherwise it sets
 * defaultPageType to "2" and selects optionTwo while clearing optionOne, so these handlers never
 * leave both options set.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.activity.MyVipActivity;

public final class VipOptionTwoListener implements View.OnClickListener {

    public final MyVipActivity activity;

    public VipOptionTwoListener(MyVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(this.activity.userId)) {
            LoginActivity.start(this.activity, "3");
            return;
        }
        this.activity.defaultPageType = "2";
        this.activity.binding.optionTwo.setSelected(true);
        this.activity.binding.optionOne.setSelected(false);
    }
}
