// Stand-in for android.databinding.adapters.TextViewBindingAdapter of the pre-androidx data-binding adapters: the
// androidx stand-in, taking the older InverseBindingListener too.
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.widget.TextView;

public class TextViewBindingAdapter extends androidx.databinding.adapters.TextViewBindingAdapter {
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textAttrChanged) {
        setTextWatcher(view, before, on, after, textAttrChanged == null ? null
                : (androidx.databinding.InverseBindingListener) textAttrChanged::onChange);
    }
}
