/*
 * Click handler for MineFragment's menu rows, with type choosing the action. Type 0 opens the
 * report list with the fixed extras wkId "111111" and reportType "1". Type 1 resets
 * "loginSourceType" and opens the VIP screen, as MineEntryClickListener type 2 does. Any other
 * type shows the clear-cache dialog.
 */
package app.make;

import android.content.Intent;
import android.view.View;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.activity.MyVipActivity;
import com.wellenex.hotfist.activity.ReportListActivity;
import com.wellenex.hotfist.dialog.RemindDialog;

import app.common.PrefUtils;

public final class MineMenuClickListener implements View.OnClickListener {
    public final int type;
    public final MineFragment fragment;

    public MineMenuClickListener(MineFragment mineFragment, int i) {
        this.type = i;
        this.fragment = mineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MineFragment mineFragment;
        switch (this.type) {
            case 0:
                mineFragment = this.fragment;
                Intent intent = new Intent(mineFragment.getActivity(), ReportListActivity.class);
                intent.putExtra("wkId", "111111");
                intent.putExtra("reportType", "1");
                mineFragment.startActivity(intent);
                return;
            case 1:
                mineFragment = this.fragment;
                PrefUtils.putString2(BaseApplication.appContext, "loginSourceType", "");
                MyVipActivity.start(mineFragment.getActivity(), "我的--列表item");
                return;
            default:
                mineFragment = this.fragment;
                // A new dialog is built on each click and stored on the fragment, because
                // ClearCacheDialogListener dismisses it through that field. requireActivity throws
                // IllegalStateException if the fragment is not attached.
                RemindDialog remindDialog = new RemindDialog(mineFragment.requireActivity());
                mineFragment.remindDialog = remindDialog;
                remindDialog.title = "提示";
                remindDialog.message = "确定清除缓存？";
                remindDialog.setOnClickBottomListener(new ClearCacheDialogListener(mineFragment));
                mineFragment.remindDialog.show();
                return;
        }
    }
}
