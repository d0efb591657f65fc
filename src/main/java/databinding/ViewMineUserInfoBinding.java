/*
 * Holds the user info screen's nickname field, phone number text, phone state text and bind button
 * as final fields, plus the title bar's own TitleBarBinding, all set once in the constructor; the
 * root layout is not kept.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindings.TitleBarBinding;

/**
 * View binding of the user info screen (R.layout.activity_user_info), built by UserInfoActivity.
 */
public final class ViewMineUserInfoBinding {
    public final EditText nicknameEdit;
    public final TitleBarBinding titleBar;
    public final TextView phoneBindButton;
    public final TextView phoneStateText;
    public final TextView phoneText;

    public ViewMineUserInfoBinding(LinearLayout rootView, EditText nicknameEdit, TitleBarBinding titleBar,
            TextView phoneBindButton, TextView phoneStateText, TextView phoneText) {
        this.nicknameEdit = nicknameEdit;
        this.titleBar = titleBar;
        this.phoneBindButton = phoneBindButton;
        this.phoneStateText = phoneStateText;
        this.phoneText = phoneText;
    }
}
