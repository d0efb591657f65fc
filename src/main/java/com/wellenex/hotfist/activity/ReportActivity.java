/*
 * Collects a report for the wkId passed in the Intent. onCreate binds the report layout, fills the
 * tag list from the reportStr JSON in the Intent, and attaches listener objects to the back
 * button, description field, tag list, image grid and submit button. onActivityResult turns each
 * image picked under request code 100 into a file path, appends it to imagePaths and redraws the
 * image grid, whose adapter is pointed at that same list. submitReport sends the stored report
 * fields through ApiClient2 on an io thread and hands the reply to ReportOrBanListener on the main
 * thread. Every subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.wellenex.hotfist.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ActivityReportBinding;
import bindings.TitleBarBinding;

import com.wellenex.hotfist.R;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

import com.wellenex.hotfist.adapter.ReportTagAdapter;
import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.ReportResponse;
import com.wellenex.hotfist.bean.ReportTagBean;
import com.wellenex.hotfist.bean.V2Request;
import com.wellenex.hotfist.utils.FeedbackGridView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;

import app.common.PrefUtils;
import app.common.UriPathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listeners.PermissionLogListener;
import app.listeners.ReportImagePickListener;
import app.listeners.ReportOrBanListener;
import app.listeners.ReportTagListener;
import app.listeners.ReportTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import network.ApiClient2;
import network.ReportErrorLogger;
import network.SubmitResponseMapper;

import okhttp3.RequestBody;

public class ReportActivity extends BaseActivity {
    public ActivityReportBinding binding;
    /**
     * Replaced in onCreate by the list inside the parsed ReportResponse, which is then handed to
     * the tag adapter.
     */
    public List<ReportTagBean> tagList = new ArrayList<>();
    public ReportTagAdapter tagAdapter;
    public adapters.ReportImageAdapter imageAdapter;
    /**
     * reportJson holds the raw reportStr extra, and reportResponse holds its parsed form;
     * reportResponse stays null when the extra is empty or absent.
     */
    public ReportResponse reportResponse;
    public String reportJson;
    // Every image upload and the submit are kept, so onDestroy disposes any still running.
    public CompositeDisposable disposable = new CompositeDisposable();
    public ArrayList selectedTags = new ArrayList();
    /**
     * Paths of picked images, in pick order. onActivityResult appends to this list, and the image
     * adapter reads this same list object.
     */
    public ArrayList imagePaths = new ArrayList();

    public ArrayList tagIds = new ArrayList();
    /**
     * Overwritten in onCreate by the wkId extra; getStringExtra returns null when that extra is
     * missing, so this default does not survive a launch without it.
     */
    public String reportedId = "111111";//wkid

    /**
     * btagId comes from the parsed ReportResponse. It and the five fields below are sent by
     * submitReport under the keys btagid, stagids, phone, desp, tpurls and reporttype; the rest
     * start empty and are sent as they stand.
     */
    public String btagId = "";
    public String stagIds = "";
    public String phone = "";
    public String description = "";
    public String tpUrls = "";
    /**
     * Like reportedId, overwritten in onCreate from the reportType extra, and null if that extra
     * is absent.
     */
    public String reportType = "1";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, so the view is attached only by setContentView below.
        View root = getLayoutInflater().inflate(R.layout.activity_report, null, false);
        // Bind the layout's views; the id of the first missing one is reported.
        int missingId = R.id.description_edit;
        EditText etDescription = (EditText) root.findViewById(R.id.description_edit);
        if (etDescription != null) {
            missingId = R.id.phone_edit;
            EditText etPhone = (EditText) root.findViewById(R.id.phone_edit);
            if (etPhone != null) {
                missingId = R.id.report_view_1;
                if (root.findViewById(R.id.report_view_1) != null) {
                    missingId = R.id.title_bar;
                    View titleBarView = root.findViewById(R.id.title_bar);
                    if (titleBarView != null) {
                        TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                        missingId = R.id.image_grid;
                        FeedbackGridView imageGrid = (FeedbackGridView) root.findViewById(R.id.image_grid);
                        if (imageGrid != null) {
                            missingId = R.id.recycler_view;
                            RecyclerView tagRecycler = (RecyclerView) root.findViewById(R.id.recycler_view);
                            if (tagRecycler != null) {
                                missingId = R.id.report_view_2;
                                if (root.findViewById(R.id.report_view_2) != null) {
                                    missingId = R.id.text_count;
                                    TextView tvCount = (TextView) root.findViewById(R.id.text_count);
                                    if (tvCount != null) {
                                        missingId = R.id.shared_text;
                                        if (root.findViewById(R.id.shared_text) != null) {
                                            missingId = R.id.tv_btag_name;
                                            TextView tvBtagName = (TextView) root.findViewById(R.id.tv_btag_name);
                                            if (tvBtagName != null) {
                                                missingId = R.id.btn_submit;
                                                TextView btnSubmit = (TextView) root.findViewById(R.id.btn_submit);
                                                if (btnSubmit != null) {
                                                    missingId = R.id.report_view_3;
                                                    if (root.findViewById(R.id.report_view_3) != null) {
                                                        missingId = R.id.report_view_4;
                                                        if (root.findViewById(R.id.report_view_4) != null) {
                                                            missingId = R.id.report_view_5;
                                                            if (root.findViewById(R.id.report_view_5) != null) {
                                                                missingId = R.id.report_view_6;
                                                                if (root.findViewById(R.id.report_view_6) != null) {
                                                                    // The layout's root must be a LinearLayout, or this
                                                                    // cast throws ClassCastException.
                                                                    LinearLayout layout = (LinearLayout) root;
                                                                    // Only the views passed here are kept; shared_text
                                                                    // and the report_view_ views are checked for
                                                                    // presence but not stored.
                                                                    this.binding = new ActivityReportBinding(layout,
                                                                            etDescription, etPhone, titleBar, imageGrid,
                                                                            tagRecycler, tvCount, tvBtagName, btnSubmit);
                                                                    setContentView(layout);
                                                                    this.binding.titleBar.tvTitle.setText("");

                                                                    // Tags flow in a row and wrap onto new lines, since
                                                                    // 0 and 1 are Flexbox's FlexDirection.ROW and
                                                                    // FlexWrap.WRAP values.
                                                                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
                                                                    flexboxLayoutManager.setFlexDirection(0);
                                                                    flexboxLayoutManager.setFlexWrap(1);
                                                                    this.binding.tagRecycler.setLayoutManager(flexboxLayoutManager);
                                                                    ReportTagAdapter reportTagAdapter = new ReportTagAdapter();
                                                                    this.tagAdapter = reportTagAdapter;
                                                                    this.binding.tagRecycler.setAdapter(reportTagAdapter);
                                                                    adapters.ReportImageAdapter reportImageAdapter = new adapters.ReportImageAdapter(this);
                                                                    this.imageAdapter = reportImageAdapter;
                                                                    this.binding.imageGrid.setAdapter(reportImageAdapter);
                                                                    // These extras replace the field defaults, and each
                                                                    // becomes null when its extra is missing.
                                                                    this.reportedId = getIntent().getStringExtra("wkId");
                                                                    this.reportType = getIntent().getStringExtra("reportType");
                                                                    this.reportJson = getIntent().getStringExtra("reportStr");

                                                                    // Tag data is shown only when reportStr is
                                                                    // non-empty. fromJson can still produce null, hence
                                                                    // the second check; in either case the adapter is
                                                                    // never given data and the tag list stays the
                                                                    // initial empty list.
                                                                    if (!TextUtils.isEmpty(this.reportJson)) {
                                                                        ReportResponse reportResponse = new Gson().fromJson(this.reportJson, ReportResponse.class);
                                                                        this.reportResponse = reportResponse;
                                                                        if (reportResponse != null) {
                                                                            this.btagId = reportResponse.getBtagid();
                                                                            TextView textView = this.binding.tvBtagName;
                                                                            StringBuilder g = new StringBuilder("");
                                                                            g.append(this.reportResponse.getBtagname());
                                                                            textView.setText(g.toString());
                                                                            this.tagList = this.reportResponse.getList();
                                                                            this.tagAdapter.setNewData(this.tagList);
                                                                        }
                                                                    }
                                                                    this.binding.titleBar.btnBack.setOnClickListener(new ActionClickListener(this, 1));
                                                                    this.binding.etDescription.addTextChangedListener(new ReportTextWatcher(this));
                                                                    this.tagAdapter.setOnItemClickListener(new ReportTagListener(this));
                                                                    this.binding.imageGrid.setOnItemClickListener(new ReportImagePickListener(this));

                                                                    this.binding.btnSubmit.setOnClickListener(new ButtonClickListener(this, 3));
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above failed, and missingId then names that view. For
        // example, a layout without text_count stops at that check and reports text_count's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 100 && intent != null) {
            Uri data = intent.getData();
            String path = null;
            // For content Uris, document Uris are resolved according to their provider authority,
            // and other content Uris are queried directly.
            if ("content".equalsIgnoreCase(data.getScheme())) {
                // Runs once for every content Uri, before any path is looked up and whether or not
                // one is found.
                PrefUtils.increaseSystemCount();
                if (DocumentsContract.isDocumentUri(this, data)) {
                    String documentId = DocumentsContract.getDocumentId(data);
                    if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                        // Media document ids have the form type:id. For example, image:42 gives
                        // type image and selection argument 42, which is queried as _id=? against
                        // the images table. An id without a colon makes the [1] index throw.
                        String str = documentId.split(":")[0];
                        Uri uri = null;
                        String[] strArr = {documentId.split(":")[1]};
                        if ("image".equals(str)) {
                            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(str)) {
                            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(str)) {
                            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        // A type other than image, video or audio reaches getDataColumn with uri
                        // still null.
                        path = UriPathUtils.getDataColumn(this, uri, "_id=?", strArr);
                    } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                        // Newer systems give "raw:" and a path, or "msf:" and a media store id, in
                        // place of a numeric download id.
                        if (documentId.startsWith("raw:")) {
                            // Strips the four-character prefix, so
                            // raw:/storage/emulated/0/Download/a.jpg becomes
                            // /storage/emulated/0/Download/a.jpg.
                            path = documentId.substring(4);
                        } else if (documentId.startsWith("msf:")) {
                            // For example, msf:57 becomes a lookup of _id 57 in the external files
                            // table.
                            path = UriPathUtils.getDataColumn(this, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{documentId.substring(4)});
                        } else {
                            // A plain numeric id such as 1234 is appended to the public_downloads
                            // Uri. A non-numeric id makes Long.valueOf throw
                            // NumberFormatException.
                            path = UriPathUtils.getDataColumn(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue()), null, null);
                        }
                    } else if ("com.android.externalstorage.documents".equals(data.getAuthority())) {
                        String[] split = DocumentsContract.getDocumentId(data).split(":");
                        // Only the primary volume is mapped: primary:DCIM/a.jpg becomes the
                        // external storage directory plus /DCIM/a.jpg, and other volumes leave
                        // path null.
                        if ("primary".equalsIgnoreCase(split[0])) {
                            path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    }
                } else if ("content".equalsIgnoreCase(data.getScheme())) {
                    // Content Uris that are not documents are asked for their data column
                    // directly.
                    path = UriPathUtils.getDataColumn(this, data, null, null);
                } else if ("file".equals(data.getScheme())) {
                    path = data.getPath();
                }
            } else if ("file".equalsIgnoreCase(data.getScheme())) {
                // File Uris already carry the path.
                path = data.getPath();
            }
            // A pick that no branch resolves adds null here, so the list can hold null entries.
            this.imagePaths.add(path);
            adapters.ReportImageAdapter imageAdapter = this.imageAdapter;
            // The adapter is pointed at the activity's own list and then redrawn in full.
            imageAdapter.paths = this.imagePaths;
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Disposable callbackObserver = this.disposable;
        // After dispose, RxJava's CompositeDisposable also disposes at once anything added to it
        // later.
        if (callbackObserver != null && !callbackObserver.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * Sends the current report fields in one request. The map is wrapped by V2Request.wrap, turned
     * into JSON, passed through apiClient.encode, and posted as the body with
     * ApiClient2.MEDIA_TYPE.
     */
    public final void submitReport() {
        ApiClient2 apiClient = ApiClient2.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("wkid", this.reportedId);
        params.put("btagid", this.btagId);
        params.put("stagids", this.stagIds);
        params.put("phone", this.phone);
        params.put("desp", this.description);
        params.put("tpurls", this.tpUrls);
        params.put("reporttype", this.reportType);
        HashMap<String, Object> request = V2Request.wrap(params);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        // Logs the plain JSON under the NetWorkManager tag before it is encoded.
        Log.d("NetWorkManager",
                ""
                + json);
        String encoded = apiClient.encode(json);
        RequestBody body = RequestBody.create(ApiClient2.MEDIA_TYPE, encoded);
        Observable call = apiClient.api.submitReport(body);
        SubmitResponseMapper mapper = new SubmitResponseMapper(apiClient, gson);
        // map sits before observeOn, so SubmitResponseMapper runs on the io thread and only its
        // result crosses to the main thread.
        Observable mapped = call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Upstream errors go to ReportErrorLogger and are then replaced by an empty BaseResponse,
        // so ReportOrBanListener is called even on failure. The error consumer below then only
        // sees exceptions thrown by that listener, which RxJava 2 routes to onError.
        Observable withDefault = mapped.doOnError(new ReportErrorLogger()).onErrorReturnItem(new BaseResponse<>());
        Disposable observer = withDefault.subscribe(new ReportOrBanListener(this, 0), PermissionLogListener.INSTANCE_ERROR);
        this.disposable.add(observer);
    }
}
