/*
 * Shows a feedback form with one content field and two contact fields, under a titled top bar with
 * a back button. On submit it checks the three fields and either warns that nothing was entered or
 * confirms and closes the screen.
 */
package quick.search.reader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;
import quick.search.reader.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;


    @BindView(R.id.etContent)
    EditText etContent;


    @BindView(R.id.etContent1)
    EditText etContent1;

    @BindView(R.id.etContent2)
    EditText etContent2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fandk;
    }

    @Override
    protected void initData() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick()
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.btnCommit:
                String feedback=etContent.getText().toString();
                String contactName=etContent1.getText().toString();
                String contactInfo=etContent2.getText().toString();

                // The submit is refused only when all three fields are blank after trimming;
                // spaces alone count as empty, while a contact name by itself is enough to pass.
                if(feedback.trim().isEmpty()&&contactName.trim().isEmpty()
                        &&contactInfo.trim().isEmpty()){
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();

                    // Closing the screen returns to whatever launched it.
                    finish();
                }

                break;
        }
    }
}
