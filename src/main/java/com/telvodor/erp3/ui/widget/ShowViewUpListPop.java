/*
 * Popup of sort-order choices opened above an anchor view. The constructor fixes which rows are
 * offered by setting binding variables and keeps the same flags in fields. A tap on a row closes
 * the popup and passes one of the constants to OrderCallBack. showAsViewUp recomputes the popup
 * height from the measured rows so that the base class can place the popup's bottom edge at the
 * anchor's top.
 */
package com.telvodor.erp3.ui.widget;

import android.content.Context;
import android.view.View;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.PopShowViewUpListBinding;

public class ShowViewUpListPop extends ShowViewUpPop<PopShowViewUpListBinding> {

    //0 按货位号升序
    public static final int POSITION_UP = 0;
    //1 按货位号降序
    public static final int POSITION_DOWN = 1;
    //2 按紧急补货降序
    public static final int EMERGENCY_DOWN = 2;
    //3 按预计订单数降序
    public static final int ORDER_DOWN = 3;
    //4 批次近效期降序
    public static final int EMERGENCY_EXPIRE_BATCH = 4;
    //5 需下架件数降序
    public static final int NEED_DOWN_GOODS_NUM = 5;

    /**
     * Must be set before a row is tapped, because onClick calls it for every known row id.
     */
    private OrderCallBack orderCallBack;

    /**
     * These flags match the values given to the binding and are read only by showAsViewUp to work
     * out the height.
     */
    private boolean showPositionOrder;

    private boolean showBatchExpireSort;

    private boolean showEffectOrder;

    private boolean showNeedDownNum;

    /**
     * Default set: position and effect choices shown, batch-expiry sorting and need-down count
     * hidden.
     */
    public ShowViewUpListPop(Context context) {
        setVariable(context, true, true, false);
    }

    public ShowViewUpListPop(Context context, boolean positionOrder, boolean effectOrder) {
        setVariable(context, positionOrder, effectOrder, false);
    }

    public ShowViewUpListPop(Context context, boolean positionOrder, boolean effectOrder, boolean batchSortOrder) {
        setVariable(context, positionOrder, effectOrder, batchSortOrder);
    }


    private void setVariable(Context context, boolean positionOrder, boolean effectOrder, boolean batchSortOrder) {
        // initPop must come first because it creates mDataBinding; the popup itself is then passed
        // into the binding, followed by the visibility flags.
        initPop(context);
        mDataBinding.setVariable(84, this);
        mDataBinding.setVariable(148, positionOrder);
        mDataBinding.setVariable(132, effectOrder);
        mDataBinding.setVariable(125, batchSortOrder);
        mDataBinding.setVariable(141, false);
        this.showPositionOrder = positionOrder;
        this.showBatchExpireSort = batchSortOrder;
        this.showEffectOrder = effectOrder;
        this.showNeedDownNum = false;
    }

    /**
     * This variant always offers position order, never effect or batch sorting, and shows the
     * need-down choice only when asked.
     */
    public ShowViewUpListPop(Context context, boolean showNeedDownNum) {
        initPop(context);
        mDataBinding.setVariable(84, this);
        mDataBinding.setVariable(148, true);
        mDataBinding.setVariable(132, false);
        mDataBinding.setVariable(125, false);
        mDataBinding.setVariable(141, showNeedDownNum);
        this.showPositionOrder = true;
        this.showBatchExpireSort = false;
        this.showEffectOrder = false;
        this.showNeedDownNum = showNeedDownNum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_show_view_up_list;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before dispatch, so it closes for any clicked view; unknown ids
        // only dismiss.
        dismiss();
        switch (v.getId()) {
            case 2131297503:
                orderCallBack.orderWay(POSITION_UP);
                break;
            case 2131297499:
                orderCallBack.orderWay(POSITION_DOWN);
                break;
            case 2131296739:
                orderCallBack.orderWay(EMERGENCY_DOWN);
                break;
            case 2131297467:
                orderCallBack.orderWay(ORDER_DOWN);
                break;
            case 2131298130:
                orderCallBack.orderWay(EMERGENCY_EXPIRE_BATCH);
                break;
            case 2131298254:
                orderCallBack.orderWay(NEED_DOWN_GOODS_NUM);
                break;
            default:
                break;
        }
    }

    public void setOrderCallBack(OrderCallBack orderCallBack) {
        this.orderCallBack = orderCallBack;
    }

    public interface OrderCallBack {
        /**
         * @param orderWay 0 按货位号升序
         *                 1 按货位号降序
         *                 2 按紧急补货降序
         *                 3 按预计订单数降序
         *                 4 批次近效期降序
         *                 5 需下架件数降序
         */
        void orderWay(int orderWay);
    }

    @Override
    public void showAsViewUp(View view) {
        // Each part is measured with unspecified specs to get its natural height before the
        // subtraction below.
        mDataBinding.orderListLayout.measure(0, 0);
        mDataBinding.layoutHiddenForNeedDownNum.measure(0, 0);
        mDataBinding.positionOrderLayout.measure(0, 0);
        mDataBinding.effectOrderLayout.measure(0, 0);
        mDataBinding.batchExpireSortLayout.measure(0, 0);
        mDataBinding.needDownNumLayout.measure(0, 0);
        // popup height is the full list minus the rows that are hidden for the current options
        measuredHeight = mDataBinding.orderListLayout.getMeasuredHeight() - (showPositionOrder ? 0 : mDataBinding.positionOrderLayout.getMeasuredHeight()) - (showNeedDownNum ? mDataBinding.layoutHiddenForNeedDownNum.getMeasuredHeight() : 0) - (showEffectOrder ? 0 : mDataBinding.effectOrderLayout.getMeasuredHeight()) - (showBatchExpireSort ? 0 : (mDataBinding.batchExpireSortLayout.getMeasuredHeight() + (showNeedDownNum ? 0 : mDataBinding.needDownNumLayout.getMeasuredHeight())));

        // The base class uses the measuredHeight just computed as the upward offset.
        super.showAsViewUp(view);
    }
}
