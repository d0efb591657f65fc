/*
 * Builds views directly on a plain Activity that Robolectric has set up. The Barrier test measures
 * and lays out a ConstraintLayout by hand, then reads the position of a view constrained to the
 * barrier. The CircleDialog test sets progress before show() and reads the bar, the percentage
 * text and the title's visibility. It then shows a second dialog after the activity has finished.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellenex.hotfist.dialog.CircleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import widget.Barrier;

/** The views no screen builds: the constraint Barrier and the progress dialog. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Adds a view 50 high with the given width; a startToEnd of -1 leaves the start unconstrained,
     * otherwise the view starts at that id's end.
     */
    private View child(ConstraintLayout layout, int width, int startToEnd) {
        View view = new View(activity);
        view.setId(View.generateViewId());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, 50);
        params.startToEnd = startToEnd;
        layout.addView(view, params);
        return view;
    }

    @Test
    public void viewAfterEndBarrierStartsPastTheWidestReference() {
        ConstraintLayout layout = new ConstraintLayout(activity);
        // narrow spans 0 to 100 and wide spans 0 to 200, as neither has a horizontal constraint.
        View narrow = child(layout, 100, -1);
        View wide = child(layout, 200, -1);
        Barrier barrier = new Barrier(activity);
        barrier.setId(View.generateViewId());
        barrier.setType(6);
        barrier.setReferencedIds(new int[] {narrow.getId(), wide.getId()});
        layout.addView(barrier);
        // Added after the barrier and constrained to start at its end.
        View after = child(layout, 30, barrier.getId());

        // Measure and layout are driven by hand on a 1000 by 500 area; the layout is never
        // attached to a window.
        layout.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 500);
        // The barrier sits at the larger right edge, 200 from wide rather than 100 from narrow, so
        // after starts at 200.
        assertEquals(200, after.getLeft());
    }

    @Test
    public void progressDialogShowsItsPercentage() {
        CircleDialog dialog = new CircleDialog(activity);
        // Set before show(), so this value is what the views display once the dialog appears.
        dialog.progress = 40;
        dialog.show();
        assertEquals(40, dialog.progressBar.getProgress());
        assertEquals("40%", dialog.tvProgress.getText().toString());
        assertEquals(View.INVISIBLE, dialog.tvTitle.getVisibility());
        // a closing screen shows no dialog
        activity.finish();
        CircleDialog late = new CircleDialog(activity);
        late.show();
        assertFalse(late.isShowing());
    }
}
