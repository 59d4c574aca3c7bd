/*
 * Binds the two views of TurnBookActivity by id onto its annotated fields when constructed with
 * the activity and its root view.
 */
package quick.search.reader.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.search.reader.R;

public class TurnBookActivity_ViewBinding implements Unbinder {
    @UiThread
    public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, so a mismatched layout fails at bind time.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field \'topbar\'", QMUITopBarLayout.class);
        target.nurReaderView = Utils.findRequiredViewAsType(source, R.id.ss_reader_view, "field \'nurReaderView\'", NurReaderView.class);
    }

    @Override
    public void unbind() {
    }

}
