/*
 * Copies the watched text into ServiceNewActivity.currentType as a String snapshot on each change;
 * the before and after hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellenex.hotfist.activity.ServiceNewActivity;

public final class ServiceTextWatcher implements TextWatcher {
    public final ServiceNewActivity activity;

    public ServiceTextWatcher(ServiceNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each change replaces the whole value with the full current text, which becomes an empty
        // string once the field is cleared.
        this.activity.currentType = charSequence.toString();
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}
