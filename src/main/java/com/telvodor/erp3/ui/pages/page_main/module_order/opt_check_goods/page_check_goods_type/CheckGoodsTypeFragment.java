/*
 * Shows the check-goods menu and opens one of seven check screens once the user's rights allow it.
 * onInitUI runs after the views are bound: it sets the labels, shows or hides the option rows,
 * takes three toolbar icons from the host activity and reads the cached rights JSON into the right
 * field. Each click handler passes a right code to checkRight, which parses that JSON and succeeds
 * only when some entry carries the code. When no entry carries it, the user is shown and told a
 * message and no screen opens.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_check_goods_type;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.system.Right;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_batch_check.BatchCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.NormalCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check.OneCaseCheckVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_pick_check.PickCheckFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quantity_check.QuantityCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckVMFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.SingleCheckVMFragment;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 审货类型
 */
@SuppressLint("NonConstantResourceId")
@EFragment( R.layout.fragment_stock_module_check_goods )
public class CheckGoodsTypeFragment extends BaseFragment {

    /**
     * Injected application, used here only to read the cached rights string.
     */
    @App
    Erp3Application mApp;

    @ViewById( R.id.check_goods_type_fragment_textview_other_stockin )
    TextView mOtherStockin;
    @ViewById( R.id.check_goods_type_fragment_textview_step_stock_in )
    TextView mStepStockin;
    @ViewById( R.id.three_check_layout )
    RelativeLayout mLlThirdType;
    @ViewById( R.id.check_goods_type_fragment_textview_three_stock_type )
    TextView mTvThreeType;
    @ViewById( R.id.three_check_layout_title )
    RelativeLayout mLlFourthType;
    @ViewById( R.id.five_check_layout )
    RelativeLayout mLlFifthType;
    @ViewById( R.id.check_goods_type_fragment_textview_five_stock_type )
    TextView mTvFifthType;


    /**
     * These icons belong to the host activity, not to this fragment's layout; they are looked up
     * in onInitUI and hidden on every resume.
     */
    ImageView ivFunctionSetting;
    ImageView ivRectangleSetting;
    ImageView ivSubmit;

    /**
     * Cached rights as a JSON array string, or empty when nothing is cached; checkRight parses it
     * again on every call.
     */
    private String right;

    @AfterViews
    void onInitUI() {
        setTitle( getString( R.string.title_stock_body_check_goods ) );
        setHasOptionsMenu( true );

        mOtherStockin.setText( getString( R.string.stock_type_other_stock_in ) );
        mStepStockin.setText( getString( R.string.stock_type_step_stock_in ) );
        mLlThirdType.setVisibility( View.VISIBLE );
        mLlFourthType.setVisibility( View.GONE );
        mLlFifthType.setVisibility( View.VISIBLE );
        mTvThreeType.setText( getString( R.string.stock_type_three_stock_type_v3 ) );
        mTvFifthType.setText( getString( 2131820849 ) );

        ivFunctionSetting = getActivity().findViewById( R.id.btn_function_settings );
        ivRectangleSetting = getActivity().findViewById( R.id.btn_rectangular_setting );
        ivSubmit = getActivity().findViewById( R.id.icon_submit );

        // Read only when the views are set up, so rights cached later reach this screen only after
        // its views are built again.
        right = mApp.getStringCached( "fragment_use_right", "" );
    }

    @Override
    public void onResume() {
        // Hidden before super.onResume. These fields are set in onInitUI, which runs when the view
        // is created and so before the first resume.
        ivFunctionSetting.setVisibility( View.GONE );
        ivRectangleSetting.setVisibility( View.GONE );
        ivSubmit.setVisibility( View.GONE );

        super.onResume();
    }

    @Click( R.id.check_goods_type_fragment_textview_other_stockin )
    public void toNormalCheck() {
        // Each handler returns early when checkRight fails, so the target screen is created only
        // for users who hold the given code.
        if ( !checkRight( "pda_sales_stockout_normal_examine_first" ) ) {
            return;
        }
        getContainer().replaceFragment( new NormalCheckVMFragment() );
    }

    @Click( R.id.check_goods_type_fragment_textview_step_stock_in )
    public void toQuickCheck() {
        if ( !checkRight( "pda_sales_stockout_fast_examine" ) ) {
            return;
        }
        getContainer().replaceFragment( new QuickCheckVMFragment() );
    }

    @Click( R.id.three_check_layout )
    public void toQuantityCheck() {
        if ( !checkRight( "pda_sales_stockout_num_examine" ) ) {
            return;
        }
        getContainer().replaceFragment( new QuantityCheckVMFragment() );
    }

    @Click( R.id.five_check_layout )
    public void toSingleCheck() {
        if ( !checkRight( "pda_sales_stockout_single_examine" ) ) {
            return;
        }
        getContainer().replaceFragment( new SingleCheckVMFragment() );
    }


    @Click( R.id.check_goods_type_fragment_textview_batch_check )
    public void toBatchCheck() {
        if ( !checkRight( "pda_sales_stockout_batch_examine_first" ) ) {
            return;
        }
        getContainer().replaceFragment( new BatchCheckVMFragment() );
    }

    @Click( R.id.check_goods_type_fragment_textview_single_check )
    public void toOneCaseCheck() {
        if ( !checkRight( "pda_sales_pick_list_examine_first" ) ) {
            return;
        }
        getContainer().replaceFragment( new OneCaseCheckVmFragment() );
    }

    @Click( R.id.check_goods_type_fragment_textview_pick_list_check )
    public void toPickCheck() {
        if ( !checkRight( "pda_sales_pick_list_examine_first" ) ) {
            return;
        }
        // Unlike the other handlers, this one opens its screen through RouteUtils instead of
        // replacing the fragment inside this fragment's container.
        RouteUtils.startFragment( new PickCheckFragment() );
    }


    /**
     * The parameter shadows the field: right is the code being looked for, and this.right is the
     * cached JSON. Example: if the cached list holds one Right whose code is
     * pda_sales_stockout_fast_examine, checkRight on that code finds it and returns true.
     * checkRight on pda_sales_stockout_num_examine finds nothing, shows and speaks the no-right
     * message and returns false.
     */
    private boolean checkRight( String right ) {
        // A null or empty cache counts as holding no rights at all.
        if ( TextUtils.isEmpty( this.right ) ) {
            showAndSpeak( getStringRes( R.string.error_no_right_to_operation_check_goods ) );
            return false;
        }
        List<Right> rights = new ArrayList<>();
        // Malformed JSON is treated like a missing right instead of reaching the click handler as
        // an exception.
        try {
            rights = JSON.parseArray( this.right, Right.class );
        } catch ( Exception e ) {
            showAndSpeak( getStringRes( R.string.error_no_right_to_operation_check_goods ) );
            return false;
        }
        // Any match is enough, so duplicate entries with the same code change nothing.
        Right res = StreamSupport.stream( rights ).filter( r -> r.getRightCode().equals( right ) ).findAny().orElse( null );
        if ( res == null ) {
            showAndSpeak( getStringRes( R.string.error_no_right_to_operation_check_goods ) );
            return false;
        }
        return true;
    }
}
