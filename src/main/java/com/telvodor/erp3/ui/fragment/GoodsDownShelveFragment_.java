/*
 * Connects GoodsDownShelveFragment to its layout and to Android callbacks. init_ runs during
 * onCreate while a per-fragment notifier is in place, and onViewCreated fires it, so onViewChanged
 * binds the list, switch and empty view, attaches listeners and then calls onInitUI. Scans reach
 * onScanPosition only while the fragment is resumed. onActivityResult unpacks extras by request
 * code into onScanByNearbyPositionResult, onGoodsShowSet, onInputDownNumResult or onQcSuccess, and
 * onDestroyView releases the bound views.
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
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsDownShelveFragment_
    extends GoodsDownShelveFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read in onActivityResult; each equals the literal used there and in the base
     * class annotations.
     */
    public final static String POSITION_NO_EXTRA = "position_no";
    public final static String SPEC_ID_EXTRA = "spec_id";
    public final static String NUM_EXTRA = "num";
    public final static String PACK_MAP_EXTRA = "pack_map";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with the current notifier, so this fragment's notifier is swapped in
        // around it and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before a view exists or after onDestroyView; the binding in onViewChanged then
        // leaves fields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_goods_down_shelve is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_goods_down_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Bound view references are released together with the view and rebound on the next
        // onViewCreated.
        super.onDestroyView();
        contentView_ = null;
        emptyView = null;
        mLvDownGoods = null;
        mSwUnbind = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets app and the scan filter action before super.onCreate, so onResume can register the
        // receiver against them.
        app = Erp3Application_.getInstance();
        intentFilter1_.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        mLvDownGoods = ((ListView) hasViews.internalFindViewById(R.id.lv_down_goods));
        mSwUnbind = ((Switch) hasViews.internalFindViewById(R.id.sw_unbind));
        // Each listener is set only when its view exists in the layout.
        View view_bt_next_position = hasViews.internalFindViewById(R.id.bt_next_position);
        if (view_bt_next_position!= null) {
            view_bt_next_position.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsDownShelveFragment_.this.nextPosition();
                }

            }
            );
        }
        if (mSwUnbind!= null) {
            mSwUnbind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The new checked state is ignored here; onSwUnbindChanged reads it from
                    // mSwUnbind instead.
                    GoodsDownShelveFragment_.this.onSwUnbindChanged();
                }

            }
            );
        }
        if (mLvDownGoods!= null) {
            mLvDownGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    GoodsDownShelveFragment_.this.onItemSelect(i);
                }

            }
            );
            mLvDownGoods.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Returning true consumes the long press, so the same touch does not also
                    // trigger onItemSelect.
                    GoodsDownShelveFragment_.this.onItemLongClick(i);
                    return true;
                }

            }
            );
        }
        // Runs last, so onInitUI sees every bound view.
        onInitUI();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GoodsDownShelveFragment>
    {


        @Override
        public GoodsDownShelveFragment build() {
            GoodsDownShelveFragment_ fragment_ = new GoodsDownShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
    private final IntentFilter intentFilter1_ = new IntentFilter();
    private final BroadcastReceiver onScanPositionReceiver_ = new BroadcastReceiver() {
        public final static String VALUE_EXTRA = "value";


        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras become an empty bundle, so onScanPosition receives null.
            Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
            String value;
            value = extras_.getString("value");
            GoodsDownShelveFragment_.this.onScanPosition(value);
        }

    }
    ;

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, matching registerAt OnResumeOnPause on the
        // base method.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanPositionReceiver_, intentFilter1_);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanPositionReceiver_);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code alone, whatever the resultCode is; unknown codes are ignored.
        switch (requestCode) {
            case 11 :
                // Null data falls back to an empty bundle, so strings read as null and ints as 0.
                Bundle extras_ = ((data!= null)&&(data.getExtras()!= null)?data.getExtras(): new Bundle());
                String positionNo;
                positionNo = extras_.getString("position_no");
                GoodsDownShelveFragment_.this.onScanByNearbyPositionResult(positionNo);
                break;
            case 18 :
                GoodsDownShelveFragment_.this.onGoodsShowSet();
                break;
            case 13 :
                Bundle extras_0 = ((data!= null)&&(data.getExtras()!= null)?data.getExtras(): new Bundle());
                int num;
                num = extras_0.getInt("num");
                HashMap<String,Integer> packMap;
                // An absent pack_map gives null.
                packMap = ((HashMap<String,Integer> ) extras_0.getSerializable("pack_map"));
                GoodsDownShelveFragment_.this.onInputDownNumResult(num, packMap);
                break;
            case 30 :
                Bundle extras_1 = ((data!= null)&&(data.getExtras()!= null)?data.getExtras(): new Bundle());
                int specId;
                // An absent spec_id reads as 0, which onQcSuccess treats as no result.
                specId = extras_1.getInt("spec_id");
                int num0;
                num0 = extras_1.getInt("num");
                GoodsDownShelveFragment_.this.onQcSuccess(specId, num0);
                break;
        }
    }

}
