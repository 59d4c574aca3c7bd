/*
 * Entry screen that decides whether to show the policy dialog before opening LauncherActivity.
 * Accepting, declining and the case where no dialog is shown each finish this activity, and only
 * acceptance or the no-dialog case opens the launcher.
 */
package quick.search.reader.activity;

import android.content.Intent;

import quick.search.reader.R;
import quick.search.reader.base.BaseActivity;
import quick.search.reader.view.PolicyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {
        boolean dialogShown = PolicyDialog.showIfNeeded(this, new PolicyDialog.PolicyListener() {
            @Override
            public void onAccept() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDecline() {
                finish();
            }
        });
        // When showIfNeeded reports that no dialog was shown, go to the launcher here rather than
        // waiting for onAccept.
        if (!dialogShown) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

}
