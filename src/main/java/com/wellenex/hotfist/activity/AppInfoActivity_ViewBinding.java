/*
 * Binds AppInfoActivity's seven annotated fields and attaches a debounced listener to each of its
 * five clickable rows. Every one of those listeners forwards the clicked view to the activity's
 * onClick. Here each clickable row is also a stored field, so a single lookup serves both the
 * field and the listener. unbind may run once; it nulls the fields, then clears the five listeners
 * by id through the saved root view.
 */
package com.wellenex.hotfist.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellenex.hotfist.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppInfoActivity_ViewBinding implements Unbinder {
    private AppInfoActivity target;
    private View source;

    public AppInfoActivity_ViewBinding(AppInfoActivity t, View view) {
        this.target = t;
        this.source = view;
        View clickView = Utils.findRequiredView(view, R.id.ll_back, "field 'llBack' and method 'onClick'");
        t.llBack = Utils.castView(clickView, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        clickView.setOnClickListener(new AppInfoBackClickListener(t));
        t.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        t.tvRightBtn = Utils.castView(Utils.findRequiredView(view, R.id.tv_right_btn, "field 'tvRightBtn'"), R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        clickView = Utils.findRequiredView(view, R.id.ll_base_info, "field 'llBaseInfo' and method 'onClick'");
        t.llBaseInfo = Utils.castView(clickView, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
        clickView.setOnClickListener(new BaseInfoClickListener(t));
        clickView = Utils.findRequiredView(view, R.id.ll_use_record, "field 'llUseRecord' and method 'onClick'");
        t.llUseRecord = Utils.castView(clickView, R.id.ll_use_record, "field 'llUseRecord'", LinearLayout.class);
        clickView.setOnClickListener(new UseRecordClickListener(t));
        clickView = Utils.findRequiredView(view, R.id.ll_device_read, "field 'llDeviceRead' and method 'onClick'");
        t.llDeviceRead = Utils.castView(clickView, R.id.ll_device_read, "field 'llDeviceRead'", LinearLayout.class);
        clickView.setOnClickListener(new DeviceReadClickListener(t));
        clickView = Utils.findRequiredView(view, R.id.ll_device_info, "field 'llDeviceInfo' and method 'onClick'");
        t.llDeviceInfo = Utils.castView(clickView, R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
        clickView.setOnClickListener(new DeviceInfoClickListener(t));
    }

    @Override
    public void unbind() {
        AppInfoActivity target = this.target;
        // A second call throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llBack = null;
        target.title = null;
        target.tvRightBtn = null;
        target.llBaseInfo = null;
        target.llUseRecord = null;
        target.llDeviceRead = null;
        target.llDeviceInfo = null;
        // These are the same five ids as the activity's @OnClick list. They are found through
        // source, so source is nulled only after this loop.
        for (int id : new int[] {R.id.ll_back, R.id.ll_base_info, R.id.ll_use_record, R.id.ll_device_read, R.id.ll_device_info}) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
    }
}
