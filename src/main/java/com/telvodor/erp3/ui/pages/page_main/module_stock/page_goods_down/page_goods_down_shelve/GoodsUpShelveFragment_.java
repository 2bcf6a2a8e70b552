/*
 * Wires the arguments, views, listeners, scan broadcasts and activity results of
 * GoodsUpShelveFragment to the handler methods it declares. onCreate runs init_ under this
 * fragment's own view-change notifier: init_ registers the fragment as listener, copies the
 * arguments into fields, sets the application and prepares the scan filter. onCreateView then
 * inflates the layout when the parent returns none, and onViewCreated fires onViewChanged, which
 * looks up the views, attaches the click and selection listeners and finally calls onInitUI. Scan
 * results arrive through a local receiver that is registered only while the fragment is resumed,
 * and results of started activities are routed by request code.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockInfo;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsUpShelveFragment_
  extends GoodsUpShelveFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The builder and injectFragmentArguments_ use the same argument keys as literals.
     * onActivityResult reads results with the extra keys, so these must match what the
     * result-setting activity puts; for example, SuitePositionNumDialogActivity puts "position_id"
     * and "num".
     */
    public final static String LIST_INFO_ARG = "listInfo";
    public final static String DEFAULT_ALL_NUM_ARG = "defaultAllNum";
    public final static String POSITION_ID_EXTRA = "position_id";
    public final static String SPEC_ID_EXTRA = "spec_id";
    public final static String NUM_EXTRA = "num";
    /**
     * Root view returned by onCreateView. internalFindViewById searches only inside it and returns
     * null while it is null, before onCreateView or after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static GoodsUpShelveFragment_.FragmentBuilder_ builder() {
        return new GoodsUpShelveFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier makes the registration inside init_ attach this fragment to
        // onViewChangedNotifier_. Restoring the previous notifier afterwards keeps later
        // registrations from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    /**
     * Backing map for BeanHolder. Nothing in this class fills it, so getBean returns null unless
     * putBean was called first.
     */
    private final Map<Class<?> , Object > beans = new HashMap<Class<?> , Object >();
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Reads the "value" string extra of a scan broadcast. When extras are missing it substitutes
     * an empty Bundle, so onScanBarcode receives null instead of the receiver throwing.
     */
    private final BroadcastReceiver onScanBarcodeReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras_ = intent.getExtras();
            if (extras_ == null) {
                extras_ = new Bundle();
            }
            String value = extras_.getString("value");
            GoodsUpShelveFragment_.this.onScanBarcode(value);
        }

    }
    ;

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        app = Erp3Application_.getInstance();
        // The action must be in the filter before onResume registers the receiver; init_ runs in
        // onCreate, which always comes first.
        intentFilter.addAction("android.intent.action.SCANRESULT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent's onCreateView takes precedence. Otherwise
        // fragment_up_shelve is inflated with attachToRoot false, because the fragment manager
        // attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_up_shelve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lvShelveList = ((ListView) hasViews.internalFindViewById(R.id.lv_shelve_list));
        mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        spStockinZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_stockin_zone));
        // The settings icon is looked up only to attach its click handler, which reloads the zone
        // list; a layout without it simply skips the listener.
        View view_shelve_set = hasViews.internalFindViewById(R.id.iv_shelve_set);
        if (view_shelve_set!= null) {
            view_shelve_set.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsUpShelveFragment_.this.loadZoneList();
                }

            }
            );
        }
        AdapterView<?> zoneSpinner = spStockinZone;
        if (zoneSpinner!= null) {
            zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinner adapter items are cast to NewZone, so the adapter must hold NewZone
                    // objects or this throws ClassCastException.
                    GoodsUpShelveFragment_.this.onStockinZoneSelected(true, ((NewZone) parent.getAdapter().getItem(position)));
                }


                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    GoodsUpShelveFragment_.this.onStockinZoneSelected(false, null);
                }

            }
            );
        }
        // onInitUI runs last so that every view field and listener is already set when the parent
        // initialises its UI.
        onInitUI();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View binding happens here rather than in onCreateView because contentView_ must already
        // be assigned for internalFindViewById to find anything.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Nulling the view fields drops references to the destroyed hierarchy. The next
        // onCreateView and onViewCreated cycle binds them again.
        super.onDestroyView();
        contentView_ = null;
        lvShelveList = null;
        mEmptyView = null;
        spStockinZone = null;
    }

    /**
     * build returns this subclass with the accumulated Bundle as its arguments, so
     * injectFragmentArguments_ sees them in onCreate. Example:
     * builder().listInfo(info).defaultAllNum(true).build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder <GoodsUpShelveFragment_.FragmentBuilder_, GoodsUpShelveFragment>
    {


        @Override
        public GoodsUpShelveFragment build() {
            GoodsUpShelveFragment_ fragment_ = new GoodsUpShelveFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GoodsUpShelveFragment_.FragmentBuilder_ defaultAllNum(boolean defaultAllNum) {
            args.putBoolean("defaultAllNum", defaultAllNum);
            return this;
        }
        public GoodsUpShelveFragment_.FragmentBuilder_ listInfo(PositionStockInfo listInfo) {
            args.putSerializable("listInfo", listInfo);
            return this;
        }

    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch depends only on requestCode, not resultCode. A cancelled activity therefore
        // still reaches its handler, with 0 for each missing int, because getInt returns 0 for an
        // absent key.
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                GoodsUpShelveFragment_.this.onGoodsShowSet();
                break;
            case  Pref.REQUEST_INPUT_GOODS_NUM:
                Bundle extras_ = ((data!= null)?data.getExtras():null);
                if (extras_ == null) {
                    extras_ = new Bundle();
                }
                final int spec_id = extras_.getInt(SPEC_ID_EXTRA);
                final int num = extras_.getInt(NUM_EXTRA);
                GoodsUpShelveFragment_.this.onGoodsShelveRequest(spec_id, num);
                break;
            case  Pref.REQUEST_SUITE_POSITION_NUM:
                Bundle extras = ((data!= null)?data.getExtras():null);
                if (extras == null) {
                    extras = new Bundle();
                }
                final int positionId = extras.getInt(POSITION_ID_EXTRA);
                final int number = extras.getInt(NUM_EXTRA);
                GoodsUpShelveFragment_.this.onSuitePositionNum(positionId, number);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause mirrors the registration after super.onResume, so
        // scans are delivered only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver, intentFilter);
    }

    private void injectFragmentArguments_() {
        // Only keys that are present are copied, so fields keep their initial values when an
        // argument was never set.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("listInfo")) {
                listInfo = ((PositionStockInfo) args.getSerializable("listInfo"));
            }
            if (args.containsKey("defaultAllNum")) {
                defaultAllNum = args.getBoolean("defaultAllNum");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

}
