/*
 * Text watcher for the make screen's editor. After every edit it caps the text at 20000
 * characters, shows the current count, and stores the whole text in preferences under
 * "cacheMakeText".
 */
package app.make;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellenex.hotfist.BaseApplication;

import app.common.PrefUtils;

/**
 * 字数计数
 */
public final class CharCountWatcher implements TextWatcher {
    public final MakeFragment host;

    public CharCountWatcher(MakeFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (host.binding.editText == null) {
            return;
        }
        // setText re-enters afterTextChanged, and that inner pass sees exactly 20000 characters,
        // skips this branch and updates the count and cache itself. Example: pasting up to 20005
        // characters keeps the first 20000 and puts the cursor at the end.
        if (editable.length() > 20000) {
            host.binding.editText.setText(editable.toString().substring(0, 20000));
            host.binding.editText.setSelection(20000);
        }

        //显示当前字数
        host.binding.wordCount.setText("字数 " + host.binding.editText.getText().length());
        // 缓存当前编辑文本
        PrefUtils.putString2(BaseApplication.appContext , "cacheMakeText", host.binding.editText.getText().toString());
    }
}
