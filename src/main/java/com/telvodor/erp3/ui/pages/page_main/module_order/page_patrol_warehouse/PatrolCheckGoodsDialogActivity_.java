/*
 * Adds the AndroidAnnotations wiring around PatrolCheckGoodsDialogActivity. onCreate sets the
 * application reference and copies the "mCheckGoods" extra into specInfo, asks for a window
 * without a title bar, and then sets the layout. Each setContentView call ends in onViewChanged,
 * which finds recyclerView, goodsInfoView and submitButton, attaches the submit and add-row click
 * handlers, and then runs setupViews. onActivityResult sends request code 52 to onBatchSelected.
 * IntentBuilder_ starts the screen from a support Fragment and carries a StockSpecInfo as the
 * extra.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.ui.widget.AutoLogButton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PatrolCheckGoodsDialogActivity_ extends PatrolCheckGoodsDialogActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; listeners registered in init_ attach to it because onCreate
     * installs it as the current notifier first.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @SuppressWarnings("unused")
    private Map<Class<?> , Object> beans_ = new HashMap();

    /**
     * Entry point for callers: builds an intent aimed at this class, using the fragment's activity
     * as context.
     */
    public static PatrolCheckGoodsDialogActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new PatrolCheckGoodsDialogActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registerOnViewChangedListener in init_ binds
        // to it. It is restored after super.onCreate so other components keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs the overridden setContentView, which notifies viewChangedNotifier_ and so binds the
        // views through onViewChanged.
        setContentView(R.layout.activity_patrol_check_goods_dialog);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        // A window feature must be requested before content is set, so this runs in init_, ahead
        // of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // specInfo is only overwritten when the key is present; a missing key or missing extras
        // leave its current value.
        if (extras_!= null) {
            if (extras_.containsKey("mCheckGoods")) {
                specInfo = ((StockSpecInfo) extras_.getSerializable("mCheckGoods"));
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Unchecked cast: the caller's target type decides T, so a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again so specInfo follows the newest intent, not the one the activity
        // was created with.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id; click handlers are attached only to
        // views that were found.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_bill_item));
        goodsInfoView = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        submitButton = ((AutoLogButton) hasViews.internalFindViewById(R.id.btn_submit));
        View view_add_row_btn = hasViews.internalFindViewById(R.id.add_new_bill_item);
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PatrolCheckGoodsDialogActivity_ .this.onSubmitClicked();
                }
            });
        }
        if (view_add_row_btn!= null) {
            view_add_row_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PatrolCheckGoodsDialogActivity_ .this.onAddRowClicked();
                }
            });
        }
        // Called after every field is bound, and again on each later setContentView call.
        setupViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 52 is handled here; other codes go to super only.
        switch (requestCode) {
            case  52 :
                Bundle options_ = null;
                if (data!= null) {
                    if (data!= null) {
                        if (data.getExtras()!= null) {
                            options_ = data.getExtras();
                        }
                    }
                }
                // Falls back to an empty bundle, so with no result data onBatchSelected receives
                // (resultCode, null, 0).
                if (options_ == null) {
                    options_ = new Bundle();
                }
                onBatchSelected(resultCode, options_.getString("batchNo"), options_.getInt("batchId"));
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PatrolCheckGoodsDialogActivity_ .IntentBuilder_>
    {

        private android.app.Fragment fragment;
        /**
         * Set by the constructor, so startForResult takes its first branch and the result goes to
         * that fragment's onActivityResult.
         */
        private Fragment supportFragment;

        public IntentBuilder_(Fragment fragment) {
            // getActivity supplies the context, so the fragment must be attached when the builder
            // is created.
            super(fragment.getActivity(), PatrolCheckGoodsDialogActivity_ .class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain further calls after the start.
            return new PostActivityStarter(context);
        }

        /**
         * 
         *盘点商品
         * 
         */
        public PatrolCheckGoodsDialogActivity_ .IntentBuilder_ mCheckGoods(StockSpecInfo mCheckGoods) {
            // Stored under the same "mCheckGoods" key that injectExtras_ reads, so the two strings
            // must stay equal.
            return super.extra("mCheckGoods", mCheckGoods);
        }

    }

}
