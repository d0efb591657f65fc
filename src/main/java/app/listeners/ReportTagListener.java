/*
 * Manages report reason tags on the report screen: a tap flips the tapped tag's selection and
 * rebuilds the list of selected tag ids, and as an RxJava Consumer it handles request errors by
 * printing them and closing the progress dialog.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellenex.hotfist.activity.BaseActivity;
import com.wellenex.hotfist.activity.ReportActivity;
import com.wellenex.hotfist.bean.ReportTagBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class ReportTagListener implements OnItemClickListener, Consumer {
    public final ReportActivity activity;

    public ReportTagListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ReportActivity reportActivity = this.activity;
        ReportTagBean item = (ReportTagBean) baseQuickAdapter.getData().get(i);
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        // selectedTags is rebuilt from scratch over tagList on every tap, so it keeps tagList
        // order and never holds duplicates; for example, with tags A, B and C where B is selected,
        // tapping A gives [A, B]. The adapter's data must hold the same bean objects as tagList,
        // or the toggle is not seen here.
        reportActivity.selectedTags = new ArrayList<>();
        for (int i2 = 0; i2 < reportActivity.tagList.size(); i2++) {
            if (reportActivity.tagList.get(i2).isSelected()) {
                reportActivity.selectedTags.add(reportActivity.tagList.get(i2).getStagid());
            }
        }
        // Redraws every row so the changed selection shows.
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        baseActivity.dismissProgressDialog();
    }
}
