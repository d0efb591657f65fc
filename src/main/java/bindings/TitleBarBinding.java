/*
 * Finds the title bar's back button, title and right-hand button under a given root and wraps
 * them, failing fast when one is absent. bind is the only way to get an instance: it looks the ids
 * up in a fixed order and builds the binding only when all three exist.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellenex.hotfist.R;

/**
 * View binding of the title bar included by the screens (include id R.id.title_bar): the root, the
 * back button (ll_back), the title (R.id.title) and the right-hand button (tv_right_btn). The
 * screens read each view under more than one name: titleLayout; back, btnBack, backButton; title,
 * tvTitle, titleText; rightView, rightButton.
 */
public final class TitleBarBinding {
    public final RelativeLayout titleLayout;
    public final LinearLayout back;
    public final LinearLayout btnBack;
    public final LinearLayout backButton;
    public final TextView title;
    public final TextView tvTitle;
    public final TextView titleText;
    public final TextView rightView;
    public final TextView rightButton;

    /**
     * The constructor is private, so every instance comes from bind, with all three views
     * non-null.
     */
    private TitleBarBinding(RelativeLayout rootView, LinearLayout llBack, TextView title, TextView tvRightBtn) {
        this.titleLayout = rootView;
        this.back = llBack;
        this.btnBack = llBack;
        this.backButton = llBack;
        this.title = title;
        this.tvTitle = title;
        this.titleText = title;
        this.rightView = tvRightBtn;
        this.rightButton = tvRightBtn;
    }

    public static TitleBarBinding bind(View rootView) {
        // Holds the id of the last lookup, so after a break it names the view that was not found.
        int id;
        // Each failed lookup breaks out of this block to the throw below. For example, with
        // ll_back and title present but tv_right_btn absent, the message names tv_right_btn.
        missingId: {
            id = R.id.ll_back;
            LinearLayout llBack = rootView.findViewById(id);
            if (llBack == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tv_right_btn;
            TextView tvRightBtn = rootView.findViewById(id);
            if (tvRightBtn == null) {
                break missingId;
            }
            // The include's root must be a RelativeLayout; any other type throws
            // ClassCastException here.
            return new TitleBarBinding((RelativeLayout) rootView, llBack, title, tvRightBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
