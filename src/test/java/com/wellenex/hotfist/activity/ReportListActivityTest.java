/*
 * Checks ReportListActivity through tapReason, a helper that ReportActivityTest also uses. It
 * resets the StubServer, opens the list with wkId and reportType extras, waits until four reasons
 * are loaded and the wanted row is bound, then checks that row's label, taps it and returns the
 * intent the list started. The test confirms that this intent targets ReportActivity and carries
 * the same extras plus a JSON reportStr holding the tapped reason's btagid.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {
    /** Opens the reasons as the mine screen does, waits for the stand-in's list, taps the reason in this row. */
    static Intent tapReason(int row, String name) {
        TestSupport.server();
        PrefUtils.putBoolean2(BaseApplication.appContext, "isEntry");
        Intent intent = new Intent(BaseApplication.appContext, ReportListActivity.class)
                .putExtra("wkId", "111111").putExtra("reportType", "1");
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class, intent).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Both conditions are needed: the count shows the server's list has arrived, and a
        // non-null holder shows the row is laid out, so its view exists to click.
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 4
                && recycler.findViewHolderForAdapterPosition(row) != null);
        View item = recycler.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(name, ((TextView) item.findViewById(R.id.tv_tag_content)).getText().toString());
        item.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void reasonsListedAndTappedReasonOpensTheForm() {
        Intent form = tapReason(1, "违法违规");
        assertEquals(ReportActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("111111", form.getStringExtra("wkId"));
        assertEquals("1", form.getStringExtra("reportType"));
        // Row 1 carries btagid "2", just as row 0 gives btagid 1 in ReportActivityTest.
        assertEquals("2", JsonParser.parseString(form.getStringExtra("reportStr")).getAsJsonObject().get("btagid").getAsString());
    }
}
