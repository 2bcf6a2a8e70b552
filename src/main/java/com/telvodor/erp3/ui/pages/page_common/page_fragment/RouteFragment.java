/*
 * Provides a base fragment and view model pair for routed pages: a subclass gives its layout
 * through initView and its view model class as the type argument. onCreateView inflates the layout
 * with data binding, gets the view model scoped to this fragment and binds it and its LiveData
 * state. onViewCreated then passes the bound route's arguments to initModelContext, which builds
 * the page state by reflection, hooks its change callback to a throttled LiveData update and runs
 * initState, then initStateEvent. Barcodes reach the page through onDispatchBarcode, which
 * forwards them to the view model.
 */
package com.telvodor.erp3.ui.pages.page_common.page_fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.jetbrains.annotations.NotNull;

public abstract class RouteFragment<T extends RouteFragment.RouteViewModel> extends Fragment {

    protected T mViewModel;
    protected ViewDataBinding mBinding;
    /**
     * Simple class name plus this instance's hash code, so journal lines from two fragments of the
     * same class can be told apart.
     */
    protected String mFragmentTag = this.getClass().getSimpleName() + hashCode();
    /**
     * Its arguments feed initState in onViewCreated, so a route bound after the view exists is
     * never seen and the state gets null arguments.
     */
    private RouteUtils.RouteItem mRoute;

    protected abstract int initView();

    public void bindRoute(RouteUtils.RouteItem routeItem) {
        // A fragment carries one route only; a second call throws, even with the same item.
        if(mRoute != null){
            throw new IllegalStateException("this fragment already bind route");
        }
        this.mRoute = routeItem;
    }

    public T getViewModel() {
        return mViewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JournalLogger.logMessage("ON CREATE " + mFragmentTag);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires the concrete fragment to extend RouteFragment directly with its view model
        // class as the type argument, as NewSelectWarehouseFragment does with
        // NewSelectWarehouseViewModel; a generic superclass that is not parameterized fails this
        // cast.
        ParameterizedType type = (ParameterizedType) this.getClass().getGenericSuperclass();
        mBinding = DataBindingUtil.inflate(inflater, initView(), container, false);
        // Scoped to this fragment, so a recreated view gets back the same view model and its
        // existing state.
        mViewModel = new ViewModelProvider(this).get((Class<T>) type.getActualTypeArguments()[0]);
        // binding variable ids for the view model and its state
        mBinding.setVariable(177, mViewModel);
        // The LiveData has no value yet; it receives the state at the end of initModelContext,
        // called from onViewCreated.
        mBinding.setVariable(159, mViewModel.getState());
        // Lets LiveData bound in the layout update only while this fragment's view lifecycle is active.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        JournalLogger.logMessage("ON DESTROY " + mFragmentTag);
        super.onDestroy();
    }

    /**
     * Works only after onCreateView has set mViewModel; the base view model ignores the barcode.
     */
    public void onDispatchBarcode(String barcode) {
        mViewModel.onDispatchBarcode(barcode);
    }

    @Override
    public void onPause() {
        JournalLogger.logMessage("ON PAUSE " + mFragmentTag);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JournalLogger.logMessage("ON RESUME " + mFragmentTag);
    }

    @Override
    public void onStart() {
        super.onStart();
        JournalLogger.logMessage("ON START " + mFragmentTag);
    }

    @Override
    public void onStop() {
        JournalLogger.logMessage("ON STOP " + mFragmentTag);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the binding exists, so the state published at the end of initModelContext
        // reaches the layout.
        mViewModel.initModelContext(this, mRoute == null ? null : mRoute.getArguments(), getLifecycle());
    }

    /**
     * Owns one state object, built once, and republishes that same object through mViewState
     * whenever the state reports a change.
     */
    public static class RouteViewModel<T extends BaseState> extends ViewModel {

        /**
         * Built with no looper argument, so delayed refreshes run on the looper of the thread that
         * constructed the view model.
         */
        private final Handler mHandler = new Handler();
        private final MutableLiveData<T> mViewState = new MutableLiveData<>();
        public Fragment mFragment;
        private T mState;
        /**
         * True while a delayed refresh is queued, which keeps at most one pending.
         */
        private boolean mIsPostingRefreshMessage = false;
        private long lastRefreshTime = 0;

        public RouteViewModel() {
            ErpServiceClient.setVmNetKey(getClass().getName() + hashCode(), true);
        }

