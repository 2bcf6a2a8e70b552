/*
 * Walks a view tree recursively and gives every view a touch listener that logs the view's class
 * name when a touched view has click listeners.
 */
package com.telvodor.erp3.dc;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ActionInjectUtils {

    public static void addActionListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.hasOnClickListeners()) {
                    Log.i("log from action listen", view.getClass().getName());
                }
                // Returning false leaves the touch unconsumed, so normal click and scroll handling
                // still runs. Any touch listener already set on a view is replaced.
                return false;
            }
        });

        if (checkViewType(view)) {
            int i = 0;
            while (i < ((ViewGroup) view).getChildCount()) {
                addActionListener(((ViewGroup) view).getChildAt(i));
                i++;
            }
        }
    }

    public static boolean checkViewType(View view) {
        if (view instanceof ViewGroup) {
            return true;
        }
        return false;
    }
}
