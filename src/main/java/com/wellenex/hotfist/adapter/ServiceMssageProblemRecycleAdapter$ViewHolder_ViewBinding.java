/*
 * Finds the question text view in a row and assigns it to the holder, then clears it again on
 * unbind.
 */
package com.wellenex.hotfist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellenex.hotfist.R;

public class ServiceMssageProblemRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceMssageProblemRecycleAdapter.ViewHolder target;

  public ServiceMssageProblemRecycleAdapter$ViewHolder_ViewBinding(ServiceMssageProblemRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;
    // findRequiredView throws if the layout lacks tv_pro, so a row layout without that view fails
    // when it is bound.
    target.tv_pro = Utils.castView(Utils.findRequiredView(source, R.id.tv_pro, ""), R.id.tv_pro, "", TextView.class);
  }

  public void unbind() {
    ServiceMssageProblemRecycleAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_pro = null;
  }
}
