/*
 * Calls two AppUtils members directly. One builds the intent for a permission, which must lead to
 * this app's details settings page. The other is requireNonNullWithMessage, whose exception must
 * name the value and point at its caller.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppUtils;

/** AppUtils' permission-settings intent and its null checks, which no screen reaches. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void permissionLeadsToTheAppsSettingsPage() {
        Intent intent = new AppUtils().vpnPermissionIntent(RuntimeEnvironment.getApplication(), "android.permission.RECORD_AUDIO");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data is a package: URI naming the app under test.
        assertEquals("package:com.wellenex.hotfist", intent.getDataString());
    }

    @Test
    public void nullCheckFailsAtItsCaller() {
        try {
            AppUtils.requireNonNullWithMessage(null, "binding");
            fail();
        } catch (NullPointerException e) {
            assertEquals("binding must not be null", e.getMessage());
            // The first stack frame must be this test method, so the helper's own frame is not at
            // the top of the trace.
            assertEquals("nullCheckFailsAtItsCaller", e.getStackTrace()[0].getMethodName());
        }
    }
}
