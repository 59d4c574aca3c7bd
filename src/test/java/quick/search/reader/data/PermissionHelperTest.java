package quick.search.reader.data;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    @Test
    public void probe() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("PROBE dir0 " + Environment.getExternalStorageDirectory());
        System.out.println("PROBE add " + org.robolectric.shadows.ShadowEnvironment.addExternalDir("sd"));
        System.out.println("PROBE default " + Environment.isExternalStorageManager() + " dir " + Environment.getExternalStorageDirectory());
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        System.out.println("PROBE granted " + Environment.isExternalStorageManager());
        shadowOf(app).denyPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        System.out.println("PROBE denied " + Environment.isExternalStorageManager());
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        System.out.println("PROBE appops " + Environment.isExternalStorageManager());
    }
}
