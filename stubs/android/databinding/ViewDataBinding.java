// Stand-in for android.databinding.ViewDataBinding of the pre-androidx data-binding runtime (not served in a
// version with LiveData): the androidx stand-in plus the android.arch LiveData registration that the older
// binding classes call.
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.view.View;

public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    private LifecycleOwner mArchLifecycleOwner;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super((Object) bindingComponent, root, localFieldCount);
    }

    /**
     * Only stores the owner, unlike the library, which also moves LiveData already bound onto the
     * new owner, so set it before any LiveData is bound.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mArchLifecycleOwner = lifecycleOwner;
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return register(localFieldId, observable, ArchLiveDataListener::new);
    }

    @SuppressWarnings("unchecked")
    private static class ArchLiveDataListener extends FieldListener implements Observer<Object> {
        ArchLiveDataListener(androidx.databinding.ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        protected void register() {
            LifecycleOwner owner = ((ViewDataBinding) binding).mArchLifecycleOwner;
            if (owner != null) ((LiveData<Object>) target).observe(owner, this);
        }

        @Override
        protected void unregister() {
            ((LiveData<Object>) target).removeObserver(this);
        }

        @Override
        public void onChanged(Object o) {
            changed(0);
        }
    }
}
