/*
 * Gives activities a shared setup: onCreate picks the status bar mode, stores this instance in
 * context and activity, applies an enter transition, runs onPreCreate, sets the getLayoutId
 * layout, binds ButterKnife views and then calls initData, so subclasses fill these hooks rather
 * than override onCreate. It also shows loading and failure tip dialogs, keeping the latest of
 * each so onDestroy can cancel them, unregisters the activity from EventBus when registered, and
 * routes request code 1025 results to turnSystemPermissionBack.
 */
package quick.search.reader.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    protected Context context;
    protected BaseActivity activity;

    /**
     * Latest loading dialog from showTip; dismissTipDialog hides it and onDestroy cancels it.
     */
    private QMUITipDialog tipDialog;
    private QMUITipDialog delayedTipDialog;

    /**
     * 设置布局ID
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    protected void onPreCreate() {}

    /**
     * 是否使用亮色状态栏
     *
     * @return true：是 false：否
     */
    protected boolean useLightStatusBar() {
        return false;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Each dialog's own dismissal is posted through the anchor view one second later; the field
     * keeps the latest for onDestroy.
     */
    protected void showDelayedTip(View anchor, String str) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(str);
        QMUITipDialog dialog = builder.create();
        delayedTipDialog = dialog;
        dialog.show();
        anchor.postDelayed(() -> dismissDelayedDialog(dialog), 1000L);
    }

    /**
     * onDestroy may already have cancelled the dialog before the delayed call runs.
     */
    private void dismissDelayedDialog(QMUITipDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each call replaces the held dialog with a new one, so dismissTipDialog and onDestroy act on
     * the newest only.
     */
    protected void showTip(String str) {
        tipDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(str);
        tipDialog = builder.create();
        tipDialog.show();
    }

    /**
     * Does nothing if showTip was never called; the reference is kept so onDestroy can still
     * cancel it.
     */
    protected void dismissTipDialog() {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
    }

    /**
     * Hook for subclasses, run when a result with request code 1025 comes back; the base version
     * only prints a line.
     */
    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition is set after super.finish so it applies to this activity closing.
        overridePendingTransition(2130771980, 2130771981);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 判断是否使用亮色状态栏
        if (useLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        // Set before the hooks and layout run so that onPreCreate and initData can already use
        // context and activity.
        context = this;
        activity = this;

        overridePendingTransition(2130772050, 2130772051);

        // onPreCreate runs before setContentView, so a subclass hook runs before any view of the
        // layout exists.
        onPreCreate();
        setContentView(getLayoutId());
        // 初始化黄油刀控件绑定框架
        ButterKnife.bind(this);

        // initData comes last, after ButterKnife has bound the views, so subclasses can use their
        // bound fields there.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here spares subclasses that register with EventBus from doing it
        // themselves; the check limits it to activities that are registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelling here keeps a dialog from outliving the activity; a delayed dismissal still
        // queued on its anchor then finds it not showing and does nothing.
        if (null != delayedTipDialog) {
            delayedTipDialog.cancel();
            delayedTipDialog = null;
        }
        if (null != tipDialog) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }
}
