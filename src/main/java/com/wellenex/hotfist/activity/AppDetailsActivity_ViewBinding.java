package com.wellenex.hotfist.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellenex.hotfist.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binding for AppDetailsActivity. Each call passes an id together with quoted field or method
 * text, so changing an id means editing both places that use it.
 */
public class AppDetailsActivity_ViewBinding implements Unbinder {
    private AppDetailsActivity target;
    private View source;

    public AppDetailsActivity_ViewBinding(AppDetailsActivity t, View view) {
        this.target = t;
        this.source = view;
        // The back view is looked up once and reused, so the field and its click listener refer to
        // the same view.
        View backView = Utils.findRequiredView(view, 2131230949, "field 'llBack' and method 'onClick'");
        t.llBack = Utils.castView(backView, 2131230949, "field 'llBack'", LinearLayout.class);
        backView.setOnClickListener(new BackClickListener(t));
        // title uses the R.id.title constant of the app's R class rather than a literal id,
        // so the layout must define a view with that id.
        t.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        t.tvRightBtn = Utils.castView(Utils.findRequiredView(view, 2131231252, "field 'tvRightBtn'"), 2131231252, "field 'tvRightBtn'", TextView.class);
        t.llBaseInfo = Utils.castView(Utils.findRequiredView(view, 2131230950, "field 'llBaseInfo'"), 2131230950, "field 'llBaseInfo'", LinearLayout.class);
        t.llUseRecord = Utils.castView(Utils.findRequiredView(view, 2131230996, "field 'llUseRecord'"), 2131230996, "field 'llUseRecord'", LinearLayout.class);
        t.llDeviceRead = Utils.castView(Utils.findRequiredView(view, 2131230958, "field 'llDeviceRead'"), 2131230958, "field 'llDeviceRead'", LinearLayout.class);
        t.llDeviceInfo = Utils.castView(Utils.findRequiredView(view, 2131230957, "field 'llDeviceInfo'"), 2131230957, "field 'llDeviceInfo'", LinearLayout.class);
        t.llPhoneInfo = Utils.castView(Utils.findRequiredView(view, 2131230980, "field 'llPhoneInfo'"), 2131230980, "field 'llPhoneInfo'", LinearLayout.class);
        t.llThirdInfo = Utils.castView(Utils.findRequiredView(view, 2131230994, "field 'llThirdInfo'"), 2131230994, "field 'llThirdInfo'", LinearLayout.class);
        t.llWorkInfo = Utils.castView(Utils.findRequiredView(view, 2131231000, "field 'llWorkInfo'"), 2131231000, "field 'llWorkInfo'", LinearLayout.class);
        t.llOrderInfo = Utils.castView(Utils.findRequiredView(view, 2131230978, "field 'llOrderInfo'"), 2131230978, "field 'llOrderInfo'", LinearLayout.class);
        t.llClipBoardInfo = Utils.castView(Utils.findRequiredView(view, 2131230955, "field 'llClipBoardInfo'"), 2131230955, "field 'llClipBoardInfo'", LinearLayout.class);
        t.llModelInfo = Utils.castView(Utils.findRequiredView(view, 2131230970, "field 'llModelInfo'"), 2131230970, "field 'llModelInfo'", LinearLayout.class);
        t.llBrandInfo = Utils.castView(Utils.findRequiredView(view, 2131230952, "field 'llBrandInfo'"), 2131230952, "field 'llBrandInfo'", LinearLayout.class);
        t.llSystemInfo = Utils.castView(Utils.findRequiredView(view, 2131230992, "field 'llSystemInfo'"), 2131230992, "field 'llSystemInfo'", LinearLayout.class);
        t.llOaidInfo = Utils.castView(Utils.findRequiredView(view, 2131230974, "field 'llOaidInfo'"), 2131230974, "field 'llOaidInfo'", LinearLayout.class);
        t.llAndroididInfo = Utils.castView(Utils.findRequiredView(view, 2131230947, "field 'llAndroididInfo'"), 2131230947, "field 'llAndroididInfo'", LinearLayout.class);
        t.llMacInfo = Utils.castView(Utils.findRequiredView(view, 2131230968, "field 'llMacInfo'"), 2131230968, "field 'llMacInfo'", LinearLayout.class);
        t.llIpInfo = Utils.castView(Utils.findRequiredView(view, 2131230965, "field 'llIpInfo'"), 2131230965, "field 'llIpInfo'", LinearLayout.class);
        t.llInstallInfo = Utils.castView(Utils.findRequiredView(view, 2131230963, "field 'llInstallInfo'"), 2131230963, "field 'llInstallInfo'", LinearLayout.class);
        // The tv*Num text views pair by name with the ll*Info rows above; only the ids tie a row
        // to its count.
        t.tvPhoneNum = Utils.castView(Utils.findRequiredView(view, 2131231240, "field 'tvPhoneNum'"), 2131231240, "field 'tvPhoneNum'", TextView.class);
        t.tvThirdNum = Utils.castView(Utils.findRequiredView(view, 2131231265, "field 'tvThirdNum'"), 2131231265, "field 'tvThirdNum'", TextView.class);
        t.tvClipBoardNum = Utils.castView(Utils.findRequiredView(view, 2131231201, "field 'tvClipBoardNum'"), 2131231201, "field 'tvClipBoardNum'", TextView.class);
        t.tvModelNum = Utils.castView(Utils.findRequiredView(view, 2131231230, "field 'tvModelNum'"), 2131231230, "field 'tvModelNum'", TextView.class);
        t.tvBrandNum = Utils.castView(Utils.findRequiredView(view, 2131231197, "field 'tvBrandNum'"), 2131231197, "field 'tvBrandNum'", TextView.class);
        t.tvSystemNum = Utils.castView(Utils.findRequiredView(view, 2131231261, "field 'tvSystemNum'"), 2131231261, "field 'tvSystemNum'", TextView.class);
        t.tvOaidNum = Utils.castView(Utils.findRequiredView(view, 2131231233, "field 'tvOaidNum'"), 2131231233, "field 'tvOaidNum'", TextView.class);
        t.tvAndroididNum = Utils.castView(Utils.findRequiredView(view, 2131231194, "field 'tvAndroididNum'"), 2131231194, "field 'tvAndroididNum'", TextView.class);
        t.tvMacNum = Utils.castView(Utils.findRequiredView(view, 2131231227, "field 'tvMacNum'"), 2131231227, "field 'tvMacNum'", TextView.class);
        t.tvIpNum = Utils.castView(Utils.findRequiredView(view, 2131231224, "field 'tvIpNum'"), 2131231224, "field 'tvIpNum'", TextView.class);
        t.tvInstallNum = Utils.castView(Utils.findRequiredView(view, 2131231220, "field 'tvInstallNum'"), 2131231220, "field 'tvInstallNum'", TextView.class);
        // These ids are never stored in fields and only get listeners. They differ from the bound
        // row ids: 2131230979 here, against 2131230980 for llPhoneInfo. The clickable view is
        // therefore not the same view as the row field.
        View view2 = Utils.findRequiredView(view, 2131230979, "method 'onClick'");
        // Every listener calls the same t.onClick. Class numbering does not follow registration
        // order: Six is registered first and One ninth. The id passed in is the only thing that
        // identifies the row.
        view2.setOnClickListener(new AppDetailsItemClickListenerSix(t));
        view2 = Utils.findRequiredView(view, 2131230993, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerSeven(t));
        view2 = Utils.findRequiredView(view, 2131230999, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerEight(t));
        view2 = Utils.findRequiredView(view, 2131230976, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerNine(t));
        view2 = Utils.findRequiredView(view, 2131230954, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerTen(t));
        view2 = Utils.findRequiredView(view, 2131230969, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerEleven(t));
        view2 = Utils.findRequiredView(view, 2131230951, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerTwelve(t));
        view2 = Utils.findRequiredView(view, 2131230991, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerThirteen(t));
        view2 = Utils.findRequiredView(view, 2131230973, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerOne(t));
        view2 = Utils.findRequiredView(view, 2131230946, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerTwo(t));
        view2 = Utils.findRequiredView(view, 2131230967, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerThree(t));
        view2 = Utils.findRequiredView(view, 2131230964, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerFour(t));
        view2 = Utils.findRequiredView(view, 2131230962, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsItemClickListenerFive(t));
    }

