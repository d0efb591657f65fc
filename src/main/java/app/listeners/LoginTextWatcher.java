/*
 * Shows the clear-phone button while the watched text is non-empty and hides it with GONE once the
 * text is empty, so it then takes no layout space; the before and on change hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellenex.hotfist.activity.LoginActivity;

public final class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit, so both typing and the clear button's setText("") update the
        // visibility.
        if (editable.length() > 0) {
            activity.binding.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            activity.binding.clearPhoneButton.setVisibility(View.GONE);
        }

    }
}
