/*
 * Holds the views of the report form, typed so the activity and its listeners need no casts,
 * including the nested title bar binding.
 */
package bindings;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellenex.hotfist.utils.FeedbackGridView;

/**
 * View binding of the report form (R.layout.activity_report), built by ReportActivity. The listeners read the
 * description, phone and counter views as descriptionEdit, phoneEdit and textCount.
 */
public final class ActivityReportBinding {
    /**
     * This is the same EditText as descriptionEdit; both names reach one view, so text set through
     * either shows in the form.
     */
    public final EditText etDescription;
    public final EditText descriptionEdit;
    public final EditText phoneEdit;
    public final TitleBarBinding titleBar;
    public final FeedbackGridView imageGrid;
    public final RecyclerView tagRecycler;
    public final TextView textCount;
    public final TextView tvBtagName;
    public final TextView btnSubmit;

    /**
     * The arguments follow the layout's order. etPhone is stored only as phoneEdit, and tvCount
     * only as textCount.
     */
    public ActivityReportBinding(LinearLayout rootView, EditText etDescription, EditText etPhone,
            TitleBarBinding titleBar, FeedbackGridView imageGrid, RecyclerView tagRecycler, TextView tvCount,
            TextView tvBtagName, TextView btnSubmit) {
        this.etDescription = etDescription;
        this.descriptionEdit = etDescription;
        this.phoneEdit = etPhone;
        this.titleBar = titleBar;
        this.imageGrid = imageGrid;
        this.tagRecycler = tagRecycler;
        this.textCount = tvCount;
        this.tvBtagName = tvBtagName;
        this.btnSubmit = btnSubmit;
    }
}
