/*
 * Shows a list of reports. onCreate binds the title bar and a RecyclerView with a
 * ReportListAdapter. It then requests the list through ApiClient2 right away and delivers the
 * mapped reply to a ReportListListener on the main thread. A second ReportListListener handles
 * taps on list items. The single request's Disposable is kept so that onDestroy can cancel the
 * request if it is still running.
 */
package com.wellenex.hotfist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.TitleBarBinding;

import com.wellenex.hotfist.R;
import ui.listener.ButtonClickListener;

import com.wellenex.hotfist.adapter.ReportListAdapter;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.V2Request;
import com.google.gson.Gson;

import java.util.HashMap;

import views.ExportBinding;

import app.listeners.PermissionLogListener;
import app.listeners.ReportListListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import network.ApiClient2;
import network.ReportResponseMapper;
import network.RsaCrypto;

import okhttp3.RequestBody;

public class ReportListActivity extends BaseActivity {
    public ExportBinding binding;
    public ReportListAdapter adapter;
    public Disposable disposable;
    /**
     * Both fields are overwritten in onCreate from the wkId and reportType extras; getStringExtra
     * leaves null when an extra is missing.
     */
    public String reportId = "111111";//wkid
    public String reportType = "1";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_report_list, null, false);
        int missingId = R.id.title_bar;
        View titleBarView = root.findViewById(R.id.title_bar);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                // The root must be a LinearLayout for this cast to succeed.
                ExportBinding export = new ExportBinding((LinearLayout) root, titleBar, recyclerView, 1);
                this.binding = export;
                setContentView(export.getRoot());
                ((TitleBarBinding) this.binding.titleBar).tvTitle.setText("");
                this.reportId = getIntent().getStringExtra("wkId");
                this.reportType = getIntent().getStringExtra("reportType");
                ((RecyclerView) this.binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));

                ((RecyclerView) this.binding.recyclerView).setHasFixedSize(true);
                ReportListAdapter reportListAdapter = new ReportListAdapter();
                this.adapter = reportListAdapter;
                ((RecyclerView) this.binding.recyclerView).setAdapter(reportListAdapter);
                ApiClient2 apiClient = ApiClient2.getInstance();
                // The request is built from an empty parameter map, so only what V2Request.wrap
                // adds is sent.
                HashMap<String, Object> request = V2Request.wrap(new HashMap<>());
                Gson gson = new Gson();
                String encoded = apiClient.encode(gson.toJson(request));
                RequestBody body = RequestBody.create(ApiClient2.MEDIA_TYPE, encoded);
                Observable call = apiClient.api.getReportList(body);
                ReportResponseMapper mapper = new ReportResponseMapper(apiClient, gson);
                // ReportResponseMapper runs on the io thread, and its result is observed on the
                // main thread.
                Observable mapped = call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // Errors go to RsaCrypto as the doOnError action and then become an empty
                // BaseResponse, so ReportListListener is called even when the request fails.
                Observable withDefault = mapped.doOnError(new RsaCrypto()).onErrorReturnItem(new BaseResponse<>());
                Disposable observer = withDefault.subscribe(new ReportListListener(this), PermissionLogListener.INSTANCE_DEFAULT);
                this.disposable = observer;
                this.adapter.setOnItemClickListener(new ReportListListener(this));
                ((TitleBarBinding) this.binding.titleBar).btnBack.setOnClickListener(new ButtonClickListener(this, 4));
                return;
            }
            // Reached only when the title bar exists but recycler_view does not; a missing title
            // bar keeps the title_bar id set above.
            missingId = R.id.recycler_view;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Disposable callbackObserver = this.disposable;
        // Cancels the list request if the activity closes before the request completes.
        if (callbackObserver != null && !callbackObserver.isDisposed()) {
            this.disposable.dispose();
        }
    }
}
