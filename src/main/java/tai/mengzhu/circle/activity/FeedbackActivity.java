/*
 * Collects three text fields on a feedback screen and, on submit, rejects the form only when all
 * three are blank after trimming. Any other input shows a confirmation toast and closes the
 * screen; the text is read but not stored or sent in this code.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

import quick.search.reader.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * Bound through ButterKnife's OnClick, so the matching ViewBinding sets up the listener.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        if (R.id.btnSubmit == view.getId()) {
            String contactName = etContent1.getText().toString();
            String feedback = etContent.getText().toString();
            String contactInfo = etContent2.getText().toString();
            // All three must be blank to be rejected: name "  ", feedback "" and contact "abc"
            // still counts as filled and goes on to the confirmation.
            if (contactName.trim().isEmpty() && feedback.trim().isEmpty() && contactInfo.trim().isEmpty()) {
                Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
