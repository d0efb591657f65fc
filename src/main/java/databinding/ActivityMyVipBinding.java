/*
 * Holds the views of the VIP centre screen as final fields, so MyVipActivity reaches each one
 * directly instead of looking it up. The constructor fills every field once and nothing reassigns
 * them: the two ImageView tabs, the two option rows, the back row, the recycler list, the badge
 * and the text views for title, price, status, notice, agreement, help and payment.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the VIP centre (R.layout.activity_my_vip), built by MyVipActivity.
 */
public final class ActivityMyVipBinding {
    public final ImageView vipTab;
    public final ImageView normalTab;
    public final LinearLayout optionOne;
    public final LinearLayout optionTwo;
    public final LinearLayout backButton;
    public final RecyclerView vipRecycler;
    public final RelativeLayout vipBadge;
    public final TextView title;
    public final TextView payButton;
    public final TextView headerBar;
    public final TextView agreementText;
    public final TextView helpText;
    public final TextView noticeText;
    public final TextView priceText;
    public final TextView statusTitle;
    public final TextView statusSubtitle;
    public final TextView statusDescription;

    /**
     * Each argument is stored in the field of the same name. rootView is accepted but not stored,
     * so this binding offers no root view.
     */
    public ActivityMyVipBinding(RelativeLayout rootView, ImageView vipTab, ImageView normalTab, LinearLayout optionOne,
            LinearLayout optionTwo, LinearLayout backButton, RecyclerView vipRecycler, RelativeLayout vipBadge,
            TextView title, TextView payButton, TextView headerBar, TextView agreementText, TextView helpText,
            TextView noticeText, TextView priceText, TextView statusTitle, TextView statusSubtitle,
            TextView statusDescription) {
        this.vipTab = vipTab;
        this.normalTab = normalTab;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.backButton = backButton;
        this.vipRecycler = vipRecycler;
        this.vipBadge = vipBadge;
        this.title = title;
        this.payButton = payButton;
        this.headerBar = headerBar;
        this.agreementText = agreementText;
        this.helpText = helpText;
        this.noticeText = noticeText;
        this.priceText = priceText;
        this.statusTitle = statusTitle;
        this.statusSubtitle = statusSubtitle;
        this.statusDescription = statusDescription;
    }
}
