/*
 * Drives the report-list screen: as an RxJava Consumer it fills the list adapter from the server
 * response, and as an item click handler it opens ReportActivity for the tapped entry.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.wellenex.hotfist.activity.ReportActivity;
import com.wellenex.hotfist.activity.ReportListActivity;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.ReportResponse;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ReportListListener implements Consumer, OnItemClickListener {

    public final ReportListActivity activity;

    public ReportListListener(ReportListActivity reportListActivity) {
        this.activity = reportListActivity;
    }

    @Override
    public final void accept(Object obj) {
        ReportListActivity reportListActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        // Only rc 0 with a non-empty list replaces the adapter data; an error code, a null model
        // or an empty list leaves the current rows unchanged.
        if (baseResponse.getRc() == 0) {
            List list = (List) baseResponse.getModel();
            if (list != null && list.size() > 0) {
                reportListActivity.adapter.setNewData(list);
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ReportListActivity reportListActivity = this.activity;
        // The tapped ReportResponse goes to ReportActivity as a JSON string under "reportStr",
        // together with the screen's reportId as "wkId" and its reportType; for example, tapping
        // position 2 serializes getData().get(2).
        String json = new Gson().toJson((ReportResponse) baseQuickAdapter.getData().get(i));
        Intent intent = new Intent(reportListActivity, ReportActivity.class);
        intent.putExtra("wkId", reportListActivity.reportId);
        intent.putExtra("reportType", reportListActivity.reportType);
        intent.putExtra("reportStr", json);
        reportListActivity.startActivity(intent);
    }
}
