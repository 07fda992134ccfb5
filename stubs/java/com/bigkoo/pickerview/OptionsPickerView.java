// Stand-in for Android-PickerView 3.x's com.bigkoo.pickerview.OptionsPickerView (not served by any registry):
// a dialog with one list per level (picking in a level refills the levels below) and a confirm button that reports
// the picked positions. Items show their toString().
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener optionsSelectListener;
    private final int[] selected = new int[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private ListView[] lists;

    OptionsPickerView(Builder builder) {
        context = builder.context;
        optionsSelectListener = builder.optionsSelectListener;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        int levels = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        lists = new ListView[levels];
        LinearLayout row = new LinearLayout(context);
        int height = (int) (240 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < levels; i++) {
            final int level = i;
            lists[i] = new ListView(context);
            lists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selected[level] = position;
                    for (int below = level + 1; below < selected.length; below++) {
                        selected[below] = 0;
                    }
                    fill(level + 1);
                }
            });
            row.addView(lists[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        fill(0);
        // The cancel and confirm texts are fixed here, where the library lets the Builder set
        // them.
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (optionsSelectListener != null) {
                            optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2],
                                    ((AlertDialog) dialog).getButton(which));
                        }
                    }
                })
                .show();
    }

    /** Shows in each list from the given level down the items under the positions picked above it. */
    private void fill(int fromLevel) {
        for (int level = fromLevel; level < lists.length; level++) {
            List<?> items = level == 0 ? options1Items
                    : level == 1 ? at(options2Items, selected[0])
                    : at(at(options3Items, selected[0]), selected[1]);
            List<Object> shown = items == null ? new ArrayList<Object>() : new ArrayList<Object>(items);
            lists[level].setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, shown));
            if (!shown.isEmpty()) {
                lists[level].setItemChecked(selected[level], true);
            }
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    /**
     * Takes only the context and listener; the library's Builder also has setters for button and
     * title texts, colours, labels and cyclic wheels, none of which exist here.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
