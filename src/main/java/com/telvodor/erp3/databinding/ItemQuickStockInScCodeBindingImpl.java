/*
 * Fills a supply-code stock-in row from a GoodsScCodeListInfo and a view model. The row shows the
 * image, goods name, provider name and quantity, the last code in the list, a background chosen by
 * the item's flag, and an image shown or hidden by the screen state's showImg. The setters and
 * three observed slots set dirty bits: slot 0 is the state value, slot 1 is the state LiveData,
 * and slot 2 is the item's base DTO. executeBindings then recomputes and writes only the view
 * groups whose masks match those bits. Each pass also re-points the three slots at the objects it
 * currently reads.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.ScCodeStockInBaseDTO;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ItemQuickStockInScCodeBindingImpl extends ItemQuickStockInScCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 6 to 9 are views with ids but no expressions, listed after the root (0) and the
        // bound views (1 to 5). That is why mapBindings is sized 10.
        sViewsWithIds.put(R.id.sc_code_column, 6);
        sViewsWithIds.put(R.id.quality_column, 7);
        sViewsWithIds.put(R.id.stockin_num_column, 8);
        sViewsWithIds.put(R.id.stockin_num_text, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView goodsNameText;
    @NonNull
    private final android.widget.TextView providerNameText;

    public ItemQuickStockInScCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemQuickStockInScCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, for state value, state LiveData and base DTO.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.numText.setTag(null);
        this.codeText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.goodsNameText = (android.widget.TextView) bindings[2];
        this.goodsNameText.setTag(null);
        this.providerNameText = (android.widget.TextView) bindings[3];
        this.providerNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the "null" flag, and it is part of every mask below. invalidateAll
                // therefore rewrites every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59, 177 and 34 are the ids for index, viewModel and goodsInfo. Any other id returns
        // false.
        if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel) variable);
        }
        else if (34 == variableId) {
            setGoodsInfo((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 belongs to the masks for the state-driven views (0x63, 0x6f). Swapping the
            // view model therefore recomputes image visibility and goods name.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setGoodsInfo(@Nullable com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo GoodsInfo) {
        this.goodsInfo = GoodsInfo;
        synchronized(this) {
            // Bit 0x8 is in the masks 0x48, 0x4c and 0x6f. A new goodsInfo therefore refreshes
            // everything that depends on it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    // the index variable is declared by the layout but not used in any binding
    public void setIndex(int index) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState>) object, fieldId);
            case 2 :
                return onBaseDtoChanged((com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.ScCodeStockInBaseDTO) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 (all properties) marks bit 0x1. A notification for any single property
     * returns false.
     */
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState State, int fieldId) {
        switch (fieldId) {
            // 0 means all properties changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.ScCodeStockInState> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBaseDtoChanged(com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.ScCodeStockInBaseDTO BaseDto, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets changes made during this pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsScCodeListInfo goodsInfo = this.goodsInfo;
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        int imageViewVisibility = View.VISIBLE;
        Drawable rootLayoutBackground = null;
        String lastScCode = null;
        String providerName = null;
        String imgUrl = null;
        String stringValueOfNum = null;
        String goodsName = null;

        // 0x6f is every input bit: 0x1, 0x2, 0x4, 0x8, 0x20 and 0x40. The blocks inside narrow the
        // work. For example, a change on the base DTO sets only 0x4: 0x4 & 0x48 is 0, so the
        // background and last code are skipped, but 0x4 & 0x4c is not 0, so provider, image and
        // quantity are refreshed.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                List<String> goodsInfoScCodeList = null;
                boolean goodsInfoFlag = false;
                if (goodsInfo != null) {
                    // read goodsInfo.scCodeList
                    goodsInfoScCodeList = goodsInfo.getScCodeList();
                    // read goodsInfo.flag
                    goodsInfoFlag = goodsInfo.isFlag();
                }
                if ((dirtyFlags & 0x48L) != 0) {
                    // Records which branch was taken in the local copy only. mDirtyFlags itself is
                    // not touched here.
                    dirtyFlags |= goodsInfoFlag ? 0x400L : 0x200L;
                }
                int goodsInfoScCodeListSize = goodsInfoScCodeList != null ? goodsInfoScCodeList.size() : 0;
                // background depends on goodsInfo.flag
                rootLayoutBackground = AppCompatResources.getDrawable(rootLayout.getContext(), goodsInfoFlag ? 2131230991 : 2131230983);
                // read goodsInfo.scCodeList.get(goodsInfo.scCodeList.size() - 1)
                lastScCode = goodsInfoScCodeList != null ? goodsInfoScCodeList.get(goodsInfoScCodeListSize - 1) : null;
            }

            ScCodeStockInBaseDTO goodsInfoScCodeStockInBaseDTO = null;
            if (goodsInfo != null) {
                // read goodsInfo.scCodeStockInBaseDTO
                goodsInfoScCodeStockInBaseDTO = goodsInfo.getScCodeStockInBaseDTO();
            }
            // Re-points slot 2 at the current DTO on every pass. A DTO replaced inside goodsInfo
            // is therefore observed after the next rebind. With null, observation stops.
            updateRegistration(2, goodsInfoScCodeStockInBaseDTO);

            LiveData viewModelState = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // The LiveData has to be registered and read before its value, because state below
            // comes from it. A new value reaches onLiveDataChanged and sets 0x2.
            updateLiveDataRegistration(1, viewModelState);

            if ((dirtyFlags & 0x4cL) != 0) {
                int goodsInfoScCodeStockInBaseDTONum = 0;
                if (goodsInfoScCodeStockInBaseDTO != null) {
                    // read goodsInfo.scCodeStockInBaseDTO.providerName
                    providerName = goodsInfoScCodeStockInBaseDTO.getProviderName();
                    // read goodsInfo.scCodeStockInBaseDTO.imgUrl
                    imgUrl = goodsInfoScCodeStockInBaseDTO.getImgUrl();
                    // read goodsInfo.scCodeStockInBaseDTO.num
                    goodsInfoScCodeStockInBaseDTONum = goodsInfoScCodeStockInBaseDTO.getNum();
                }
                // read String.valueOf(goodsInfo.scCodeStockInBaseDTO.num)
                stringValueOfNum = String.valueOf(goodsInfoScCodeStockInBaseDTONum);
            }

            ScCodeStockInState state = null;
            if (viewModelState != null) {
                // read viewModel.state.value
                state = (ScCodeStockInState) viewModelState.getValue();
            }
            // Observes the state object itself, so property changes on it set 0x1 through
            // onStateChanged.
            updateRegistration(0, state);

            if ((dirtyFlags & 0x63L) != 0) {
                boolean stateShowImg = false;
                if (state != null) {
                    // read viewModel.state.value.showImg
                    stateShowImg = state.isShowImg();
                }
                if ((dirtyFlags & 0x63L) != 0) {
                    dirtyFlags |= stateShowImg ? 0x100L : 0x80L;
                }
                // Visibility starts as VISIBLE and becomes GONE whenever showImg is false,
                // including when there is no view model, LiveData or state value.
                if (!stateShowImg) {
                    imageViewVisibility = View.GONE;
                }
            }
            // read viewModel.state.value.getGoodsName(goodsInfo.scCodeStockInBaseDTO)
            goodsName = state != null ? state.getGoodsName(goodsInfoScCodeStockInBaseDTO) : null;
        }
        // The writes mirror the compute masks, so a view is touched only when one of its inputs is
        // dirty.
        if ((dirtyFlags & 0x4cL) != 0) {
            TextViewBindingAdapter.setText(this.codeText, stringValueOfNum);
            BindingAdapters.bindImageUrl(this.imageView, imgUrl, true);
            TextViewBindingAdapter.setText(this.providerNameText, providerName);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.numText, lastScCode);
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            this.imageView.setVisibility(imageViewVisibility);
        }
        if ((dirtyFlags & 0x6fL) != 0) {
            TextViewBindingAdapter.setText(this.goodsNameText, goodsName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): goodsInfo.scCodeStockInBaseDTO
        flag 3 (0x8L): goodsInfo
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): !viewModel.state.value.showImg
        flag 8 (0x100L): viewModel.state.value.showImg
        flag 9 (0x200L): !goodsInfo.flag
        flag 10 (0x400L): goodsInfo.flag
    flag mapping end*/
}
