/*
 * Reading screen for one stored book. The caller passes a title, a file path and a database id
 * through start, and initData connects the reader view to that path. b writes the chapter and page
 * indices back to the SjModel row with that id. The activity passes itself to
 * setmPageChangeListeners, so the reader view holds it as the listener whose b method is invoked.
 */
package quick.search.reader.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.nurmemet.readbook.a.b;
import com.nurmemet.readbook.b.a;
import com.nurmemet.readbook.c.e_2;
import com.nurmemet.readbook.c.f_2;
import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

import quick.search.reader.R;
import quick.search.reader.ad.AdActivity;
import quick.search.reader.entity.SjModel;

public class TurnBookActivity extends AdActivity implements a {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ss_reader_view)
    NurReaderView nurReaderView;

    /**
     * Builds the intent with the three extras that initData and b read back. historyId should
     * match a saved SjModel row, because b loads and saves that row.
     */
    public static void start(Context context, String title, String path, long historyId) {
        context.startActivity(new Intent(context, TurnBookActivity.class).putExtra("path", path).putExtra("title", title).putExtra("id", historyId));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt;

    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        topbar.setTitle(title);
        topbar.addLeftImageButton(R.mipmap.ic_back, R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        String path = getIntent().getStringExtra("path");
        b reader = new b(this) {
            @Override
            public String b() {
                return e_2.a(path);
            }

            @Override
            public String e() {
                return "";
            }
        };

        reader.g(new f_2(this));
        reader.h(false);
        nurReaderView.h(reader);
        nurReaderView.setmPageChangeListeners(this);


    }


    @Override
    public void b(int chapterIndex, int pageIndex, float progress) {
        Log.i("8899", "onChange: " + chapterIndex);
        // The row is reloaded from the database on every call, and the id falls back to 0 when the
        // extra is absent. The chapter index is stored in num and the page index in tatol.
        SjModel sjModel = LitePal.find(SjModel.class, getIntent().getLongExtra("id", 0));
        sjModel.num = chapterIndex;
        sjModel.tatol = pageIndex;
        sjModel.save();
    }


}
