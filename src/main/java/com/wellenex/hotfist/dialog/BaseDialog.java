package com.wellenex.hotfist.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import com.wellenex.hotfist.R;

/**
 * show and dismiss act only for an Activity context that is not finishing. For any other context,
 * null included, they do nothing.
 */
public class BaseDialog extends Dialog implements LifecycleObserver {

    public Context context;


    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
        //监听activity的生命周期
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * This method is final, so subclasses cannot bypass the finishing check.
     */
    @Override
    public final void dismiss() {
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing())
                super.dismiss();
        }
    }

    @Override
    public void show() {
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing())
                super.show();
        }
    }

    /**
     * Runs on the ON_DESTROY event and dismisses only if the dialog is still showing. The activity
     * is usually finishing by then, so the platform dismiss is called directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (isShowing()) {
            super.dismiss();
        }
    }
}
