// Stand-in for the androidx.databinding.DataBindingComponent interface that the binding compiler generates: the app
// has no instance binding adapters, so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
