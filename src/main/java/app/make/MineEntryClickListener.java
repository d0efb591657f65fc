/*
 * Click handler for MineFragment's entry rows; each row gets its own instance, and type chooses
 * the target. Type 0 opens the user-info screen when userId is set and the login screen otherwise.
 * Type 1 opens settings, and type 2 resets "loginSourceType" and opens the VIP screen. Any other
 * type opens the service screen.
 */
package app.make;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.activity.ServiceActivity;
import com.wellenex.hotfist.activity.SettingActivity;
import com.wellenex.hotfist.activity.UserInfoActivity;

import app.common.PrefUtils;

public final class MineEntryClickListener implements View.OnClickListener {
    /**
     * Set once at construction; every value other than 0, 1 and 2 goes to the default branch.
     */
    public final int type;
    public final MineFragment fragment;

    public MineEntryClickListener(MineFragment mineFragment, int i) {
        this.type = i;
        this.fragment = mineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MineFragment mineFragment;
        switch (this.type) {
            case 0:
                mineFragment = this.fragment;
                // A null or empty userId counts as logged out, and the login screen then opens
                // with an empty extra.
                if (!TextUtils.isEmpty(mineFragment.userId)) {
                    Context activity = mineFragment.getActivity();
                    activity.startActivity(new Intent(activity, UserInfoActivity.class));
                    return;
                }
                LoginActivity.start(mineFragment.getActivity(), "");
                return;
            case 1: {
                mineFragment = this.fragment;
                Context context = mineFragment.getContext();
                context.startActivity(new Intent(context, SettingActivity.class));
                return;
            }
            case 2:
                mineFragment = this.fragment;
                // The stored source type is reset to empty before opening, and the entry label is
                // passed to the VIP screen directly.
                PrefUtils.putString2(BaseApplication.appContext, "loginSourceType", "");
                MyVipActivity.start(mineFragment.getActivity(), "我的--列表item");
                return;
            default: {
                mineFragment = this.fragment;
                Context context = mineFragment.getContext();
                context.startActivity(new Intent(context, ServiceActivity.class));
                return;
            }
        }
    }
}
