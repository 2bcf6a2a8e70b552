/*
 * Subclass that carries out the AndroidAnnotations declarations of RegisterOperatorFragment. It
 * injects the application into both app fields and inflates the layout. Once the view exists it
 * binds the views, attaches the click handlers and calls initView. Activity results are routed by
 * request code to the settings and camera handlers. The scan-result receiver is registered only
 * between onResume and onPause, and view fields are cleared when the view is destroyed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterOperatorFragment_ extends RegisterOperatorFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys read from the camera screen's result extras.
     */
    public static final String RESULT_TYPE_EXTRA = "result_type";
    public static final String RESULT_STRING_EXTRA = "result_string";
    private View contentView_;
    /**
     * Collects this fragment as a view listener during onCreate and fires onViewChanged from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Receives the scan action in init_ and is used when the receiver is registered in onResume.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();

    public static RegisterOperatorFragmentBuilder builder() {
        return new RegisterOperatorFragmentBuilder();
    }

    /**
     * registerOnViewChangedListener adds this fragment to whichever notifier is current, which
     * onCreate has just swapped to onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        this.mApp = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, which is why onViewChanged checks
     * each view it attaches a listener to.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    /**
     * Codes other than the settings code and 53 only reach the superclass. For 53, a missing
     * intent or missing extras becomes an empty Bundle. The result type then reads as 0 and the
     * string as null, so onCameraScanResult shows the cannot-scan message.
     */
    @Override
    public  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case Pref.RESQUEST_FUNCTION_SETTING:
            onSettingActivityResult();
            break;
        case 53:
            Bundle extras;
            if (data != null) {
                extras = data.getExtras();
                if (extras == null) {
                    extras = new Bundle();
                }
            } else {
                extras = new Bundle();
            }
            onCameraScanResult(resultCode, extras.getInt(RESULT_TYPE_EXTRA), extras.getString(RESULT_STRING_EXTRA));
            break;
        }
    }

    /**
     * The notifier swap must come before init_ so this fragment registers with its own notifier.
     * The previous notifier is restored afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * If the base class supplies no view, the fragment's layout is inflated here; the result is
     * kept for internalFindViewById.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register_operator, container, false);
        }
        return contentView_;
    }

    /**
     * Drops every view reference with the view itself. Handlers reached after this point find
     * these fields null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        spOperator = null;
        ivOperator = null;
        ivOperatorLockStatus = null;
        spTaskType = null;
        ivTaskType = null;
        ivTypeLockStatus = null;
        edtOrderNo = null;
        btnRegister = null;
    }

    /**
     * Unregistering on pause means hardware scans are delivered only while the fragment is
     * resumed.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    /**
     * Binds the views, then attaches handlers: ll_operator calls loadOperatorList,
     * ll_operator_type calls loadTaskTypeList, and ll_task_type calls chooseTaskType. initView is
     * called last so it sees bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        spOperator = (CustomSpinner) hasViews.internalFindViewById(R.id.spinner_operator);
        ivOperator = (ImageView) hasViews.internalFindViewById(R.id.img_operator);
        ivOperatorLockStatus = (ImageView) hasViews.internalFindViewById(R.id.img_operator_lock);
        spTaskType = (CustomSpinner) hasViews.internalFindViewById(R.id.spinner_task_type);
        ivTaskType = (ImageView) hasViews.internalFindViewById(R.id.img_task_type);
        ivTypeLockStatus = (ImageView) hasViews.internalFindViewById(R.id.img_operator_type_lock);
        edtOrderNo = (AutoHideXClearEditView) hasViews.internalFindViewById(R.id.edt_order_no);
        btnRegister = (Button) hasViews.internalFindViewById(R.id.btn_register);
        View loadOperatorList = hasViews.internalFindViewById(R.id.ll_operator);
        View loadTaskTypes = hasViews.internalFindViewById(R.id.ll_operator_type);
        View lockTaskType = hasViews.internalFindViewById(R.id.ll_task_type);
        if (btnRegister != null) {
            btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterOperatorFragment_.this.onClickRegister();
                }
            });
        }
        if (ivOperatorLockStatus != null) {
            ivOperatorLockStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterOperatorFragment_.this.lockOperator();
                }
            });
        }
        if (ivTypeLockStatus != null) {
            ivTypeLockStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterOperatorFragment_.this.lockOperatorType();
                }
            });
        }
        if (loadOperatorList != null) {
            loadOperatorList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterOperatorFragment_.this.loadOperatorList();
                }
            });
        }
        if (loadTaskTypes != null) {
            loadTaskTypes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterOperatorFragment_.this.loadTaskTypeList();
                }
            });
        }
        if (lockTaskType != null) {
            lockTaskType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterOperatorFragment_.this.chooseTaskType(view);
                }
            });
        }
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is what triggers onViewChanged, and through it initView, once per created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Missing extras become an empty Bundle, so the barcode passed on is then null.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String barcode = extras.getString("value");
            RegisterOperatorFragment_.this.onScanBarcode(barcode);
        }
    };

    /**
     * build creates the subclass rather than the annotated base, so the wiring above is in place,
     * and it attaches the collected arguments.
     */
    public static class RegisterOperatorFragmentBuilder extends FragmentBuilder<RegisterOperatorFragmentBuilder, RegisterOperatorFragment> {

        @Override
        public RegisterOperatorFragment build() {
            RegisterOperatorFragment_ fragment_ = new RegisterOperatorFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
