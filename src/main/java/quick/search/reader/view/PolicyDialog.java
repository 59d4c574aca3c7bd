/*
 * Shows a one-time consent dialog whose message holds two tappable links, and remembers acceptance
 * as the "accepted" flag in the private "policy" preferences. showIfNeeded checks that flag first
 * and returns false without showing anything once it is set. Otherwise it builds the message
 * through appendLink, shows a dialog that cannot be cancelled and returns true. Only the positive
 * button writes the flag before calling onAccept. The negative button calls onDecline and leaves
 * the flag unset, so the dialog comes back on the next call.
 */
package quick.search.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import quick.search.reader.activity.PrivacyActivity;

/**
 * Consent dialog for the user agreement and the privacy policy, shown until it is accepted once.
 */
public class PolicyDialog {

    private static final String PREFS = "policy";
    private static final String KEY_ACCEPTED = "accepted";

    public interface PolicyListener {
        void onAccept();

        void onDecline();
    }

    /**
     * Returns false when the policy was accepted before and nothing is shown.
     */
    public static boolean showIfNeeded(final Activity activity, final PolicyListener listener) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install always gets the dialog.
        if (prefs.getBoolean(KEY_ACCEPTED, false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请您阅读并同意");
        appendLink(text, "《用户协议》", 1);
        text.append("和");
        appendLink(text, "《隐私政策》", 0);
        text.append("后开始使用。");

        int padding = QMUIDisplayHelper.dp2px(activity, 20);
        TextView message = new TextView(activity);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans are drawn, but tapping them does nothing.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        // setCancelable(false) stops back presses and outside taps from closing the dialog, so one
        // of the two buttons must be chosen.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
                    listener.onAccept();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onDecline())
                .show();
        return true;
    }

    /**
     * type 1 opens the user agreement, type 0 the privacy policy.
     */
    private static void appendLink(SpannableStringBuilder text, String label, final int type) {
        // The start is taken before appending so the span covers exactly the label: the
        // 12-character prefix makes the first link span 12 to 18. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // the text appended after it outside the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(widget.getContext(), type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
