/*
 * Shows a dialog with two text actions, pinned to the bottom of the screen. onCreate inflates the
 * layout, checks both views, wraps them in a TwoViewBinding, sets the window to full width at the
 * bottom and attaches a listener to each action. It has no title or message fields and does not
 * override show.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.TwoViewBinding;

import com.wellenex.hotfist.R;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;

public class WorksMoreDialog extends BaseDialog {
    public TwoViewBinding binding;

    public OnClickBottomListener bottomListener;
    public interface OnClickBottomListener {
    }

    public WorksMoreDialog(Context context) {
        super(context);
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.bottomListener = onClickBottomListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_works_more, null, false);
        // 逐个查找必需的控件，缺少时抛出异常
        int missingId = R.id.action_text_view;
        TextView actionTextView = (TextView) view.findViewById(R.id.action_text_view);
        if (actionTextView != null) {
            missingId = R.id.button_text_view;
            TextView buttonTextView = (TextView) view.findViewById(R.id.button_text_view);
            if (buttonTextView != null) {
                // The layout's root must be a LinearLayout or this cast throws.
                binding = new TwoViewBinding((LinearLayout) view, actionTextView, buttonTextView, 3);
                setContentView(binding.getRoot());

                // The window setup comes after setContentView and runs only at creation, not on
                // each show.
                Window dialogWindow = getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);  //设置在底部
                // Zero decor padding lets the content reach both screen edges once the width is
                // set to MATCH_PARENT.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                //设置宽度为充满父控件
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // margin  是用来设置和上下左右的距离 ，padding是设置内容到上下左右的距离
                dialogWindow.setAttributes(layoutParams);


                ((TextView) binding.second).setOnClickListener(new ButtonClickListener(this, 17));

                ((TextView) binding.first).setOnClickListener(new ActionClickListener(this, 14));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
