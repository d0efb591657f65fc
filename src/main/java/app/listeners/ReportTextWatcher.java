/*
 * Keeps the report screen's character counter in step with its text field, showing the current
 * length against 200 after every edit; for example, 15 characters display as "15/200". It only
 * shows the count and does not limit input.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellenex.hotfist.activity.ReportActivity;

public final class ReportTextWatcher implements TextWatcher {

    public final ReportActivity activity;

    public ReportTextWatcher(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.binding.textCount.setText(editable.length() + "/200");
    }
}