    @Override
    public void unbind() {
        AppDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llBack = null;
        target.title = null;
        target.tvRightBtn = null;
        target.llBaseInfo = null;
        target.llUseRecord = null;
        target.llDeviceRead = null;
        target.llDeviceInfo = null;
        target.llPhoneInfo = null;
        target.llThirdInfo = null;
        target.llWorkInfo = null;
        target.llOrderInfo = null;
        target.llClipBoardInfo = null;
        target.llModelInfo = null;
        target.llBrandInfo = null;
        target.llSystemInfo = null;
        target.llOaidInfo = null;
        target.llAndroididInfo = null;
        target.llMacInfo = null;
        target.llIpInfo = null;
        target.llInstallInfo = null;
        target.tvPhoneNum = null;
        target.tvThirdNum = null;
        target.tvClipBoardNum = null;
        target.tvModelNum = null;
        target.tvBrandNum = null;
        target.tvSystemNum = null;
        target.tvOaidNum = null;
        target.tvAndroididNum = null;
        target.tvMacNum = null;
        target.tvIpNum = null;
        target.tvInstallNum = null;
        for (int id : new int[] {2131230949, 2131230979, 2131230993, 2131230999, 2131230976, 2131230954, 2131230969, 2131230951, 2131230991, 2131230973, 2131230946, 2131230967, 2131230964, 2131230962}) {
            source.findViewById(id).setOnClickListener(null);
        }
        source = null;
    }
}
