/*
 * Custom dislike dialog given to the ad SDK. It flattens the ad's filter words into one list,
 * shows each as a row in the list view, and on a tap dismisses itself and reports the chosen word
 * to the listener that AdManager sets. getTTDislikeListViewIds names the list view and getLayoutId
 * supplies the layout.
 */
package quick.search.reader.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import quick.search.reader.R;

public class DislikeDialog extends TTDislikeDialogAbstract {
    final DislikeInfo dislikeInfo;
    final PersonalizationPrompt personalizationPrompt;
    final List<FilterWord> filterWords;

    /**
     * info must not be null, since its filter words and personalization prompt are read here.
     */
    public DislikeDialog(@NonNull Context context, DislikeInfo info) {
        super(context);
        this.dislikeInfo = info;
        this.filterWords = flattenFilterWords(info.getFilterWords());
        this.personalizationPrompt = info.getPersonalizationPrompt();
    }


    /**
     * Recursively replaces each word that has second options with its flattened options, so only
     * leaf words remain. Example: [A, B with options B1 and B2, C] becomes [A, B1, B2, C], and B
     * itself is dropped. A null list gives an empty list.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> inputList) {
        List<FilterWord> resultList = new ArrayList<>();

        if (inputList != null) {
            for (FilterWord item : inputList) {
                if (item.hasSecondOptions()) {
                    List<FilterWord> secondOptions = item.getOptions();
                    resultList.addAll(flattenFilterWords(secondOptions));
                } else {
                    resultList.add(item);
                }
            }
        }

        return resultList;
    }

    /**
     * Null until setFilterSelectListener is called; until then a tap only dismisses the dialog.
     */
    private OnFilterSelectListener filterListener;
    public void setFilterSelectListener(OnFilterSelectListener listener) {
        this.filterListener = listener;
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public void setOnDislikeShowListener(OnDislikeShowListener listener) {

    }

    public interface OnDislikeShowListener {

    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.tt_dislike_lv};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_native_dislike;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TTDislikeListView listView = findViewById(R.id.tt_dislike_lv);
        listView.setAdapter(new FilterWordAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs.
                DislikeDialog.this.dismiss();
                if (filterListener != null) {
                    FilterWord selectedFilter = null;
                    // If reading the item fails, the listener is still called with null, so it
                    // must accept a null word.
                    try {
                        selectedFilter = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                        // 取不到时以 null 回调
                    }
                    filterListener.onFilterSelected(selectedFilter);
                }
            }
        });
    }

    /**
     * Adapter over filterWords; each item id is its position.
     */
    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            return filterWords == null ? null : filterWords.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Builds a fresh TextView on each call instead of reusing view, with 40 pixels of
            // padding on every side and black centered text set to the word's name.
            FilterWord filterWord = (FilterWord) getItem(i);
            TextView tv = new TextView(getContext());
            tv.setPadding(40,40,40,40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(filterWord.getName());
            return tv;
        }
    }
}
