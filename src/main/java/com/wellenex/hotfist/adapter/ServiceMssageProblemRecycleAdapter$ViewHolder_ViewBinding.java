package com.wellenex.hotfist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellenex.hotfist.R;

public class ServiceMssageProblemRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceMssageProblemRecycleAdapter$ViewHolder_ViewBinding(ServiceMssageProblemRecycleAdapter.ViewHolder target,
      View source) {
    target.tv_pro = Utils.castView(Utils.findRequiredView(source, R.id.tv_pro, ""), R.id.tv_pro, "", TextView.class);
  }

  public void unbind() {
  }
}
