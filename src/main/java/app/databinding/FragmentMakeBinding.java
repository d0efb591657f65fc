/*
 * Holds typed references to the make page's views, found once by bind so that MakeFragment reads
 * them as fields. bind looks up each required id in a fixed order inside a labeled block. The
 * first missing view breaks out of the block, and the id being looked up at that moment names the
 * view in the exception. Only bind can build an instance, so every field of a returned binding is
 * non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellenex.hotfist.R;

/**
 * View binding of the make page layout (R.layout.fragment_make), built by MakeFragment.
 */
public final class FragmentMakeBinding {
    /**
     * The inflated layout root, cast from the view that bind receives; MakeFragment returns it
     * from onCreateView.
     */
    public final LinearLayout root;
    public final ImageView speakerHead;
    public final TextView speakerName;
    public final TextView clearText;
    public final EditText editText;
    public final TextView wordCount;
    public final TextView progressText;
    public final LinearLayout buttonLayout;
    /**
     * MakeFragment sets both seek bars to the speaker's speed or pitch plus 100.
     */
    public final SeekBar speedSeekBar;
    public final SeekBar pitchSeekBar;
    public final TextView playButton;
    public final TextView makeButton;

    private FragmentMakeBinding(LinearLayout root, ImageView speakerHead, TextView speakerName, TextView clearText,
            EditText editText, TextView wordCount, TextView progressText, LinearLayout buttonLayout,
            SeekBar speedSeekBar, SeekBar pitchSeekBar, TextView playButton, TextView makeButton) {
        this.root = root;
        this.speakerHead = speakerHead;
        this.speakerName = speakerName;
        this.clearText = clearText;
        this.editText = editText;
        this.wordCount = wordCount;
        this.progressText = progressText;
        this.buttonLayout = buttonLayout;
        this.speedSeekBar = speedSeekBar;
        this.pitchSeekBar = pitchSeekBar;
        this.playButton = playButton;
        this.makeButton = makeButton;
    }

    public static FragmentMakeBinding bind(View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that was not found.
        int id;
        // Views are checked in field order, so when several are missing only the first one is
        // reported.
        missingId: {
            id = R.id.speaker_head;
            ImageView speakerHead = rootView.findViewById(id);
            if (speakerHead == null) {
                break missingId;
            }
            id = R.id.speaker_name;
            TextView speakerName = rootView.findViewById(id);
            if (speakerName == null) {
                break missingId;
            }
            id = R.id.clear_text;
            TextView clearText = rootView.findViewById(id);
            if (clearText == null) {
                break missingId;
            }
            id = R.id.make_edit_text;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.word_count;
            TextView wordCount = rootView.findViewById(id);
            if (wordCount == null) {
                break missingId;
            }
            id = R.id.make_progress_text;
            TextView progressText = rootView.findViewById(id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.make_button_layout;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }
            id = R.id.speed_seek_bar;
            SeekBar speedSeekBar = rootView.findViewById(id);
            if (speedSeekBar == null) {
                break missingId;
            }
            id = R.id.pitch_seek_bar;
            SeekBar pitchSeekBar = rootView.findViewById(id);
            if (pitchSeekBar == null) {
                break missingId;
            }
            id = R.id.play_button;
            TextView playButton = rootView.findViewById(id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.make_button;
            TextView makeButton = rootView.findViewById(id);
            if (makeButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root view is not a LinearLayout.
            return new FragmentMakeBinding((LinearLayout) rootView, speakerHead, speakerName, clearText, editText,
                    wordCount, progressText, buttonLayout, speedSeekBar, pitchSeekBar, playButton, makeButton);
        }
        // getResourceName gives the full package:type/entry name, here ending in id/ and the
        // missing view's name, e.g. id/speaker_head, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
