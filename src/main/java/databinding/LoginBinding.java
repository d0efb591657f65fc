/*
 * Gathers the login screen's views into final fields, filled once by the constructor.
 * LoginActivity and its listeners reach the phone, SMS code and image-code inputs directly, along
 * with the agreement checkbox and its links, the captcha row with its image and divider line, and
 * the WeChat entry.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the login screen (R.layout.activity_login), built by LoginActivity. The login listeners read
 * the SMS code field as smsCodeEdit, the image-code field as imageCodeEdit, the "get code" text as
 * sendCodeButton and the clear-phone icon as clearPhoneButton.
 */
public final class LoginBinding {
    public final Button loginButton;
    public final CheckBox agreementCheckBox;
    public final EditText smsCodeEdit;
    public final EditText imageCodeEdit;
    public final EditText phoneEdit;
    public final ImageView captchaImage;
    public final ImageView backImage;
    public final ImageView clearPhoneButton;
    public final LinearLayout weChatLayout;
    public final LinearLayout agreementLayout;
    public final LinearLayout captchaLayout;
    public final TextView userAgreementText;
    public final TextView sendCodeButton;
    public final TextView sendCodeText;
    public final TextView privacyPolicyText;
    public final View captchaLine;

    /**
     * The parameters carry layout-style names such as codeEdit and captchaEdit, while the fields
     * carry the names the listeners read. The root layout argument is not stored.
     */
    public LoginBinding(LinearLayout rootView, Button loginButton, CheckBox agreementCheckBox, EditText codeEdit,
            EditText captchaEdit, EditText phoneEdit, ImageView captchaImage, ImageView backImage,
            LinearLayout weChatLayout, LinearLayout agreementLayout, LinearLayout captchaLayout,
            TextView userAgreementText, TextView sendCodeText, TextView privacyPolicyText, View captchaLine) {
        this.loginButton = loginButton;
        this.agreementCheckBox = agreementCheckBox;
        // codeEdit is kept as smsCodeEdit and captchaEdit as imageCodeEdit, so a listener reading
        // smsCodeEdit gets exactly the view passed as codeEdit.
        this.smsCodeEdit = codeEdit;
        this.imageCodeEdit = captchaEdit;
        this.phoneEdit = phoneEdit;
        this.captchaImage = captchaImage;
        this.backImage = backImage;
        this.clearPhoneButton = backImage;
        this.weChatLayout = weChatLayout;
        this.agreementLayout = agreementLayout;
        this.captchaLayout = captchaLayout;
        this.userAgreementText = userAgreementText;
        this.sendCodeButton = userAgreementText;
        this.sendCodeText = sendCodeText;
        this.privacyPolicyText = privacyPolicyText;
        this.captchaLine = captchaLine;
    }
}
