/*
 * Subclass that carries out what SelectZoneActivity's annotations declare. It injects the
 * application, copies six extras into the fields, binds the zone list, routes item clicks to
 * onZoneSelected, and then calls init. onCreate installs this instance's view notifier while
 * initialize and the base onCreate run, then restores the previous notifier and sets the layout.
 * Each setContentView variant fires the notifier, which invokes onViewChanged.
 * SelectZoneActivityBuilder writes the same extra keys that readExtras looks up and launches the
 * screen from a support fragment, an activity or a plain context.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewZone;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class SelectZoneActivity_ extends SelectZoneActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class. A class that was never put yields
     * null.
     */
    private final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    /**
     * The fragment forms launch through the fragment, so the fragment's own onActivityResult
     * receives the chosen zone.
     */
    public static SelectZoneActivityBuilder intentBuilder(Fragment fragment) {
        return new SelectZoneActivityBuilder(fragment);
    }

    public static SelectZoneActivityBuilder intent(Fragment fragment) {
        return intentBuilder(fragment);
    }

    public static SelectZoneActivityBuilder intentBuilder(Context context) {
        return new SelectZoneActivityBuilder(context);
    }

    public static SelectZoneActivityBuilder intent(Context context) {
        return intentBuilder(context);
    }

    /**
     * The order matters. Fields and extras are set, and the title-bar feature requested, before
     * the base onCreate and before any content view, which requesting a window feature requires.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = Erp3Application_.getInstance();
        readExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Each key is copied only when present, so absent extras keep the field defaults. persist
     * stays true, the three show flags stay false, and type and warehouse id stay 0, which later
     * code treats as any type and the current warehouse.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The keys are the names given in the @Extra annotations, mWarehouseId and type, not
            // the field names. The builder must write the same strings and value types.
            if (extras_.containsKey("mWarehouseId")) {
                warehouseId =  extras_.getShort("mWarehouseId");
            }
            if (extras_.containsKey("type")) {
                zoneType =  extras_.getByte("type");
            }
            if (extras_.containsKey("persist")) {
                persist =  extras_.getBoolean("persist");
            }
            if (extras_.containsKey("showTemporary")) {
                showTemporary =  extras_.getBoolean("showTemporary");
            }
            if (extras_.containsKey("showAllRealZone")) {
                showAllRealZone =  extras_.getBoolean("showAllRealZone");
            }
            if (extras_.containsKey("showCurrent")) {
                showCurrent =  extras_.getBoolean("showCurrent");
            }
        }
    }

    @Override
    public <T>T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    @SuppressWarnings("unchecked")
	@Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during initialize and the base onCreate attach to this instance's
        // notifier. The previous notifier is restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so zoneList is bound before init reads it.
        setContentView(R.layout.act_select_zone);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks zone_gv, the click listener is skipped, but init still runs.
        zoneList = ((ListView) hasViews.internalFindViewById(R.id.zone_gv));
        if (zoneList!= null) {
            zoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @SuppressWarnings("unchecked")
				@Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast holds because filterZones fills the adapter only with NewZone
                    // items, including the appended temporary entry.
                    SelectZoneActivity_.this.onZoneSelected(((NewZone) (parent.getAdapter().getItem(position))));
                }
            });
        }
;
        // Called on each content-view change, so replacing the layout runs init again and may
        // trigger another fetch.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent overwrites only the keys it contains; values for absent keys stay
        // as they were. The shown list is not re-filtered.
        readExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Each setter is a thin wrapper over extra, using the key readExtras expects. Options left
     * unset leave the extra absent, so the field default applies.
     */
    public static class SelectZoneActivityBuilder
        extends ActivityIntentBuilder<SelectZoneActivityBuilder> {

        private Fragment supportFragment;
        private android.app.Fragment platformFragment;

        public SelectZoneActivityBuilder(Context context) {
            super(context, SelectZoneActivity_.class);
        }

        public SelectZoneActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), SelectZoneActivity_.class);
            supportFragment = fragment;
        }

        public SelectZoneActivityBuilder persist(boolean persist) {
            return super.extra("persist", persist);
        }

        public SelectZoneActivityBuilder showAllRealZone(boolean showAllRealZone) {
            return super.extra("showAllRealZone", showAllRealZone);
        }

        public SelectZoneActivityBuilder showCurrent(boolean showCurrent) {
            return super.extra("showCurrent", showCurrent);
        }

        public SelectZoneActivityBuilder showTemporary(boolean showTemporary) {
            return super.extra("showTemporary", showTemporary);
        }

        /**
         * Stored under type, the key that readExtras reads and onZoneSelected echoes back.
         */
        public SelectZoneActivityBuilder zoneType(byte zoneType) {
            return super.extra("type", zoneType);
        }

        /**
         * Stored as a short under mWarehouseId, matching the getShort call in readExtras.
         */
        public SelectZoneActivityBuilder warehouseId(short warehouseId) {
            return super.extra("mWarehouseId", warehouseId);
        }

        /**
         * Chooses the launcher in this order: the support fragment, then an activity context with
         * the request code. A plain context starts the activity without a request code, so the
         * intent built in onZoneSelected is not delivered to anyone.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (platformFragment!= null) {
                    platformFragment.startActivityForResult(intent, requestCode, lastOptions);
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
