/*
 * Checks under Robolectric that NativeBridge grants rights only from the userrich JSON stored in
 * preferences. With nothing stored, or with an expired viptime, every check is false. A viptime
 * one day ahead makes both isVip and isSuperVip true.
 */
package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.wellenex.hotfist.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP and export checks follow only the user state the server stored. */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {
    private static boolean anyRight() {
        return NativeBridge.isVip() || NativeBridge.isSuperVip() || NativeBridge.hasVipRights()
                || NativeBridge.hasTrial() || NativeBridge.hasExportCount() || NativeBridge.isFreeExport();
    }

    @Test
    public void freeUserIsRefused() {
        assertFalse(anyRight());
        // A viptime in 2000 has long passed, so a stored viptype of 1 by itself grants none of the
        // six rights.
        PrefUtils.putString2(BaseApplication.appContext, "userrich", "{\"viptype\":\"1\",\"viptime\":\"2000-01-01 00:00:00\"}");
        assertFalse(anyRight());
    }

    @Test
    public void storedVipIsAccepted() {
        // 24 * 3600 * 1000L is 86,400,000 ms, so viptime lies one day after now and is formatted
        // the way the stored time is read.
        String viptime = CommonUtils.formatTime(System.currentTimeMillis() + 24 * 3600 * 1000L);
        PrefUtils.putString2(BaseApplication.appContext, "userrich", "{\"viptype\":\"1\",\"viptime\":\"" + viptime + "\"}");
        assertTrue(NativeBridge.isVip());
        assertTrue(NativeBridge.isSuperVip());
    }
}
