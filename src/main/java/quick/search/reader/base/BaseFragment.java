/*
 * Base for QMUI fragments: onCreateView records the host activity and context, inflates
 * getLayoutId without a parent, binds ButterKnife to the root and calls onViewInflated, and
 * onViewCreated calls onFirstShow only once for each instance. Like the activity base, it shows
 * short-lived tip dialogs, routes request code 1025 results to turnSystemPermissionBack and, in
 * onDestroy, unregisters from EventBus when registered and cancels the dialogs it holds.
 */
package quick.search.reader.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected Context context;
    protected FragmentActivity hostActivity;

    /**
     * Cleared after the first onViewCreated, so onFirstShow is not repeated when the view is
     * created again for the same fragment instance.
     */
    private boolean needInit = true;

    protected abstract int getLayoutId();

    private QMUITipDialog tipDialog;
    private QMUITipDialog delayedTipDialog;

    protected void onViewInflated() {}

    protected void onFirstShow() {}

    /**
     * Info-icon tip shown for one second; the delayed dismissal runs on the anchor view's queue
     * and skips a dialog that onDestroy has already cancelled.
     */
    protected void showDelayedTip(View anchor, String str) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(str);
        QMUITipDialog dialog = builder.create();
        delayedTipDialog = dialog;
        dialog.show();
        anchor.postDelayed(() -> dismissDelayedDialog(dialog), 1000L);
    }

    private void dismissDelayedDialog(QMUITipDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    protected View onCreateView() {
        hostActivity = getActivity();
        context = getContext();
        // Inflating with a null parent leaves the root's XML layout attributes without a container
        // to apply them to.
        View root = LayoutInflater.from(hostActivity).inflate(getLayoutId(), null);
        // Views are bound before onViewInflated so that the hook can use the bound fields.
        ButterKnife.bind(this, root);
        onViewInflated();
        return root;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        if (needInit) {
            onFirstShow();
            needInit = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
