/*
 * Fills a list-item layout from a GoodsScCodeListInfo and an ArchiveScCodeListViewModel. The
 * provider name and image come from the info's nested ScCodeStockInBaseDTO, the goods name comes
 * from the state object, and a RecyclerView receives the scCodeList of the state's goods-list
 * entry at mIndex. Setters and observer callbacks only OR bits into mDirtyFlags; executeBindings
 * takes and clears them under the lock and recomputes each value group under its own mask. The
 * state object, the state LiveData and the nested DTO are observed at slots 0, 1 and 2. Position
 * events from the inner list reach onPositionChanged, which hands the row index and position to
 * the view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.GoodsScCodeListInfo;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity.ScCodeStockInBaseDTO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list.ArchiveScCodeListState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.page_archive_list.ArchiveScCodeListViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ItemArchiveScCodeListBindingImpl extends ItemArchiveScCodeListBinding implements ItemPositionRelay.ItemPositionHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // layout_left and layout_right have ids but no bound expressions, so mapBindings places
        // them at slots 5 and 6 for the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_left, 5);
        sViewsWithIds.put(R.id.layout_right, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Built once in the constructor from this binding and source id 1, then passed as the item
     * callback on every recycler adapter update.
     */
    @Nullable
    private final BindingAdapters.IndexCallback itemListener;

    public ItemArchiveScCodeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 4 hold bound views, and 5 and 6 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemArchiveScCodeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observation slots back the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.goodsNameText.setTag(null);
        this.providerNameText.setTag(null);
        setRootTag(root);
        // listeners
        itemListener = new ItemPositionRelay(this, 1);
        // Runs after itemListener is assigned, so the first bind already has the callback to pass
        // to the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings (0x6f, 0x4c, 0x73, 0x7f), so a
            // full rebind recomputes every group.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 59 sets the index, 34 the info and 177 the view model; unknown ids return false. The
        // index value must not be null, because it is unboxed to int.
        if (59 == variableId) {
            setIndex((Integer) variable);
        } else if (34 == variableId) {
            setInfo((GoodsScCodeListInfo) variable);
        } else if (177 == variableId) {
            setViewModel((ArchiveScCodeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIndex(int Index) {
        // Bit 0x10 is in the list mask 0x73 but not in the info mask 0x6f, so changing only the
        // index refreshes the code list but not the name or image.
        this.mIndex = Index;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ArchiveScCodeListViewModel ViewModel) {
        // The view model is not observed itself. Its state LiveData is registered at slot 1 in
        // executeBindings, and this reference is also what the adapter and onPositionChanged use.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public void setInfo(@Nullable GoodsScCodeListInfo Info) {
        // The info object is not registered; only its nested DTO is observed, at slot 2 during
        // executeBindings.
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler reacts only to field id 0. Returning true requests a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStateValue((ArchiveScCodeListState) object, fieldId);
            case 1:
                return onChangeViewModelState((MutableLiveData<ArchiveScCodeListState>) object, fieldId);
            case 2:
                return onChangeInfoScCodeStockInBaseDTO((ScCodeStockInBaseDTO) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStateValue(ArchiveScCodeListState ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(MutableLiveData<ArchiveScCodeListState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoScCodeStockInBaseDTO(ScCodeStockInBaseDTO InfoScCodeStockInBaseDTO, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so changes made during binding set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GoodsScCodeListInfo info = mInfo;
        int index = mIndex;
        RouteFragment.RouteViewModel viewModel = mViewModel;

        // 0x6f is every bit except the index, because the goods name depends on the DTO and the
        // state.
        long infoDirtyFlags = dirtyFlags & 0x6fL;
        ScCodeStockInBaseDTO infoScCodeStockInBaseDTO;
        String infoScCodeStockInBaseDTOProviderName;
        String infoScCodeStockInBaseDTOImgUrl;
        if (infoDirtyFlags != 0L) {
            if (info != null) {
                // read info.scCodeStockInBaseDTO
                infoScCodeStockInBaseDTO = info.getScCodeStockInBaseDTO();
            } else {
                infoScCodeStockInBaseDTO = null;
            }
            // Re-pointing slot 2 at the current DTO whenever the info group is dirty keeps
            // observation on the object now shown; changes it reports set 0x4.
            updateRegistration(2, infoScCodeStockInBaseDTO);
            // 0x4c (DTO, info, full rebind) limits the provider and image reads to changes that
            // can affect them; a state-only change skips them.
            if ((dirtyFlags & 0x4cL) != 0L && infoScCodeStockInBaseDTO != null) {
                // read info.scCodeStockInBaseDTO.providerName
                infoScCodeStockInBaseDTOProviderName = infoScCodeStockInBaseDTO.getProviderName();
                // read info.scCodeStockInBaseDTO.imgUrl
                infoScCodeStockInBaseDTOImgUrl = infoScCodeStockInBaseDTO.getImgUrl();
            } else {
                infoScCodeStockInBaseDTOProviderName = null;
                infoScCodeStockInBaseDTOImgUrl = null;
            }
        } else {
            infoScCodeStockInBaseDTO = null;
            infoScCodeStockInBaseDTOProviderName = null;
            infoScCodeStockInBaseDTOImgUrl = null;
        }

        // 0x73 leaves out the info bits, because the code list is looked up through the state and
        // index, not through mInfo.
        long listDirtyFlags = dirtyFlags & 0x73L;
        String viewModelStateGoodsName;
        List<String> scCodeList;
        // 0x7f means anything is dirty, so the LiveData and state registrations are refreshed on
        // every pass.
        if ((dirtyFlags & 0x7fL) != 0L) {
            LiveData viewModelState1;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState1 = viewModel.getState();
            } else {
                viewModelState1 = null;
            }
            updateLiveDataRegistration(1, viewModelState1);
            ArchiveScCodeListState viewModelState;
            if (viewModelState1 != null) {
                // read viewModel.state.value
                viewModelState = (ArchiveScCodeListState) viewModelState1.getValue();
            } else {
                viewModelState = null;
            }
            updateRegistration(0, viewModelState);
            if (listDirtyFlags != 0L) {
                List<GoodsScCodeListInfo> goodsList;
                if (viewModelState != null) {
                    // read viewModel.state.getGoodsList()
                    goodsList = viewModelState.getGoodsList();
                } else {
                    goodsList = null;
                }
                GoodsScCodeListInfo indexedInfo;
                // Bounds-checked lookup. For example, with three goods an index of 3 or -1 gives
                // null, and the adapter then receives a null list.
                if (goodsList != null && index >= 0 && index < goodsList.size()) {
                    // read viewModel.state.getGoodsList()[index]
                    indexedInfo = goodsList.get(index);
                } else {
                    indexedInfo = null;
                }
                if (indexedInfo != null) {
                    // read viewModel.state.getGoodsList()[index].scCodeList
                    scCodeList = indexedInfo.getScCodeList();
                } else {
                    scCodeList = null;
                }
            } else {
                scCodeList = null;
            }
            // The name needs both the current DTO and a state; with no state it stays null.
            if (infoDirtyFlags != 0L && viewModelState != null) {
                // read viewModel.state.getGoodsName(info.scCodeStockInBaseDTO)
                viewModelStateGoodsName = viewModelState.getGoodsName(infoScCodeStockInBaseDTO);
            } else {
                viewModelStateGoodsName = null;
            }
        } else {
            viewModelStateGoodsName = null;
            scCodeList = null;
        }

        if ((dirtyFlags & 0x4cL) != 0L) {
            // Provider name and image are written only under 0x4c, so a state-only change keeps
            // what they already show.
            BindingAdapters.bindImageUrl(this.imageView, infoScCodeStockInBaseDTOImgUrl, true);
            TextViewBindingAdapter.setText(this.providerNameText, infoScCodeStockInBaseDTOProviderName);
        }
        if (listDirtyFlags != 0L) {
            // Runs when the state, index or view model changed. The list, itemListener and
            // viewModel are passed together, and the other options are null or 0.
            UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493525, scCodeList, null, itemListener, viewModel, null, null, null, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // Set only on a full rebind, because only invalidateAll raises 0x40.
            ViewBindingAdapter.setBackground(this.mboundView0, AppCompatResources.getDrawable(mboundView0.getContext(), 2131230983));
        }
        if (infoDirtyFlags != 0L) {
            // Written under the same mask used to compute it, so a pass that skipped the
            // computation never writes the null placeholder.
            TextViewBindingAdapter.setText(this.goodsNameText, viewModelStateGoodsName);
        }
    }
    // callback impls
    @Override
    public final void onPositionChanged(int sourceId, int position) {
        // localize variables for thread safety
        // index
        int index = mIndex;
        // viewModel
        ArchiveScCodeListViewModel viewModel = mViewModel;

        // mIndex and mViewModel are first copied to locals. With no view model the event is
        // dropped; otherwise this row's index and the inner position go to confirmRemoveScCode.
        if (viewModel != null) {
            viewModel.confirmRemoveScCode(index, position);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
