/*
 * Presents the ad SDK's dislike reasons as a flat list in a custom dialog and reports the chosen
 * reason. The constructor flattens the nested filter words from DislikeInfo into filterWords.
 * onCreate binds them through the inner WordAdapter to the list view named in
 * getTTDislikeListViewIds. A tap closes the dialog and then passes the word to the DislikeCallback
 * set with setListener.
 */
package evvolio.vnhasd.vnasdqr.ads;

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
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import evvolio.vnhasd.vnasdqr.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
    private DislikeCallback listener;
    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;

    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // dislikeInfo must be non-null here; a null word list from it becomes an empty list.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
    }

    /**
     * Depth-first: a word with second options is replaced by its flattened options, and leaf words
     * are kept in order. For A with options [B, C] followed by D, the result is [B, C, D] and A
     * itself is dropped.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> originList) {
        List<FilterWord> result = new ArrayList<>();
        if (originList != null) {
            for (FilterWord word : originList) {
                if (word.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    result.add(word);
                }
            }
        }
        return result;
    }

    public void setListener(DislikeCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Names filter_words_lv in dialog_dislike as the dislike list view for the base dialog.
        return new int[]{R.id.filter_words_lv};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.filter_words_lv);
        listView.setAdapter(new WordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the callback runs, and the callback fires only when a
                // listener was set.
                dismiss();
                if (listener != null) {
                    FilterWord word = null;
                    // If the lookup or cast throws, the error is swallowed and the listener
                    // receives null.
                    try {
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                    }
                    listener.onWordSelected(word);
                }
            }
        });
    }

    public interface DislikeCallback {
        void onWordSelected(FilterWord word);
    }

    /**
     * Inner class that reads the enclosing dialog's filterWords, so list positions follow the
     * flattened order.
     */
    class WordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord word = (FilterWord) getItem(position);
            // A new TextView is built for every row and convertView is not reused; padding is 40
            // pixels on each side and the text is black and centered.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(word.getName());
            notifyDataSetChanged();
            return textView;
        }
    }
}
