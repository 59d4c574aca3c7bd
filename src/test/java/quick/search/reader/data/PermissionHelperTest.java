/*
 * Checks the all-files access flow when the add-book screen asks for a book file: the interstitial
 * is closed first, then the system settings page is requested. A cancelled result brings a dialog
 * whose 是 answer requests the settings page again. allFilesAccess sets the app op the way the
 * settings page would, and is public so other tests can grant or deny access too.
 */
package quick.search.reader.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import quick.search.reader.AppDriver;
import quick.search.reader.R;
import quick.search.reader.activity.AddsjActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /** Sets all-files access as the system settings page would (needs an external dir). */
    public static void allFilesAccess(int mode) {
        ShadowEnvironment.addExternalDir("sd");
        Application app = RuntimeEnvironment.getApplication();
        // Sets the mode for this app's own uid and package name, so MODE_ERRORED here means access
        // is denied.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void deniedAccessBringsTheSettingsDialogWhichAsksAgain() {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        AddsjActivity add = Robolectric.buildActivity(AddsjActivity.class).setup().get();
        add.findViewById(R.id.bookFile).performClick();
        AppDriver.idle();
        // the interstitial comes first, then the permission
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        AppDriver.click(add, "关闭");
        IntentForResult settings = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        assertEquals("package:" + add.getPackageName(), settings.intent.getDataString());

        // Returning RESULT_CANCELED while access is still denied makes the screen show a dialog
        // rather than relaunch settings itself, which the null check after idling confirms.
        shadowOf(add).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        AppDriver.idle();
        assertNull(shadowOf(add).getNextStartedActivityForResult());
        AppDriver.click(AppDriver.dialog(), "是");
        IntentForResult again = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, again.intent.getAction());
        // The second request uses code 1025; the test pins that value as it stands.
        assertEquals(1025, again.requestCode);
    }
}
