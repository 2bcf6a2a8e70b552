// Stand-in for Android-PickerView's OptionsPickerView (library not served): up to three linked
// levels chosen one after the other in list dialogs; the chosen positions go to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Asks for up to three linked levels in successive list dialogs rather than the library's wheels,
 * each pick opening the next level. A level whose list is null or empty ends the chain, and 0 is
 * reported for the positions after it.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        choose(0, 0, 0);
    }

    private void choose(int level, int o1, int o2) {
        List<?> items = level == 0 ? options1
                : level == 1 ? (options2 == null ? null : options2.get(o1))
                : (options3 == null ? null : options3.get(o1).get(o2));
        if (items == null || items.isEmpty()) {
            dialog = null;
            if (level > 0) {
                listener.onOptionsSelect(o1, o2, 0, null);
            }
            return;
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setItems(labels, (d, which) -> {
            if (level == 0) {
                choose(1, which, 0);
            } else if (level == 1) {
                choose(2, o1, which);
            } else {
                dialog = null;
                // The view argument is null here, where the library passes its clicked view.
                listener.onOptionsSelect(o1, o2, which, null);
            }
        }).show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
