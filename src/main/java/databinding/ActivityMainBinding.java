/*
 * Looks up each named view once in the inflated layout and keeps it in a final field, so callers
 * use these fields instead of repeated findViewById calls. inflate is the only way to build a
 * binding; getRoot then gives the view to set as the screen content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.customview.NoSlidingViewPager;

/**
 * View binding of the main screen (R.layout.activity_main), built by MainActivity: the page
 * content with its pager, the panel shown above the keyboard (insert pause, play) and the option
 * panel with the bottom navigation.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final LinearLayout contentLayout;
    public final NoSlidingViewPager viewPager;
    public final LinearLayout keyboardPanel;
    public final TextView insertPauseButton;
    public final TextView playButton;
    public final LinearLayout optionPanel;
    public final BottomNavigationView bottomNavigation;

    /**
     * findViewById returns null when an id is missing from the layout, so a renamed id shows up as
     * a null field at runtime, not as a build error.
     */
    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.keyboardPanel = rootView.findViewById(R.id.keyboard_panel);
        this.insertPauseButton = rootView.findViewById(R.id.insert_pause_button);
        // The field name differs from its id, keyboard_play_button.
        this.playButton = rootView.findViewById(R.id.keyboard_play_button);
        this.optionPanel = rootView.findViewById(R.id.option_panel);
        this.bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not resolved against one; the
        // layout's root must be a LinearLayout, or the cast below throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding((LinearLayout) root);
    }
}
