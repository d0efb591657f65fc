package com.wellenex.hotfist.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.k_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.TitleBarBinding;

import ui.listener.ButtonClickListener;

import com.wellenex.hotfist.adapter.ReportListAdapter;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.V2Request;
import com.google.gson.Gson;

import disposal.DisposeUtils;

import java.util.HashMap;

import layouts.ExportBinding;

import app.listeners.PermissionLogListener;
import app.listeners.ReportListListener;

import mainthread.MainThreadScheduler;

import network.ApiClient2;
import network.ReportResponseMapper;
import network.RsaCrypto;

import observables.ApiObservable;

import observers.CallbackObserver;

import okhttp3.RequestBody;

import operators.ErrorObservable;
import operators.MappedObservable;

import schedulers.ResultMapper;

public class ReportListActivity extends BaseActivity {
    public ExportBinding binding;
    public ReportListAdapter adapter;
    public CallbackObserver disposable;
    public String reportId = "111111";//wkid
    public String reportType = "1";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(2131427363, null, false);
        int missingId = 2131230984;
        View titleBarView = k_2.s(root, 2131230984);
        if (titleBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            RecyclerView recyclerView = (RecyclerView) k_2.s(root, 2131231075);
            if (recyclerView != null) {
                ExportBinding export = new ExportBinding((LinearLayout) root, titleBar, recyclerView, 1);
                this.binding = export;
                setContentView(export.getRoot());
                ((TitleBarBinding) this.binding.titleBar).tvTitle.setText("");
                this.reportId = getIntent().getStringExtra("");
                this.reportType = getIntent().getStringExtra("reportType");
                ((RecyclerView) this.binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));

                ((RecyclerView) this.binding.recyclerView).setHasFixedSize(true);
                ReportListAdapter reportListAdapter = new ReportListAdapter();
                this.adapter = reportListAdapter;
                ((RecyclerView) this.binding.recyclerView).setAdapter(reportListAdapter);
                ApiClient2 apiClient = ApiClient2.getInstance();
                HashMap<String, Object> request = V2Request.wrap(new HashMap<>());
                Gson gson = new Gson();
                String encoded = apiClient.encode(gson.toJson(request));
                RequestBody body = RequestBody.create(ApiClient2.MEDIA_TYPE, encoded);
                ApiObservable call = apiClient.api.getReportList(body);
                ReportResponseMapper mapper = new ReportResponseMapper(apiClient, gson);
                ApiObservable mapped = new MappedObservable<>(call, mapper).map(ResultMapper.INSTANCE).observeOn(MainThreadScheduler.create());
                ApiObservable withDefault = new ErrorObservable<>(mapped, new RsaCrypto()).withDefault(new BaseResponse<>());
                CallbackObserver observer = new CallbackObserver<>(new ReportListListener(this), PermissionLogListener.INSTANCE_DEFAULT);
                withDefault.subscribe(observer);
                this.disposable = observer;
                this.adapter.setOnItemClickListener(new ReportListListener(this));
                ((TitleBarBinding) this.binding.titleBar).btnBack.setOnClickListener(new ButtonClickListener(this, 4));
                return;
            }
            missingId = 2131231075;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CallbackObserver callbackObserver = this.disposable;
        if (callbackObserver != null && !callbackObserver.isDisposed()) {
            DisposeUtils.dispose(this.disposable);
        }
    }
}
