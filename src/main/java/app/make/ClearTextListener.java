/*
 * Handles the clear-text confirmation dialog on the make page: both buttons close the dialog, and
 * confirm also empties the fragment's edit box through its binding.
 */
package app.make;

import com.wellenex.hotfist.dialog.RemindDialog;

/**
 * 清除文本确认：清空编辑框（CharCountWatcher 随之更新字数和缓存）
 */
public final class ClearTextListener implements RemindDialog.OnClickBottomListener {

    public final MakeFragment fragment;

    public final RemindDialog dialog;

    public ClearTextListener(MakeFragment fragment, RemindDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        // Runs after dismiss, so the dialog is gone before the edit box's watchers react to the
        // empty text.
        fragment.binding.editText.setText("");
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
