/*
 * Shows a bottom-anchored, full-width sheet with two clickable rows, each wired to a listener
 * object built from this dialog and a numeric code. A tap outside dismisses it. Layout lookups
 * fail fast with an exception naming the first missing row.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.wellenex.hotfist.R;
import ui.listener.ActionClickListener;
import ui.listener.ButtonClickListener;
import views.ExportBinding;

public class ExportDialog extends BaseDialog {
    public OnClickBottomListener clickBottomListener;
    public ExportBinding binding;

    public ExportDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_export, null, false);
        // id of the first required child view that is missing
        int missingId = R.id.first_layout;
        LinearLayout firstLayout = (LinearLayout) view.findViewById(R.id.first_layout);
        if (firstLayout != null) {
            missingId = R.id.second_layout;
            LinearLayout secondLayout = (LinearLayout) view.findViewById(R.id.second_layout);
            if (secondLayout != null) {
                // The inflated root is cast to LinearLayout, so the layout's root must be one or a
                // ClassCastException follows.
                binding = new ExportBinding((LinearLayout) view, firstLayout, secondLayout, 2);
                setContentView(binding.getRoot());
                setCanceledOnTouchOutside(true);
                Window dialogWindow = getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                // Clears the decor view's default padding so the rows reach the screen edges with
                // no inset.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                ((LinearLayout) binding.secondLayout).setOnClickListener(new ButtonClickListener(this, 12));
                ((LinearLayout) binding.firstLayout).setOnClickListener(new ActionClickListener(this, 9));
                return;
            }
        }
        // Lookups go first_layout then second_layout; if first_layout is present but second_layout
        // is absent, the message names second_layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener){
        this.clickBottomListener = onClickBottomListener;
    }
    public interface OnClickBottomListener{
    }
}
