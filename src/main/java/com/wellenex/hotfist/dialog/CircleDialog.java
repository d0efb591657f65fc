/*
 * Shows a progress dialog that ignores taps outside it. onCreate has ButterKnife bind the title,
 * circular bar and percent label from the window's decor view, then calls updateProgressView. That
 * method copies the public progress field into the bar and label. Callers set progress and call
 * updateProgressView again, and show also refreshes the views.
 */
package com.wellenex.hotfist.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellenex.hotfist.R;

public class CircleDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.circle_progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    /**
     * Shown as progress followed by "%"; the value 0 leaves the bar and label as they were.
     */
    public int progress;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circledialog);
        ButterKnife.bind(this, getWindow().getDecorView());
        setCanceledOnTouchOutside(false);
        updateProgressView();
    }


    @Override
    public final void show() {
        // super.show() comes first, so onCreate has bound the views before they are touched. For a
        // finishing activity it shows nothing and binds nothing, so nothing is updated.
        super.show();
        if (isShowing()) {
            updateProgressView();
        }
    }

    public CircleDialog(Context context) {
        super(context);
    }

    /**
     * 更新界面
     */
    public final void updateProgressView() {
        // Needs the views bound in onCreate; before that the fields are null and this throws
        // NullPointerException. The title is left INVISIBLE, which keeps its layout space.
        if (!TextUtils.isEmpty(null)) {
            tvTitle.setText(null);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
        }

        // 有进度时才更新
        if (progress != 0) {
            // For example, progress 45 sets the bar to 45 and the label to "45%".
            progressBar.setProgress(progress);
            tvProgress.setText(progress + "%");
        }
    }

}
