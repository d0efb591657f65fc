/*
 * Click handler for the synthesis button. Users who need to log in are sent to LoginActivity
 * first. Otherwise speed and pitch are read from the two seek bars, and the flow splits on the
 * host's feature. Feature "1" needs non-blank text and super VIP before startSynthesis. Other
 * features derive a work name from the text, let the user edit it in an InputDialog, and start
 * synthesis only when the dialog confirms a valid name.
 */
package app.make;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.wellenex.hotfist.R;
import com.wellenex.hotfist.activity.LoginActivity;
import com.wellenex.hotfist.dialog.InputDialog;

import java.util.regex.Pattern;

import app.common.NativeBridge;
import app.common.PrefUtils;

/**
 * 合成点击回调
 */
public final class MakeClickListener implements View.OnClickListener {

    public final MakeFragment host;

    public MakeClickListener(MakeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Login is forced only when the user is qualified and not yet logged in; every other
        // combination continues to synthesis.
        if (PrefUtils.isQualified(host.getContext()) && !PrefUtils.isLoggedIn(host.getContext())) {
            LoginActivity.start(host.getActivity(), "");
        } else {
            String content = "";

            // Progress is shifted down by 100, so progress 100 gives 0, 150 gives 50 and 40 gives
            // -60. Pitch uses the same shift.
            host.speed = host.binding.speedSeekBar.getProgress() - 100;
            Log.d("MakeFragment", "当前的语速是：" + host.speed);

            host.pitch = host.binding.pitchSeekBar.getProgress() - 100;
            Log.d("MakeFragment", "当前的语调是：" + host.pitch);

            if ("1".equals(host.feature)) {
                // 如果主播类型是超级主播就需要判断当前用户是否开通了VIP
                content = host.binding.editText.getText().toString();//输入的内容

                // This path trims before the empty check, so whitespace-only text is rejected
                // here. It sets playState only after both checks pass.
                if (TextUtils.isEmpty(content.trim())) {
                    NativeBridge.showToast("请输入内容");
                } else {
                    // 是否开通了超级会员
                    if (!NativeBridge.isSuperVip()) {
                        NativeBridge.showToast("当前使用的是超级主播，需要开通超级会员才能使用");
                    } else {
                        host.playState = 1;
                        host.startSynthesis();
                    }
                }
            } else {
                // playState is set before any check on this path, so it is already 1 when the
                // empty-text return or a cancelled dialog ends the click.
                host.playState = 1;
                // 作品名称
                String audioName = host.binding.editText.getText().toString();
                // The raw text is checked, not the trimmed text, so whitespace-only input passes.
                // It then becomes an empty suggested name after the next step.
                if (TextUtils.isEmpty(audioName)) {
                    NativeBridge.showToast("请先输入文本内容");
                    return;
                }
                String contentLimit;
                if (audioName != null) {
                    // The \s* branch matches every run of whitespace, so all whitespace is
                    // removed. For example, "Hello world\n" becomes "Helloworld".
                    contentLimit = Pattern.compile("\\s*|\t|\r|\n").matcher(audioName).replaceAll("");
                } else {
                    contentLimit = "";
                }
                // Truncation to 10 happens before punctuation is stripped, so the name can end up
                // shorter than 10. Example: "Hi, there! Friend" becomes "Hi,there!Friend", then
                // "Hi,there!F", then "HithereF".
                if (contentLimit.length() > 10) {
                    contentLimit = contentLimit.substring(0, 10);
                }
                String regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]+";
                host.workName = contentLimit.replaceAll(regEx, "");

                InputDialog dialog = new InputDialog(host.requireActivity());
                dialog.title = "作品名称";
                dialog.hint = "请输入作品名称";
                dialog.text = host.workName;
                dialog.setOnClickBottomListener(new InputDialog.OnClickBottomListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // The suggested name is replaced by whatever the dialog holds at confirm
                        // time. A failed check shows a toast and leaves the dialog open for
                        // another try.
                        host.workName = dialog.text;
                        if (TextUtils.isEmpty(host.workName)) {
                            NativeBridge.showToast("请输入作品名称");
                        } else if (host.workName.length() > 30) {
                            NativeBridge.showToast("作品名称不能超过30字");
                        } else {
                            dialog.dismiss();

                            // The 30-character limit is checked before this suffix is added, so
                            // the final name can exceed 30 by the suffix length. startSynthesis
                            // runs with the suffixed name already stored in workName.
                            host.workName = host.workName + host.getResources().getString(R.string.work_name_suffix);
                            host.startSynthesis();
                        }
                    }
                });
                dialog.show();
            }
        }
    }
}
