package com.wellenex.hotfist.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellenex.hotfist.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Each of the four entry rows is stored in a field and also gets its own listener. All of the
 * listeners end in AppInfoActivity.onClick, which tells the rows apart by id.
 */
public class AppInfoActivity_ViewBinding implements Unbinder {
    private AppInfoActivity target;
    private View source;

    public AppInfoActivity_ViewBinding(AppInfoActivity t, View view) {
        this.target = t;
        this.source = view;
        // Each view is looked up once and reused, so the field and its listener always refer to
        // the same view instance.
        View clickView = Utils.findRequiredView(view, 2131230949, "field 'llBack' and method 'onClick'");
        t.llBack = Utils.castView(clickView, 2131230949, "field 'llBack'", LinearLayout.class);
        clickView.setOnClickListener(new AppInfoBackClickListener(t));
        t.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        t.tvRightBtn = Utils.castView(Utils.findRequiredView(view, 2131231252, "field 'tvRightBtn'"), 2131231252, "field 'tvRightBtn'", TextView.class);
        clickView = Utils.findRequiredView(view, 2131230950, "field 'llBaseInfo' and method 'onClick'");
        t.llBaseInfo = Utils.castView(clickView, 2131230950, "field 'llBaseInfo'", LinearLayout.class);
        clickView.setOnClickListener(new BaseInfoClickListener(t));
        clickView = Utils.findRequiredView(view, 2131230996, "field 'llUseRecord' and method 'onClick'");
        t.llUseRecord = Utils.castView(clickView, 2131230996, "field 'llUseRecord'", LinearLayout.class);
        clickView.setOnClickListener(new UseRecordClickListener(t));
        clickView = Utils.findRequiredView(view, 2131230958, "field 'llDeviceRead' and method 'onClick'");
        t.llDeviceRead = Utils.castView(clickView, 2131230958, "field 'llDeviceRead'", LinearLayout.class);
        clickView.setOnClickListener(new DeviceReadClickListener(t));
        clickView = Utils.findRequiredView(view, 2131230957, "field 'llDeviceInfo' and method 'onClick'");
        t.llDeviceInfo = Utils.castView(clickView, 2131230957, "field 'llDeviceInfo'", LinearLayout.class);
        clickView.setOnClickListener(new DeviceInfoClickListener(t));
    }

    @Override
    public void unbind() {
        AppInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llBack = null;
        target.title = null;
        target.tvRightBtn = null;
        target.llBaseInfo = null;
        target.llUseRecord = null;
        target.llDeviceRead = null;
        target.llDeviceInfo = null;
        for (int id : new int[] {2131230949, 2131230950, 2131230996, 2131230958, 2131230957}) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
    }
}
