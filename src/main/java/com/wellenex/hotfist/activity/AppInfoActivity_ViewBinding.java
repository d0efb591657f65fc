package com.wellenex.hotfist.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

/**
 * Each of the four entry rows is stored in a field and also gets its own listener. All of the
 * listeners end in AppInfoActivity.onClick, which tells the rows apart by id.
 */
public class AppInfoActivity_ViewBinding implements Unbinder {
    public AppInfoActivity_ViewBinding(AppInfoActivity t, View view) {
        // Each view is looked up once and reused, so the field and its listener always refer to
        // the same view instance.
        View clickView = m0.c.b(view, 2131230949, "field 'llBack' and method 'onClick'");
        t.llBack = m0.c.a(clickView, 2131230949, "field 'llBack'", LinearLayout.class);
        clickView.setOnClickListener(new AppInfoBackClickListener(t));
        t.title = m0.c.a(m0.c.b(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        t.tvRightBtn = m0.c.a(m0.c.b(view, 2131231252, "field 'tvRightBtn'"), 2131231252, "field 'tvRightBtn'", TextView.class);
        clickView = m0.c.b(view, 2131230950, "field 'llBaseInfo' and method 'onClick'");
        t.llBaseInfo = m0.c.a(clickView, 2131230950, "field 'llBaseInfo'", LinearLayout.class);
        clickView.setOnClickListener(new BaseInfoClickListener(t));
        clickView = m0.c.b(view, 2131230996, "field 'llUseRecord' and method 'onClick'");
        t.llUseRecord = m0.c.a(clickView, 2131230996, "field 'llUseRecord'", LinearLayout.class);
        clickView.setOnClickListener(new UseRecordClickListener(t));
        clickView = m0.c.b(view, 2131230958, "field 'llDeviceRead' and method 'onClick'");
        t.llDeviceRead = m0.c.a(clickView, 2131230958, "field 'llDeviceRead'", LinearLayout.class);
        clickView.setOnClickListener(new DeviceReadClickListener(t));
        clickView = m0.c.b(view, 2131230957, "field 'llDeviceInfo' and method 'onClick'");
        t.llDeviceInfo = m0.c.a(clickView, 2131230957, "field 'llDeviceInfo'", LinearLayout.class);
        clickView.setOnClickListener(new DeviceInfoClickListener(t));
    }
}
