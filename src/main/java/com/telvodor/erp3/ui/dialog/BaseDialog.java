/*
 * Shows a quantity-entry dialog. The constructor only stores the width, so init must be called
 * before showing it. init builds an optional title, a goods name and info section that can be
 * hidden, and an editable number filled in with the starting value. Submit hands the entered text
 * to the listener and closes the dialog; cancel only closes it. Subclasses reuse the button and
 * width fields with their own layouts.
 */
package com.telvodor.erp3.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 * 基础弹窗
 * <p>
 * 这里采用兼容包 AppCompatDialog 实现
 */
public class BaseDialog extends AppCompatDialog {

    protected TextView mDialogTitle;
    protected TextView mTextInfo;
    protected ClearEditView mTvNum;

    protected Button mCancel;
    protected Button mSubmits;
    protected int screenWidth;

    private OnSubmitClickListener mSubmitListener;

    public BaseDialog(Context context, int width) {
        super(context);
        screenWidth = width;
    }

    /**
     * showInfo is unboxed, so passing null fails; when it is false the goods section is hidden.
     */
    public BaseDialog init(String title, int num, String goodsName, String info, Boolean showInfo) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base, null);

        mDialogTitle = view.findViewById(R.id.dialog_title);
        mTextInfo = view.findViewById(R.id.text_info);
        TextView goodsInfo = view.findViewById(R.id.goods_name);

        mTvNum = view.findViewById(R.id.tv_num);

        mCancel = view.findViewById(R.id.cancel);
        mSubmits = view.findViewById(R.id.submits);
        LinearLayout llGoodsInfo = view.findViewById(R.id.ll_goods_info);
        if(!showInfo) {
            llGoodsInfo.setVisibility(View.GONE);
        }

        // The title is hidden when it is null or empty.
        mDialogTitle.setVisibility(!TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        mDialogTitle.setText(title);

        goodsInfo.setText(goodsName);
        mTextInfo.setText(info);
        mTvNum.setText(String.valueOf(num));

        // With a listener set, an empty number keeps the dialog open; with no listener, submit
        // just closes it.
        mSubmits.setOnClickListener(view1 -> {
            if (mSubmitListener != null) {
                if (TextUtils.isEmpty(mTvNum.getText())) {
                    return;
                }
                mSubmitListener.onSubmit(mTvNum.getText().toString());
            }
            dismiss();
        });

        mCancel.setOnClickListener(view1 -> dismiss());

        setContentView(view);

        // The window width is applied after setContentView, using the width given to the
        // constructor.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = screenWidth;
        getWindow().setAttributes(params);

        return this;
    }

    public BaseDialog setOnClickConfirm(OnSubmitClickListener mSubmitListener) {
        this.mSubmitListener = mSubmitListener;
        return this;
    }

    public interface OnSubmitClickListener {
        void onSubmit(String info);
    }
}
