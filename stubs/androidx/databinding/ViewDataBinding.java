// Stand-in for androidx.databinding.ViewDataBinding of the data-binding runtime (not served by any registry):
// maps the tagged views of a binding layout, tracks observed fields and LiveData, and runs the pending bindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one listener per local-field slot for an observed object or LiveData and turns its changes
 * into a single rebind posted to the main thread. That rebind runs the generated executeBindings
 * only when bindings are pending and none are already running. mapBindings fills the generated
 * binding's view slots from tags or ids.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Map<View, ViewDataBinding> ROOT_BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Object mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private LifecycleOwner mLifecycleOwner;
    private final View.OnAttachStateChangeListener mReattached = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            mRebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) { mPendingRebind = false; }
        if (!getRoot().isAttachedToWindow()) { // as the runtime does: a view off the window binds when it is attached again
            getRoot().removeOnAttachStateChangeListener(mReattached);
            getRoot().addOnAttachStateChangeListener(mReattached);
            return;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this((Object) bindingComponent, root, localFieldCount);
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public static class IncludedLayouts {
    }

    public static int getBuildSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    static ViewDataBinding getBinding(View root) {
        return root == null ? null : ROOT_BINDINGS.get(root);
    }

    protected void setRootTag(View view) {
        ROOT_BINDINGS.put(view, this);
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Unlike the runtime, this does not wait while a lifecycle owner has not reached STARTED, and
     * it posts to a main-thread Handler rather than a Choreographer frame callback.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    /** As the runtime does: the pending bindings run when the owner starts, before it resumes. */
    private final LifecycleEventObserver mOnStart = (owner, event) -> {
        if (event == Lifecycle.Event.ON_START) executePendingBindings();
    };

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStart);
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().addObserver(mOnStart);
        for (FieldListener l : mLocalFieldObservers) {
            if (l != null) l.setLifecycleOwner(lifecycleOwner);
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable, PropertyListener::new);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return register(localFieldId, observable, LiveDataListener::new);
    }

    /** Observes target in slot localFieldId with a listener made by factory; null clears the slot. */
    protected final boolean register(int localFieldId, Object target, ListenerFactory factory) {
        FieldListener old = mLocalFieldObservers[localFieldId];
        if (target == null) {
            if (old == null) return false;
            old.unregister();
            mLocalFieldObservers[localFieldId] = null;
            return true;
        }
        if (old != null) {
            if (old.target == target) return false;
            old.unregister();
        }
        FieldListener l = factory.create(this, localFieldId);
        mLocalFieldObservers[localFieldId] = l;
        l.target = target;
        l.setLifecycleOwner(mLifecycleOwner);
        l.register();
        return true;
    }

    protected void handleFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes are dropped while bindings execute. The runtime has no such check and ignores
        // only the change LiveData reports while its observer is being registered.
        if (mIsExecutingPendingBindings) return;
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    protected interface ListenerFactory {
        FieldListener create(ViewDataBinding binding, int localFieldId);
    }

    protected abstract static class FieldListener {
        /**
         * The listener holds the binding directly, so an observed object keeps the binding
         * reachable. The runtime's listeners reach it through a weak reference instead.
         */
        protected final ViewDataBinding binding;
        protected final int localFieldId;
        protected Object target;

        protected FieldListener(ViewDataBinding binding, int localFieldId) {
            this.binding = binding;
            this.localFieldId = localFieldId;
        }

        protected abstract void register();

        protected abstract void unregister();

        protected void setLifecycleOwner(Object owner) {
        }

        protected void changed(int fieldId) {
            binding.handleFieldChange(localFieldId, target, fieldId);
        }
    }

    private static class PropertyListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(propertyId);
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        protected void register() {
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        protected void unregister() {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }

    private static class LiveDataListener extends FieldListener implements Observer<Object> {
        private LifecycleOwner owner;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        protected void register() {
            if (owner != null) ((LiveData<?>) target).observe(owner, this);
        }

        @Override
        protected void unregister() {
            ((LiveData<?>) target).removeObserver(this);
        }

        @Override
        protected void setLifecycleOwner(Object owner) {
            if (target != null) unregister();
            this.owner = (LifecycleOwner) owner;
            if (target != null) register();
        }

        @Override
        public void onChanged(Object o) {
            changed(0);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * layoutId is ignored and DataBindingUtil finds the layout from the view itself, unlike the
     * runtime, which binds with the layout id it is given.
     */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(view, (DataBindingComponent) bindingComponent);
    }

    /**
     * includes is ignored, so an included layout gets no binding of its own in its slot, unlike
     * the runtime, which binds each included layout and stores that binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) return;
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = 0;
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() > 0) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }
}
