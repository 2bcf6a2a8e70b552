/*
 * ArrayAdapter under its own name with nothing added: each item shows its toString in the view
 * given by the resource.
 */
package com.telvodor.erp3.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class SpinnerAdapter<T> extends ArrayAdapter<T> {
    public SpinnerAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }
}
