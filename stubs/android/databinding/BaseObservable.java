// Stand-in for android.databinding.BaseObservable of the pre-androidx data-binding runtime: the androidx one.
package android.databinding;

public class BaseObservable extends androidx.databinding.BaseObservable {
}
