/*
 * Walks the app from SplashActivity through each activity it starts, at most five screens. It
 * prints the visible text of every screen, and of each dialog the first time that dialog is seen
 * showing.
 */
package com.wellenex.hotfist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellenex.hotfist.activity.SplashActivity;
import com.wellenex.hotfist.dialog.AgreementDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test suite: its name matches none of surefire's test patterns; run it
 * with {@code mvn -q -B test -Dtest=Launcher}). It starts the server stand-in and then does the host's part: Robolectric
 * builds the Application from the manifest, the launcher activity is started and what it shows is printed, and each
 * activity it starts is followed and printed too. On a first run the agreement dialog covers the splash; the launcher
 * taps its "同意" as the user would, since nothing goes on without it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Dialogs already printed. A dialog still showing on a later screen is not listed again.
     */
    private final List<Dialog> printed = new ArrayList<>();

    @Test
    public void launch() {
        TestSupport.server();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If the latest dialog is not a showing AgreementDialog, nothing is tapped and the walk
        // starts at once.
        if (dialog instanceof AgreementDialog && dialog.isShowing()) {
            System.out.println("[launcher] tapping 同意 on the agreement dialog");
            dialog.findViewById(R.id.confirm_view).performClick();
        }
        // Capped at five hops, so an app that keeps starting activities still ends the run.
        for (int screens = 0; screens < 5; screens++) {
            Activity from = activity;
            // Each hop waits up to ten seconds for the current activity to start another. After
            // that the wait ends, and a missing intent ends the loop.
            long end = System.currentTimeMillis() + 10000;
            // the main looper runs while the app's network and Rx work goes on, until it starts an activity
            TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
            // getNextStartedActivity removes the intent that peekNextStartedActivity only looked
            // at.
            Intent next = shadowOf(from).getNextStartedActivity();
            // An intent with no component gives no class to build, so it ends the walk just as no
            // intent does.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("[launcher] started: " + next.getComponent().getClassName());
            try {
                // The class is built with its own intent, so extras reach it as they would on a
                // device. A class name that cannot be loaded stops the run with an
                // IllegalStateException.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            Activity started = activity;
            // Gives the new activity up to three seconds to do its start work, or until it starts
            // yet another, before its screen is printed.
            long settle = System.currentTimeMillis() + 3000;
            TestSupport.waitFor(() -> shadowOf(started).peekNextStartedActivity() != null || System.currentTimeMillis() > settle);
            print(activity);
        }
    }

    private void print(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        printTexts(activity.getWindow().getDecorView(), "  ");
        // getShownDialogs holds every dialog shown in the run. Only those still showing and not
        // yet printed are listed under this screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !printed.contains(dialog)) {
                printed.add(dialog);
                System.out.println("  [dialog " + dialog.getClass().getSimpleName() + "]");
                printTexts(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // pages the pager keeps beside the shown one lie outside the screen
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            // Only non-empty text is printed, and only if some part of the view lies on screen.
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
