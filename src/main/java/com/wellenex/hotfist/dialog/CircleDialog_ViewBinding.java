/*
 * ButterKnife binder for CircleDialog. The constructor, reached through ButterKnife.bind, finds
 * the three views in the given source view, checks their types and assigns them to the dialog's
 * fields; unbind sets those fields back to null.
 */
package com.wellenex.hotfist.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wellenex.hotfist.R;

public class CircleDialog_ViewBinding implements Unbinder {


    private CircleDialog target;

    public CircleDialog_ViewBinding(CircleDialog target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent and castView throws if the view has the
        // wrong class, so binding stops at the first bad field.
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.circle_progress_bar, "field 'progressBar'"), R.id.circle_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvProgress = Utils.castView(Utils.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        CircleDialog target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.progressBar = null;
        target.tvProgress = null;
    }
}
