/*
 * Holds the settings screen's rows, the nested title bar binding and three text views, passed in
 * layout order and kept as typed final fields.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the settings screen (R.layout.activity_setting), built by SettingActivity. The update check
 * (UpdateInfoCallback) shows or hides infoText, the badge on the update row, as updateBadge.
 */
public final class SettingBinding {
    public final LinearLayout optionLayout;
    public final LinearLayout appInfoLayout;
    /**
     * The binding of the included title bar, so the screen reaches its back button and title
     * through it rather than by id.
     */
    public final TitleBarBinding titleBar;
    public final LinearLayout itemLayout;
    public final LinearLayout entryLayout;
    public final LinearLayout rowLayout;
    public final LinearLayout menuLayout;
    public final TextView optionText;
    public final TextView updateBadge;
    public final TextView versionText;

    /**
     * Argument order matters, because the eleven views are stored by position. infoText lands in
     * updateBadge, not in a field of its own name.
     */
    public SettingBinding(LinearLayout rootView, LinearLayout optionLayout, LinearLayout appInfoLayout,
            TitleBarBinding titleBar, LinearLayout itemLayout, LinearLayout entryLayout, LinearLayout rowLayout,
            LinearLayout menuLayout, TextView optionText, TextView infoText, TextView versionText) {
        this.optionLayout = optionLayout;
        this.appInfoLayout = appInfoLayout;
        this.titleBar = titleBar;
        this.itemLayout = itemLayout;
        this.entryLayout = entryLayout;
        this.rowLayout = rowLayout;
        this.menuLayout = menuLayout;
        this.optionText = optionText;
        this.updateBadge = infoText;
        this.versionText = versionText;
    }
}
