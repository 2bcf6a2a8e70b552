/*
 * Extends CheckGoodsFragment with the view binding, click wiring, scan receiver registration and
 * activity-result routing that the parent's annotations declare. onCreate installs its own
 * OnViewChangedNotifier while init_ registers this fragment. onViewCreated then fires it, which
 * binds the six views, attaches the listeners and calls onInitUI. The scan receiver lives from
 * onResume to onPause, and request code 0x12 goes to onGoodsShowSet. FragmentBuilder_ creates
 * instances carrying the builder's arguments.
 */
package com.telvodor.erp3.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckGoodsFragment_
    extends CheckGoodsFragment
    implements HasViews, OnViewChangedListener
{


    /**
     * Root view from onCreateView; null before creation and after onDestroyView, and then
     * internalFindViewById returns null.
     */
    private View contentView_;
    private final IntentFilter intentFilter1_ = new IntentFilter();

    /**
     * Listens for SCANRESULT broadcasts. A missing extras bundle becomes an empty Bundle, so value
     * is null instead of failing, and it is passed on to onScanBarcode.
     */
    private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {

        public static final String VALUE_EXTRA = "value";

        @Override

        public void onReceive(Context context, Intent intent) {
            Bundle extras;
            if (intent.getExtras()!= null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            String value = extras.getString(VALUE_EXTRA);
            CheckGoodsFragment_.this.onScanBarcode(value);
        }
    }
    ;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_'s registerOnViewChangedListener attach this fragment to
        // onViewChangedNotifier_; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the parent if it gives one; otherwise it inflates the layout without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_check_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the view references along with the destroyed hierarchy; onViewChanged rebinds them
        // when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        mTvEmptyView = null;
        mLvCheckList = null;
        mBtSort = null;
        mTvPickSchedule = null;
        mTvGeneralCheck = null;
        mTvQickCheck = null;
    }

    /**
     * Runs before super.onCreate. It sets the app field and the filter action that onResume
     * registers with.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so the lookups through contentView_ can
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
        mLvCheckList = ((ListView) hasViews.internalFindViewById(R.id.lv_check_list));
        mBtSort = ((Button) hasViews.internalFindViewById(R.id.bt_sort));
        mTvPickSchedule = ((TextView) hasViews.internalFindViewById(R.id.tv_pick_schedule));
        mTvGeneralCheck = ((TextView) hasViews.internalFindViewById(R.id.tv_general_check));
        mTvQickCheck = ((TextView) hasViews.internalFindViewById(R.id.tv_quick_check));
        if (mTvGeneralCheck!= null) {
            mTvGeneralCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckGoodsFragment_.this.onClickGoodsQuery();
                }
            }
            );
        }
        if (mTvQickCheck!= null) {
            mTvQickCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckGoodsFragment_.this.onClickPositionQuery();
                }
            }
            );
        }
        if (mBtSort!= null) {
            mBtSort.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckGoodsFragment_.this.onClickSortButton();
                }
            }
            );
        }
        if (mLvCheckList!= null) {
            mLvCheckList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    CheckGoodsFragment_.this.registerGoods(position);
                    // Returning true consumes the long press.
                    return true;
                }
            }
            );
        }
        onInitUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered locally on resume and removed on pause, matching the parent's OnResumeOnPause
        // setting, so scans arrive only while resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x12 is routed; the result code is not checked.
        switch (requestCode) {
            case  0x12 :
                this.onGoodsShowSet();
                break;
            default:
                break;
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CheckGoodsFragment_.FragmentBuilder_, CheckGoodsFragment>
    {


        @Override
        public CheckGoodsFragment build() {
            CheckGoodsFragment_ fragment_ = new CheckGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