        private void refreshViewState() {
            mIsPostingRefreshMessage = false;
            lastRefreshTime = System.currentTimeMillis();
            mViewState.setValue(mState);
        }

        /**
         * Change callback installed on the state. Example: last publish at 1000 ms and a change at
         * 1010 ms gives delta 10, so a refresh is posted for 20 ms later; changes at 1015 and 1025
         * return early, and the refresh at 1030 publishes the object with all of them applied.
         */
        private void setState() {
            if (mIsPostingRefreshMessage) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            long deltaTime = currentTime - lastRefreshTime;
            // refresh at most once every 30 ms
            if (deltaTime >= 30L) {
                lastRefreshTime = currentTime;
                mViewState.setValue(mState);
            } else {
                mIsPostingRefreshMessage = true;
                mHandler.postDelayed(this::refreshViewState, 30L - deltaTime);
            }
        }

        /**
         * An empty or unparsable cache, or any exception while matching, makes the whole check
         * false; otherwise it needs an exact right code match.
         */
        public boolean checkUserRight(String code) {
            String json = Erp3Application.getInstance().getStringCached("fragment_use_right", "");
            try {
                List<Right> list = JSON.parseArray(json, Right.class);
                return StreamSupport.stream(list).anyMatch(item -> item.getRightCode().equals(code));
            } catch (Exception e) {
                return false;
            }
        }

        public KVCache getKVCache() {
            return KVCache.getInstance();
        }

        public MutableLiveData<T> getState() {
            return mViewState;
        }

        /**
         * The same object pushed through getState; null until initModelContext succeeds.
         */
        public T getStateValue() {
            return mState;
        }

        /**
         * The state class is the first type argument, accepted only if its direct superclass is
         * BaseState. If com.telvodor.erp3.setstate contains a class named after it (package dots
         * become underscores, then "_", the simple name and "$$SetState"), that class is
         * instantiated instead.
         */
        public void initModelContext(Fragment fragment, Bundle arguments, Lifecycle lifecycle) {
            mFragment = fragment;
            Type[] typeArguments = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments();
            Class<? extends BaseState> clz = null;
            if (typeArguments.length != 0) {
                clz = (Class<? extends BaseState>) typeArguments[0];
                if (clz.getSuperclass() != BaseState.class) {
                    clz = null;
                }
            }
            if (clz != null) {
                Class<? extends BaseState> stateClz = clz;
                // For NewSelectWarehouseState this looks up
                // com.telvodor.erp3.setstate.com_telvodor_erp3_ui_pages_page_common_page_fragment_page_new_select_warehouse_NewSelectWarehouseState$$SetState
                // and keeps the plain class when it is absent.
                String stateSetClzName = clz.getPackage().getName().replace(".", "_") + "_" + clz.getSimpleName() + "$$SetState";
                Class<?> stateSetClz;
                try {
                    stateSetClz = Class.forName("com.telvodor.erp3.setstate." + stateSetClzName);
                } catch (ClassNotFoundException e) {
                    stateSetClz = null;
                }
                if (stateSetClz != null) {
                    stateClz = (Class<? extends BaseState>) stateSetClz;
                }
                try {
                    // Built once per view model; on a later call, such as for a recreated view,
                    // only mFragment changes and the existing state is published again.
                    if (mState == null) {
                        mState = (T) stateClz.newInstance();
                        // The listener is set before initState runs, so any change reported during
                        // initialization already goes through setState.
                        Field field = BaseState.class.getDeclaredField("onStateChange");
                        field.setAccessible(true);
                        field.set(mState, (BaseState.StateChangeListener) this::setState);
                        field.setAccessible(false);
                        Method methodInit = BaseState.class.getDeclaredMethod("initState", Bundle.class);
                        methodInit.setAccessible(true);
                        methodInit.invoke(mState, arguments);
                        methodInit.setAccessible(false);
                        initStateEvent(lifecycle);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    // An exception thrown inside initState clears the state so the failure path
                    // below runs.
                    mState = null;
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
            // Reached when no state class qualifies or initialization failed; the toast reports it
            // and nothing is published.
            if (mState == null) {
                ToastUtils.showToastAndReport("页面初始化失败");
                return;
            }
            mViewState.setValue(mState);
        }

        /**
         * Subclass hook, run only right after a fresh state is initialized; the lifecycle is the
         * owning fragment's.
         */
        protected void initStateEvent(Lifecycle lifecycle) {

        }

        public void onDispatchBarcode(String barcode) {

        }
    }
}
