// Stand-in for XUtil's HProgressDialogUtils (library not served). The app only cancels; it never
// shows this helper's progress dialog (its own UpdateDialog shows the progress), so there is none
// to close.
package com.xuexiang.xutil.display;

public class HProgressDialogUtils {

    public static void cancel() {
    }
}
