/*
 * Subclass of SettingActivity that injects the application object, binds every check box and the
 * equipment label, attaches click handlers and routes activity results. It also provides a builder
 * for starting the screen. In onCreate the listener is registered on a per-instance notifier.
 * Setting the layout then makes onViewChanged look up all views and call onInitUI, so initView
 * reads the config only after every field is assigned. onActivityResult forwards request code 20
 * to onSelectedEquipment. IntentBuilder_ carries no extras and launches through a support
 * fragment, a platform fragment or the Context.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Receives this activity as a listener during init_ and calls onViewChanged on each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers on it, then restores the
        // previous one. The layout is set only afterwards, so onViewChanged sees the final view
        // tree.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_setting);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
	public <T
        extends View> T internalFindViewById(int id) {
        // Unchecked cast: the casts in onViewChanged choose the type, and a mismatch fails there
        // with a ClassCastException.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be set before onViewChanged runs, because onInitUI reads every option through
        // it.
        app = Erp3Application_.getInstance();
        supportRequestWindowFeature(1);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content view rebinds all fields and calls
        // onInitUI again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingActivity_ .IntentBuilder_ intent(Context context) {
        return new SettingActivity_ .IntentBuilder_(context);
    }

    public static SettingActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new SettingActivity_ .IntentBuilder_(fragment);
    }

    public static SettingActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SettingActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned without null checks, and only the two clickable views are guarded
        // below. onInitUI then uses every box, so each of these ids has to exist in the layout.
        epicklistSortSpeak = ((CheckBox) hasViews.internalFindViewById(R.id.epicklist_sort_speak));
        showGoodsInfo = ((CheckBox) hasViews.internalFindViewById(R.id.show_goods_info));
        positionCheckSort = ((CheckBox) hasViews.internalFindViewById(R.id.position_check_sort));
        mPositionStockCheck = ((CheckBox) hasViews.internalFindViewById(R.id.chk_position_stock_check));
        mReceiveBasketScan = (CheckBox) hasViews.internalFindViewById(R.id.receive_basket_scan);
        mQualityScan = (CheckBox) hasViews.internalFindViewById(R.id.quality_scan);
        mExcahngeBasketScan = (CheckBox) hasViews.internalFindViewById(R.id.ck_exchange_basket_scan);
        mAddBasketScan = (CheckBox) hasViews.internalFindViewById(R.id.ck_add_basket_scan);
        mTvEpuipmentInfo = (TextView) hasViews.internalFindViewById(R.id.tv_equipment_select);
        mCkSpeakGoodsName = (CheckBox)hasViews.internalFindViewById(R.id.ck_speak_goods_name);
        // The save button is held as a plain View because only its click is needed.
        View view_bt_save = hasViews.internalFindViewById(R.id.bt_save);
        if (mTvEpuipmentInfo != null) {
            mTvEpuipmentInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the label opens the equipment picker through onEquipmentSelected.
                    SettingActivity_.this.onEquipmentSelected();
                }

            });
        }
        if (view_bt_save != null) {
            view_bt_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingActivity_.this.onSaveSetting();
                }

            });
        }
        onInitUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent runs first. Then only request 20 is handled, for any result code, and all
        // other codes fall through.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  20 :
                onSelectedEquipment();
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Needs a fragment that is attached, because its activity is the Context passed up.
            super(fragment.getActivity(), SettingActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then Activity. Otherwise
            // the screen starts plainly, which cannot return a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
