/*
 * Holds the profile page's views as public final fields: the scrolling root, the avatar and badge
 * images, a column of row layouts, two card layouts and the text views for the user and VIP
 * details. Unlike the make page binding it does no lookup of its own; whoever builds it supplies
 * every view through the public constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * View binding of the profile page layout (R.layout.fragment_mine), built by MineFragment.
 */
public final class FragmentMineBinding {
    public final ScrollView root;
    public final ImageView avatarImage;
    public final ImageView vipBadgeImage;
    public final LinearLayout firstRowLayout;
    public final LinearLayout secondRowLayout;
    public final LinearLayout thirdRowLayout;
    public final LinearLayout fourthRowLayout;
    public final LinearLayout fifthRowLayout;
    public final RelativeLayout vipCardLayout;
    public final RelativeLayout actionCardLayout;
    public final TextView openVipHintText;
    public final TextView userIdText;
    public final TextView nicknameText;
    public final TextView userTypeText;
    public final TextView vipActionText;
    public final TextView vipExpiryText;

    /**
     * Stores each argument as given with no null checks, so a binding is only as complete as the
     * views passed in.
     */
    public FragmentMineBinding(ScrollView root, ImageView avatarImage, ImageView vipBadgeImage,
            LinearLayout firstRowLayout, LinearLayout secondRowLayout, LinearLayout thirdRowLayout,
            LinearLayout fourthRowLayout, LinearLayout fifthRowLayout, RelativeLayout vipCardLayout,
            RelativeLayout actionCardLayout, TextView openVipHintText, TextView userIdText,
            TextView nicknameText, TextView userTypeText, TextView vipActionText, TextView vipExpiryText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.vipBadgeImage = vipBadgeImage;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthRowLayout = fourthRowLayout;
        this.fifthRowLayout = fifthRowLayout;
        this.vipCardLayout = vipCardLayout;
        this.actionCardLayout = actionCardLayout;
        this.openVipHintText = openVipHintText;
        this.userIdText = userIdText;
        this.nicknameText = nicknameText;
        this.userTypeText = userTypeText;
        this.vipActionText = vipActionText;
        this.vipExpiryText = vipExpiryText;
    }
}
