/*
 * Detects the soft keyboard opening or closing from changes in the window's visible height, and
 * rearranges the main activity's panels to match. A global-layout listener on the decor view
 * compares each visible height with the last accepted one. A drop of more than 200 px counts as
 * opening, and a rise of more than 200 px as closing. attach builds a watcher and stores the
 * listener, which the handler casts to MainActivityCallback. Each change posts a sticky event, so
 * subscribers registered later still get the latest state.
 */
package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.wellenex.hotfist.bean.event.PubEventBus;

import org.greenrobot.eventbus.EventBus;

import ui.listener.MainActivityCallback;

public final class SoftKeyboardWatcher {
    /**
     * A lastHeight of 0 means no height has been recorded yet; the first layout pass only records
     * it.
     */
    public int lastHeight;
    public Listener listener;
    public View decorView;

    public SoftKeyboardWatcher(Activity activity) {

        decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int i = rect.height();
                System.out.println(i + "");
                if (SoftKeyboardWatcher.this.lastHeight == 0) {
                    SoftKeyboardWatcher.this.lastHeight = i;
                } else if (SoftKeyboardWatcher.this.lastHeight != i) {
                    // For example, a visible height going from 1800 to 1000 is a drop of 800 and
                    // counts as the keyboard opening.
                    if (SoftKeyboardWatcher.this.lastHeight - i > 200) {
                        Listener listener = SoftKeyboardWatcher.this.listener;
                        if (listener != null) {

                            // Any Listener that is not a MainActivityCallback makes this cast
                            // throw ClassCastException.
                            MainActivityCallback callback = (MainActivityCallback) listener;
                                 callback.activity.binding.keyboardPanel.setVisibility(View.VISIBLE);
                                 callback.activity.binding.optionPanel.setVisibility(View.GONE);
                                 LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) callback.activity.binding.contentLayout.getLayoutParams();
                                 layoutParams.bottomMargin = 0;
                                 callback.activity.binding.contentLayout.setLayoutParams(layoutParams);
                                 ViewGroup.MarginLayoutParams layoutParams2 = (LinearLayout.LayoutParams) callback.activity.binding.keyboardPanel.getLayoutParams();
                                 // The bottom margin equals the height the keyboard took, which
                                 // lifts the panel above it. lastHeight still holds the old value
                                 // at this point, so 1800 - 1000 gives 800.
                                 layoutParams2.setMargins(0, 0, 0, lastHeight - i);
                                 callback.activity.binding.keyboardPanel.setLayoutParams(layoutParams2);
                                 PubEventBus pubEventBus = new PubEventBus("hideOptButton", 0, "");
                                 EventBus.getDefault().postSticky(pubEventBus);


                        }
                        // lastHeight changes only after a shift of more than 200 px, so smaller
                        // shifts keep being compared with the last accepted height.
                        SoftKeyboardWatcher.this.lastHeight = i;
                    } else if (i - SoftKeyboardWatcher.this.lastHeight > 200) {
                        Listener listener2 = SoftKeyboardWatcher.this.listener;
                        if (listener2 != null) {
                            MainActivityCallback callback = (MainActivityCallback) listener2;
                            {
                             callback.activity.binding.keyboardPanel.setVisibility(View.GONE);
                             callback.activity.binding.optionPanel.setVisibility(View.VISIBLE);
                             LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) callback.activity.binding.contentLayout.getLayoutParams();
                             callback.activity.binding.contentLayout.setLayoutParams(layoutParams);
                             ViewGroup.MarginLayoutParams layoutParams2 = (LinearLayout.LayoutParams) callback.activity.binding.keyboardPanel.getLayoutParams();
                             // Closing clears the keyboard margin and shows the option panel
                             // again. The content layout's params are set back without change.
                             layoutParams2.setMargins(0, 0, 0, 0);
                             callback.activity.binding.keyboardPanel.setLayoutParams(layoutParams2);
                             PubEventBus pubEventBus = new PubEventBus("showOptButton", 0, "");
                             EventBus.getDefault().postSticky(pubEventBus);
                            }

                        }
                        SoftKeyboardWatcher.this.lastHeight = i;
                    }
                }
            }
        });
    }

    public static void attach(Activity activity, Listener listener) {
        new SoftKeyboardWatcher(activity).setOnSoftKeyBoardChangeListener(listener);
    }
    private void setOnSoftKeyBoardChangeListener(Listener onSoftKeyBoardChangeListener) {
        this.listener = onSoftKeyBoardChangeListener;
    }

    /**
     * A marker type with no methods; the work runs through the MainActivityCallback cast.
     */
    public interface Listener {
    }
}
