/*
 * Base page view model: it owns the page state, publishes it through a LiveData after merging
 * bursts of updates, creates the network API whose failures go to a shared handler, and checks
 * user rights from cached data. A page calls initModelContext after construction; that builds the
 * API and, when the class names a state type, creates the state, hooks its change callback and
 * runs initStateEvent, then runs initModelEvent unless state creation failed. The key made of
 * class name and hash code ties the constructor, the API and onCleared together.
 */
package com.telvodor.erp3.ui.widget.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.ApkUpdater;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVmComponent;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity_;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.TextToSpeaker;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import java8.util.function.Predicate;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public abstract class BaseViewModel<T> extends BaseLogic {
    /**
     * Created on the constructing thread, so delayed dispatches run on that thread's Looper, and
     * the LiveData update they perform needs that to be the main thread.
     */
    private final Handler mHandler = new Handler();
    protected Context mContext;
    private T mState;
    private FragmentManager mFragmentManager;
    private Lifecycle mLifecycle;
    private MutableLiveData<T> mViewState = new MutableLiveData<>();
    /**
     * True from the moment a dispatch is posted until it runs; while true, further setState calls
     * only count themselves.
     */
    private boolean mIsPostingRefreshMessage = false;
    private int mCombineRefreshTimes = 0;
    private ErpServiceApi mServiceApi = null;
    public PreferenceStore mKVCache;
    protected Erp3Application mApp;
    public TextToSpeaker ttsUtil;

    public static String getStringRes(int id) {
        return Erp3Application.getInstance().getResources().getString(id);
    }

    public BaseViewModel() {
        // Registers this instance's network key as active; the same key is passed to createApi and
        // switched off in onCleared.
        ErpServiceClient.setVmNetKey(getClass().getName() + hashCode(), true);
        mKVCache = PreferenceStore.getInstance();
        mApp = Erp3Application.getInstance();
        ttsUtil = TextToSpeaker.getInstance();
    }


    public ErpServiceApi api() {
        return mServiceApi;
    }

    public PreferenceStore cache() {
        return PreferenceStore.getInstance();
    }

    /**
     * Looks for rightCode in the JSON list of rights cached under fragment_use_right; any
     * exception while parsing or matching, such as an entry without a code, makes the answer
     * false.
     */
    public boolean checkUserRight(String rightCode) {
        boolean hasRight = false;
        String rightJson = mApp.getStringCached("fragment_use_right", "");
        try {
            List<Right> rights = JSON.parseArray(rightJson, Right.class);
            Stream<Right> rightStream = StreamSupport.stream(rights);
            hasRight = rightStream.anyMatch(new Predicate<Right>() {
                @Override
                public boolean test(Right right) {
                    return right.getRightCode().equals(rightCode);
                }
            });

        } catch (Exception ex) {
            hasRight = false;
        }
        return hasRight;
    }

    /**
     * Failure handler given to the API in initModelContext. It hides the loading dialog first,
     * then reacts by error code: the negative codes and 3 show a fixed toast, 2 opens login and
     * asks for a retry, 8 starts the update check, 7 resyncs the clock and retries while
     * errorContext.getCode() is below 3 and otherwise toasts, 6 toasts the server detail, and any
     * other code toasts the detail.
     */
    protected void defaultErrorHandler(ErpServiceClient.ErrorContext errorContext) {
        LoadingDialog.setLoading(false);
        RequestError error = errorContext.getError();
        if (mApp == null) {
            mApp = Erp3Application.getInstance();
        }

        // Only a non-null toastMsg is spoken and journaled after the switch, so the login, update
        // and clock-retry paths and the code 6 toast stay silent there.
        final String toastMsg;

        switch (error.getCode()) {
            case -3:
                toastMsg = "网络超时";
                Toast.makeText(mApp, toastMsg, Toast.LENGTH_SHORT).show();
                break;
            case -2:
                toastMsg = "网络通信异常";
                Toast.makeText(mApp, toastMsg, Toast.LENGTH_SHORT).show();
                break;
            case -1:
                toastMsg = "服务器无效响应";
                Toast.makeText(mApp, toastMsg, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                toastMsg = "系统安全设置开启动态口令,PDA目录不支持";
                Toast.makeText(mApp, toastMsg, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                tryLogin();
                errorContext.setRetry(true);
                toastMsg = null;
                break;
            case 8:
                showUpdateUi(error);
                toastMsg = null;
                break;
            case 7:
                if (errorContext.getCode() < 3) {
                    // The detail is parsed as an integer and handed to syncServerTime before the
                    // request is marked for retry.
                    ErpServiceClient.syncServerTime(NumberParser.parseInt(error.getDetail()));
                    errorContext.setRetry(true);
                    errorContext.fail2(null);
                    toastMsg = null;
                } else {
                    toastMsg = "系统时间不同步";
                    Toast.makeText(mApp, toastMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                toastMsg = null;
                Toast.makeText(mApp, error.getDetail(), Toast.LENGTH_SHORT).show();
                break;
            default:
                toastMsg = error.getDetail();
                try {
                    Toast.makeText(mApp, toastMsg, Toast.LENGTH_SHORT).show();
                } catch (NullPointerException ex) {
                    if (mApp == null) {
                        if (Erp3Application.getInstance() != null) {
                            mApp = Erp3Application.getInstance();
                            Toast.makeText(mApp, toastMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }

        if (toastMsg != null) {
            ttsUtil.speak(toastMsg);
            JournalLogger.logMessage(toastMsg);
        }
    }

    private void onUpgradeFailed(RequestError e) {
        Toast.makeText(mApp, "升级新版本失败", Toast.LENGTH_SHORT).show();
    }

    private void onUpgradeDone(String apkUrl, Object apkVersion) {
        new ApkUpdater(mApp, (String) apkVersion, apkUrl);
    }

    protected void showUpdateUi(RequestError error) {
        if (mApp == null) {
            mApp = Erp3Application.getInstance();
        }
        // The error detail serves as the APK URL: it goes to checkAppUpdate and, on success, to
        // ApkUpdater together with the returned version, which the cast there requires to be a
        // String.
        String apkUrl = error.getDetail();
        ErpServiceClient.checkAppUpdate(apkUrl)
                .done(v -> onUpgradeDone(apkUrl, v))
                .fail(this::onUpgradeFailed);
    }

    protected void tryLogin() {
        if (mContext == null) {
            return;
        }
        LoginActivity_.intent(mContext).startForResult(Pref.REQUEST_CODE_LOGIN);
    }

    public void initModelContext(Context context, Bundle parameter, Lifecycle lifecycle) {
        mContext = context;
        mLifecycle = lifecycle;
        // The API is bound to the given lifecycle and uses defaultErrorHandler and this instance's
        // network key.
        mServiceApi = ErpServiceClient.createApi(lifecycle, this::defaultErrorHandler, getClass().getName() + hashCode());
        // State is built only when none was published yet, so a second call keeps the existing
        // state and skips initStateEvent while still replacing context, lifecycle and API.
        if (mViewState.getValue() == null) {
            // Works only when the direct superclass is parameterized, as in class FooModel extends
            // BaseViewModel<FooState>; otherwise no state is made and initStateEvent does not run.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                Class<T> typeClass = types.length == 0 ? null : (Class<T>) types[0];
                // Only a state whose direct superclass is BaseState takes the reflective path; any
                // other type, or no type argument, falls back to initState(parameter).
                if (typeClass != null && typeClass.getSuperclass() == BaseState.class) {
                    // Prefer the generated "$$SetState" subclass of the state when it exists
                    Class generateClz = null;
                    Package pkg = typeClass.getPackage();
                    String pkgName = pkg.getName();
                    String className = typeClass.getSimpleName();
                    // For example, state com.a.b.FooState maps to
                    // com.telvodor.erp3.setstate.com_a_b_FooState$$SetState.
                    String genClzName = pkgName.replace(".", "_") + "_" + className +
                            "$$SetState";
                    try {
                        generateClz = Class.forName("com.telvodor.erp3.setstate." + genClzName);
                    } catch (ClassNotFoundException e) {
                    }
                    // A missing generated class is not an error; the state class itself is
                    // instantiated instead.
                    if (generateClz == null) {
                        generateClz = typeClass;
                    }
                    try {
                        // Needs an accessible no-argument constructor; if construction fails the
                        // exception is only printed and mState stays null, which leads to the
                        // failure toast below.
                        mState = (T) generateClz.newInstance();
                        Field field = BaseState.class
                                .getDeclaredField("onStateChange");
                        field.setAccessible(true);
                        // Each change the state reports through onStateChange schedules a batched
                        // publish through the private setState.
                        field.set(mState, (BaseState.StateChangeListener) () -> setState());
                        field.setAccessible(false);
                        Method initState = BaseState.class
                                .getDeclaredMethod("initState", Bundle.class);
                        initState.setAccessible(true);
                        // An exception thrown inside initState arrives as
                        // InvocationTargetException and is only printed, leaving mState set.
                        initState.invoke(mState, parameter);
                        initState.setAccessible(false);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                } else {
                    mState = initState(parameter);
                }

                // Reached when the default initState returned null or reflective construction
                // failed; initModelEvent is skipped then.
                if (mState == null) {
                    ToastUtils.showToastAndReport("页面初始化失败");
                    return;
                }

                mViewState.setValue(mState);
                initStateEvent();
            }
        }

        initModelEvent();
    }

    /**
     * Hands the component the state connector and this view model as its parent, then returns the
     * same component.
     */
    protected BaseVmComponent makeUpComponent(BaseVmComponent component, BaseComponentViewModel.StateConnector stateConnector) {
        component.setStateConnector(stateConnector);
        component.attachParentViewModel(this);
        return component;
    }

    @Override
    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Switches off the network key registered in the constructor and drops the references to
        // context, lifecycle and application.
        ErpServiceClient.setVmNetKey(getClass().getName() + hashCode(), false);
        mContext = null;
        mLifecycle = null;
        mApp = null;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public MutableLiveData<T> getState() {
        return mViewState;
    }

    public T getStateValue() {
        return mState;
    }

    /**
     * Fallback state factory used when the state type does not extend BaseState directly;
     * returning null makes initModelContext show the failure toast.
     */
    protected T initState(Bundle args) {
        return null;
    }

    public void showAndSpeak(String content) {
        ToastUtils.showToastAndReport(content);
    }

    @Deprecated
    public void initModelEvent() {

    }

    protected void initStateEvent() {
    }

    /**
     * Runs refresh against the current state object, which must be changed in place because the
     * returned value is not stored, then schedules one publish about 30 ms later. Example: three
     * calls within that window post a single dispatch; the second and third only raise the counter
     * to 2, and one LiveData update follows.
     */
    @Deprecated
    public void setState(StateRefresh<T> refresh) {
        if (refresh != null) {
            refresh.onRefresh(mState);
        }
        mCombineRefreshTimes++;
        if (mIsPostingRefreshMessage) {
            return;
        }

        mCombineRefreshTimes = 0;
        mIsPostingRefreshMessage = true;

        mHandler.postDelayed(this::dispatchViewState, 30);
    }

    /**
     * Same batching as the public setState but without a refresh callback; it is the listener
     * given to BaseState objects.
     */
    private void setState() {
        mCombineRefreshTimes++;
        if (mIsPostingRefreshMessage) {
            return;
        }

        mCombineRefreshTimes = 0;
        mIsPostingRefreshMessage = true;

        mHandler.postDelayed(this::dispatchViewStateNow, 30);
    }

    private void dispatchViewState() {
        if (mCombineRefreshTimes > 0) {
            Log.d("setState", "combine setState action " + mCombineRefreshTimes + " times");
        }
        // The flag is cleared before publishing, so a setState made by an observer during setValue
        // schedules a new dispatch instead of being dropped.
        mIsPostingRefreshMessage = false;
        mViewState.setValue(mState);
    }

    private void dispatchViewStateNow() {
        if (mCombineRefreshTimes > 0) {
            Log.d("setState", "combine setState action " + mCombineRefreshTimes + " times");
        }
        mIsPostingRefreshMessage = false;
        mViewState.setValue(mState);
    }

    @Override
    public void onScanBarcode(String barcode) {

    }

    public void onDispatchBarcode(String barcode) {

    }

    @Override
    public BaseVmComponent buildComponent(String componentName) {
        return null;
    }

    /**
     * Packs two preference switches into bits: bit 0 is batch_key, bit 1 is set when expire_key or
     * product_key is on. Example: batch_key on and only product_key on gives 1 + (1 << 1) = 3.
     */
    public int getFlag(Erp3Application app) {
        boolean flag1 = app.getBoolean("batch_key", false);
        boolean flag2 = app.getBoolean("expire_key", false) || app.getBoolean("product_key", false);
        int flags = 0;
        flags += (flag1 ? 1 : 0);
        flags += ((flag2 ? 1 : 0) << 1);
        return flags;
    }


    public interface StateRefresh<T> {
        T onRefresh(T state);
    }

    protected void showNetworkRequestDialog(boolean show) {
        LoadingDialog.setLoading(show);
    }
}
