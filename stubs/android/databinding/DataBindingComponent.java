// Stand-in for the android.databinding.DataBindingComponent interface that the older binding compiler generates.
package android.databinding;

public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {
}
