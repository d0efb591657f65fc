/*
 * Connects an AppDetailsActivity to its layout. The constructor finds each required view under the
 * given root view, casts it into one of the activity's public fields, and attaches click listeners
 * built around the activity. Three kinds of view are handled. The back row is both stored and
 * clickable. The info rows and count TextViews are stored but get no listener. A further set of
 * rows only receives listeners and is never stored. unbind may run only once: it clears the same
 * fields, then finds the clickable views again through the saved root to remove their listeners.
 */
package com.wellenex.hotfist.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellenex.hotfist.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets it to null, and that null is how a second unbind
     * call is detected.
     */
    private AppDetailsActivity target;
    /**
     * The root view given to the constructor. unbind finds the clickable views again through it,
     * so it must stay set until their listeners are removed.
     */
    private View source;

    /**
     * findRequiredView throws IllegalStateException if an id is not found, with the description
     * string in the message. castView throws if the view is not of the stated class. The layout
     * must therefore already be set and must hold every id used below. Binding stops at the first
     * failure, and fields assigned before that point keep their views.
     */
    public AppDetailsActivity_ViewBinding(AppDetailsActivity t, View view) {
        this.target = t;
        this.source = view;
        // The back row is looked up once and used for both the field and the listener, so llBack
        // and the clicked view are always the same object.
        View backView = Utils.findRequiredView(view, R.id.ll_back, "field 'llBack' and method 'onClick'");
        t.llBack = Utils.castView(backView, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // BackClickListener passes the clicked ll_back view itself to the activity's onClick, so
        // the handler can read that view's id.
        backView.setOnClickListener(new BackClickListener(t));
        // title uses the R.id.title constant of the app's R class rather than a literal id,
        // so the layout must define a view with that id.
        t.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        t.tvRightBtn = Utils.castView(Utils.findRequiredView(view, R.id.tv_right_btn, "field 'tvRightBtn'"), R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        // From here through the count TextViews, views are only stored for the activity to use; no
        // click listener is set on any of them in this binding.
        t.llBaseInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_base_info, "field 'llBaseInfo'"), R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
        t.llUseRecord = Utils.castView(Utils.findRequiredView(view, R.id.ll_use_record, "field 'llUseRecord'"), R.id.ll_use_record, "field 'llUseRecord'", LinearLayout.class);
        t.llDeviceRead = Utils.castView(Utils.findRequiredView(view, R.id.ll_device_read, "field 'llDeviceRead'"), R.id.ll_device_read, "field 'llDeviceRead'", LinearLayout.class);
        t.llDeviceInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_device_info, "field 'llDeviceInfo'"), R.id.ll_device_info, "field 'llDeviceInfo'", LinearLayout.class);
        t.llPhoneInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_phone_info, "field 'llPhoneInfo'"), R.id.ll_phone_info, "field 'llPhoneInfo'", LinearLayout.class);
        t.llThirdInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_third_info, "field 'llThirdInfo'"), R.id.ll_third_info, "field 'llThirdInfo'", LinearLayout.class);
        t.llWorkInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_work_info, "field 'llWorkInfo'"), R.id.ll_work_info, "field 'llWorkInfo'", LinearLayout.class);
        t.llOrderInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_order_info, "field 'llOrderInfo'"), R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
        t.llClipBoardInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_clip_board_info, "field 'llClipBoardInfo'"), R.id.ll_clip_board_info, "field 'llClipBoardInfo'", LinearLayout.class);
        t.llModelInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_model_info, "field 'llModelInfo'"), R.id.ll_model_info, "field 'llModelInfo'", LinearLayout.class);
        t.llBrandInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_brand_info, "field 'llBrandInfo'"), R.id.ll_brand_info, "field 'llBrandInfo'", LinearLayout.class);
        t.llSystemInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_system_info, "field 'llSystemInfo'"), R.id.ll_system_info, "field 'llSystemInfo'", LinearLayout.class);
        t.llOaidInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_oaid_info, "field 'llOaidInfo'"), R.id.ll_oaid_info, "field 'llOaidInfo'", LinearLayout.class);
        t.llAndroididInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_androidid_info, "field 'llAndroididInfo'"), R.id.ll_androidid_info, "field 'llAndroididInfo'", LinearLayout.class);
        t.llMacInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_mac_info, "field 'llMacInfo'"), R.id.ll_mac_info, "field 'llMacInfo'", LinearLayout.class);
        t.llIpInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_ip_info, "field 'llIpInfo'"), R.id.ll_ip_info, "field 'llIpInfo'", LinearLayout.class);
        t.llInstallInfo = Utils.castView(Utils.findRequiredView(view, R.id.ll_install_info, "field 'llInstallInfo'"), R.id.ll_install_info, "field 'llInstallInfo'", LinearLayout.class);
        // Count TextViews exist for eleven rows. The work and order rows have an info row and a
        // click-only view but no count field, so there is no tvWorkNum or tvOrderNum to fill.
        t.tvPhoneNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_phone_num, "field 'tvPhoneNum'"), R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        t.tvThirdNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_third_num, "field 'tvThirdNum'"), R.id.tv_third_num, "field 'tvThirdNum'", TextView.class);
        t.tvClipBoardNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_clip_board_num, "field 'tvClipBoardNum'"), R.id.tv_clip_board_num, "field 'tvClipBoardNum'", TextView.class);
        t.tvModelNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_model_num, "field 'tvModelNum'"), R.id.tv_model_num, "field 'tvModelNum'", TextView.class);
        t.tvBrandNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_brand_num, "field 'tvBrandNum'"), R.id.tv_brand_num, "field 'tvBrandNum'", TextView.class);
        t.tvSystemNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_system_num, "field 'tvSystemNum'"), R.id.tv_system_num, "field 'tvSystemNum'", TextView.class);
        t.tvOaidNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_oaid_num, "field 'tvOaidNum'"), R.id.tv_oaid_num, "field 'tvOaidNum'", TextView.class);
        t.tvAndroididNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_androidid_num, "field 'tvAndroididNum'"), R.id.tv_androidid_num, "field 'tvAndroididNum'", TextView.class);
        t.tvMacNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_mac_num, "field 'tvMacNum'"), R.id.tv_mac_num, "field 'tvMacNum'", TextView.class);
        t.tvIpNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_ip_num, "field 'tvIpNum'"), R.id.tv_ip_num, "field 'tvIpNum'", TextView.class);
        t.tvInstallNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_install_num, "field 'tvInstallNum'"), R.id.tv_install_num, "field 'tvInstallNum'", TextView.class);
        // These ids are never stored in fields and only get listeners. They differ from the bound
        // row ids: R.id.ll_phone here, against R.id.ll_phone_info for llPhoneInfo. The clickable view is
        // therefore not the same view as the row field.
        View view2 = Utils.findRequiredView(view, R.id.ll_phone, "method 'onClick'");
        // Every listener calls the same t.onClick; the id passed in is the only thing that
        // identifies the row.
        view2.setOnClickListener(new AppDetailsPhoneClickListener(t));
        // view2 is reused for each lookup. After setOnClickListener, only the view tree holds
        // these views, so unbind must look them up again by id.
        view2 = Utils.findRequiredView(view, R.id.ll_third, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsThirdClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_work, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsWorkClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_order, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsOrderClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_clip_board, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsClipBoardClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_model, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsModelClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_brand, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsBrandClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_system, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsSystemClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_oaid, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsOaidClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_androidid, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsAndroididClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_mac, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsMacClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_ip, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsIpClickListener(t));
        view2 = Utils.findRequiredView(view, R.id.ll_install, "method 'onClick'");
        view2.setOnClickListener(new AppDetailsInstallClickListener(t));
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared so the rest of the method can still reach
        // the activity.
        AppDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before any other step makes a repeated unbind call fail at the guard
        // above.
        this.target = null;
        // Each of the 31 fields set in the constructor is nulled: llBack, title, tvRightBtn, 17
        // info rows and 11 count TextViews. A field added to the constructor needs a matching line
        // here.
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
        // These 14 ids are every view given a listener in the constructor: ll_back plus the 13
        // click-only rows. A new clickable view must have its id added here too, or its listener
        // stays attached after unbind.
        for (int id : new int[] {R.id.ll_back, R.id.ll_phone, R.id.ll_third, R.id.ll_work, R.id.ll_order, R.id.ll_clip_board, R.id.ll_model, R.id.ll_brand, R.id.ll_system, R.id.ll_oaid, R.id.ll_androidid, R.id.ll_mac, R.id.ll_ip, R.id.ll_install}) {
            // Setting the listener to null drops the view's reference to the listener object, and
            // through it to the activity.
            source.findViewById(id).setOnClickListener(null);
        }
        // Cleared last because the loop above still looks views up through source.
        source = null;
    }
}
