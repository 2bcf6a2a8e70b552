/*
 * Binds one row of the quick goods-move list from three inputs: a MoveGoodsDto, the MoveGoodsState
 * held in the view model's LiveData, and the row index. It writes texts, visibilities, a
 * background color, an image and edit controllers into the row's views. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, recomputes only the values whose bits are set, and pushes them to the views.
 * Two click relays send button and checkbox taps back through onViewClick to the view model, using
 * the current index.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

/**
 * Implements ViewClickHandler so the two ViewClickRelay instances created in the constructor can
 * call back into onViewClick with their ids 1 and 2.
 */
public class ItemMoveGoodsDbBindingImpl extends ItemMoveGoodsDbBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Lists views that have an id but no binding expression, mapping each resource id to its
        // slot in the bindings array (22 to 27) so that mapBindings can place them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvodor.erp3.R.id.btn_more, 22);
        sViewsWithIds.put(com.telvodor.erp3.R.id.layout_background, 23);
        sViewsWithIds.put(com.telvodor.erp3.R.id.layout_check, 24);
        sViewsWithIds.put(com.telvodor.erp3.R.id.tv_expire, 25);
        sViewsWithIds.put(com.telvodor.erp3.R.id.group, 26);
        sViewsWithIds.put(com.telvodor.erp3.R.id.input_auxiliary, 27);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout backgroundLayout;
    @NonNull
    private final android.widget.TextView specText;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView unitText;
    @NonNull
    private final android.widget.CheckBox selectCheckBox;
    /**
     * Relay with id 1, attached to actionButton on a full rebind; a tap reaches onViewClick case
     * 1.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener firstClickListener;
    /**
     * Relay with id 2, attached to selectCheckBox on a full rebind; a tap reaches onViewClick case
     * 2.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener secondClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemMoveGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array, so mapBindings fills slots 0 to 27 from the
        // inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ItemMoveGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: slot 0 is the MoveGoodsState, slot 1 the view
        // model's LiveData and slot 2 the dto, matching the ids used with updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[21]
                , (android.widget.TextView) bindings[5]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[20]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[26]
        );
        // Clears the binding tag of each bound view once mapBindings has found it.
        this.actionButton.setTag(null);
        this.productImage.setTag(null);
        this.layoutPositionNo.setTag(null);
        this.layoutStockNum.setTag(null);
        this.layoutAvailable.setTag(null);
        this.layoutBackground.setTag(null);
        this.layoutBatchNo.setTag(null);
        this.layoutProductName.setTag(null);
        this.layoutExtra.setTag(null);
        // These five views are held in this class rather than in the base class; backgroundLayout
        // also supplies the resources used to resolve the row color.
        this.backgroundLayout = (android.widget.LinearLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.specText = (android.widget.TextView) bindings[11];
        this.specText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[14];
        this.titleText.setTag(null);
        this.unitText = (android.widget.TextView) bindings[15];
        this.unitText.setTag(null);
        this.selectCheckBox = (android.widget.CheckBox) bindings[18];
        this.selectCheckBox.setTag(null);
        this.positionNoText.setTag(null);
        this.stockNumText.setTag(null);
        this.tvAvailableNum.setTag(null);
        this.tvGoodsNo.setTag(null);
        this.tvPositionNo.setTag(null);
        this.tvQuantity.setTag(null);
        this.tvRemark.setTag(null);
        this.tvSpec.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        firstClickListener = new ViewClickRelay(this, 1);
        secondClickListener = new ViewClickRelay(this, 2);
        // Runs last so that the first executeBindings sees 0x80 and fills every view, including
        // the click bindings that need the relays created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit meanings: 0x1 state object replaced, 0x2 LiveData value changed, 0x4 dto, 0x8
            // index, 0x10 view model, 0x20 state property 147, 0x40 dto property 9, 0x80 full
            // rebind. Setting only 0x80 is enough because every update mask tested in
            // executeBindings contains it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any change recorded by a setter or callback has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the variable id; any id other than 34, 59 and 177 is reported as not
        // handled by returning false.
        if (34 == variableId) {
            setDto((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto) variable);
        } else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        } else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDto(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto Dto) {
        // Moves observation slot 2 from the previous dto to this one, so its later property
        // changes reach onChangeDto.
        updateRegistration(2, Dto);
        this.moveGoods = Dto;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 34 changed; the view update itself waits
        // for the rebind requested next.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * The row position picks the element of the state's lists and the goodsData this row shows,
     * and it is the argument passed to the view model on clicks.
     */
    public void setIndex(int index) {
        this.moveMode = index;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * The view model itself is not observed; its getState LiveData is registered during
     * executeBindings, which is why bit 0x10 re-runs that registration.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState) object, fieldId);
            case 1:
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState>) object, fieldId);
            case 2:
                return onChangeDto((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState state, int fieldId) {
        // fieldId 0 means the whole state object changed, so everything derived from it is
        // recomputed; property 147 sets 0x20, which only refreshes the position-available
        // visibility under mask 0xb3.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 147) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState> viewModelData, int fieldId) {
        // The LiveData only reports fieldId 0, meaning a new state value was set; executeBindings
        // then reads that value and moves slot 0 to it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDto(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto Dto, int fieldId) {
        // A whole-dto change is handled like setDto (bit 0x4); property 9 sets 0x40, which only
        // refreshes the batch text under mask 0xc4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes values in three groups (dto, state, expire) and writes only the views whose mask
     * matches. Bits above 0x80 are added to the local copy while computing and are never stored;
     * of these only 0x1000 is read again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under one lock means a change arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveGoodsDto dto = this.moveGoods;
        int index = this.moveMode;
        MoveGoodsViewModel viewModel = this.viewModel;
        String availableNumString;
        String unitRatioString;
        int backgroundColor;
        String stockNumString;
        String imgUrl;
        String positionNo;
        String batchNo;
        // 0xd7 covers full rebind, dto replaced, dto property 9, view model and state changes; the
        // dto fields themselves are read only under 0x84 (full rebind or dto replaced).
        if ((dirtyFlags & 0xd7L) != 0L) {
            long dtoFlags = dirtyFlags & 0x84L;
            if (dtoFlags != 0L) {
                int stockNum;
                boolean flag;
                int avaliableNum;
                double unitRatio;
                // A null dto yields zeros and false, so the texts show "0" and "0.0" and the row
                // takes the second color resource.
                if (dto != null) {
                    avaliableNum = dto.getAvaliableNum();
                    unitRatio = dto.getUnitRatio();
                    imgUrl = dto.getImgUrl();
                    stockNum = dto.getStockNum();
                    positionNo = dto.getPositionNo();
                    flag = dto.getFlag();
                } else {
                    unitRatio = 0.0;
                    avaliableNum = 0;
                    imgUrl = null;
                    stockNum = 0;
                    positionNo = null;
                    flag = false;
                }
                if (dtoFlags != 0L) {
                    dirtyFlags |= flag ? 0x2000000L : 0x1000000L;
                }
                availableNumString = String.valueOf(avaliableNum);
                // String.valueOf on the double keeps the decimal form, e.g. a ratio of 1.5 shows
                // "1.5" and 2 shows "2.0".
                unitRatioString = String.valueOf(unitRatio);
                stockNumString = String.valueOf(stockNum);
                // The flag selects one of two color resources, resolved against backgroundLayout.
                backgroundColor = ViewDataBinding.getColorFromResource(backgroundLayout, flag ? 2131099682 : 2131099993);
            } else {
                availableNumString = null;
                unitRatioString = null;
                backgroundColor = 0;
                stockNumString = null;
                imgUrl = null;
                positionNo = null;
            }
            // Batch number has its own mask 0xc4, so a dto property-9 change refreshes only this
            // text and not the other dto fields.
            if ((dirtyFlags & 0xc4L) != 0L && dto != null) {
                batchNo = dto.getBatchNo();
            } else {
                batchNo = null;
            }
        } else {
            availableNumString = null;
            unitRatioString = null;
            stockNumString = null;
            imgUrl = null;
            backgroundColor = 0;
            batchNo = null;
            positionNo = null;
        }
        int gone = 8;
        TextView.OnEditorActionListener editorActionListener;
        String goodsData;
        boolean showProduct;
        EditTextController ratioController;
        int assistUnitVisibility;
        int positionAvailableVisibility;
        int imageVisibility;
        String goodsMessage;
        EditTextController textController;
        MoveGoodsState state;
        int batchVisibility;
        boolean savePositionModeChecked;
        int specVisibility;
        String productTitle;
        // 0xbf is every stored bit except 0x40, so state-derived values are rebuilt on any change
        // other than a dto property-9 change.
        if ((dirtyFlags & 0xbfL) != 0L) {
            LiveData viewModelData;
            if (viewModel != null) {
                viewModelData = viewModel.getState();
            } else {
                viewModelData = null;
            }
            // Slot 1 now follows whatever LiveData the current view model returns, so a new state
            // value posted there sets bit 0x2.
            updateLiveDataRegistration(1, viewModelData);
            if (viewModelData != null) {
                state = (MoveGoodsState) viewModelData.getValue();
            } else {
                state = null;
            }
            // Slot 0 observes the current state value itself, so property changes inside it
            // (fieldId 0 or 147) reach onChangeState even when the LiveData is not set again.
            updateRegistration(0, state);
            // goodsMessage depends on both state and dto (mask 0x97) and stays null when there is
            // no state.
            if ((dirtyFlags & 0x97L) != 0L && state != null) {
                goodsMessage = state.getGoodsMessage(dto);
            } else {
                goodsMessage = null;
            }
            long stateFlags = dirtyFlags & 0x93L;
            // Mask 0x93 means full rebind, view model, LiveData value or state replaced; with a
            // null state all these flags default to false, which hides the batch, image and
            // assist-unit rows.
            if (stateFlags != 0L) {
                boolean showBatch;
                boolean showImage;
                boolean useAssistUnit;
                boolean spec;
                if (state != null) {
                    showBatch = state.isShowBatch();
                    showImage = state.isShowImage();
                    useAssistUnit = state.isUseAssistUnit();
                    showProduct = state.isShowProduct();
                    spec = state.isSpec();
                } else {
                    showBatch = false;
                    showImage = false;
                    useAssistUnit = false;
                    showProduct = false;
                    spec = false;
                }
                if (stateFlags != 0L) {
                    dirtyFlags |= showBatch ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0x93L) != 0L) {
                    dirtyFlags |= showImage ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0x93L) != 0L) {
                    dirtyFlags |= useAssistUnit ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x93L) != 0L) {
                    long expireFlags;
                    long titleFlag;
                    // Bit 0x1000 marks that showProduct is false, which is the only case in which
                    // state.isShowExpire() is consulted further down.
                    if (showProduct) {
                        expireFlags = dirtyFlags | 0x2000L;
                        titleFlag = 0x8000L;
                    } else {
                        expireFlags = dirtyFlags | 0x1000L;
                        titleFlag = 0x4000L;
                    }
                    dirtyFlags = expireFlags | titleFlag;
                }
                if (showBatch) {
                    batchVisibility = 0;
                } else {
                    batchVisibility = 8;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so each of these rows is shown only when
                // its state flag is true.
                imageVisibility = showImage ? 0 : 8;
                assistUnitVisibility = useAssistUnit ? 0 : 8;
                if (showProduct) {
                    // The product flag selects one of two string resources for specText.
                    productTitle = specText.getResources().getString(2131821074);
                } else {
                    productTitle = specText.getResources().getString(2131820996);
                }
                boolean notSpec = !spec;
                if ((dirtyFlags & 0x93L) != 0L) {
                    dirtyFlags |= notSpec ? 0x200L : 0x100L;
                }
                // The checkbox follows the inverted flag: spec true gives 8 and hides it, spec
                // false gives 0 and shows it.
                specVisibility = notSpec ? 0 : 8;
            } else {
                // These are placeholders only; the views fed by them are guarded by the same 0x93
                // mask and are not written in this case.
                batchVisibility = 0;
                productTitle = null;
                specVisibility = 0;
                imageVisibility = 0;
                assistUnitVisibility = 0;
                showProduct = false;
            }
            // Mask 0x9b adds the index bit 0x8, because these values are looked up by position.
            if ((dirtyFlags & 0x9bL) != 0L) {
                List<ShelveOptions> shelveOptionsList;
                List<EditTextController> textControllers;
                List<EditTextController> ratioControllers;
                if (state != null) {
                    shelveOptionsList = state.getShelveOptionsList();
                    goodsData = state.getGoodsData(index);
                    textControllers = state.getTextControllers();
                    ratioControllers = state.getRatioControllers();
                } else {
                    shelveOptionsList = null;
                    textControllers = null;
                    ratioControllers = null;
                    goodsData = null;
                }
                ShelveOptions options;
                if (shelveOptionsList != null) {
                    // The index must lie inside each list, or List.get throws
                    // IndexOutOfBoundsException; all three lists use the same position, e.g. index
                    // 2 takes element 2 of each.
                    options = shelveOptionsList.get(index);
                } else {
                    options = null;
                }
                textController = textControllers != null ? textControllers.get(index) : null;
                ratioController = ratioControllers != null ? ratioControllers.get(index) : null;
                // checked when the goods position save mode is 2
                if ((options != null ? options.getSaveGoodsPositionMode() : (byte) 0) == 2) {
                    savePositionModeChecked = true;
                } else {
                    savePositionModeChecked = false;
                }
            } else {
                savePositionModeChecked = false;
                textController = null;
                ratioController = null;
                goodsData = null;
            }
            // Apart from 0xbf, mask 0xb3 is the only one containing 0x20, so a state property-147
            // change rewrites only layoutPositionNo's visibility.
            long positionAvailableFlags = dirtyFlags & 0xb3L;
            if (positionAvailableFlags != 0L) {
                boolean showPositionAvailableNum;
                if (state != null) {
                    showPositionAvailableNum = state.isShowPositionAvailableNum();
                } else {
                    showPositionAvailableNum = false;
                }
                if (positionAvailableFlags != 0L) {
                    dirtyFlags |= showPositionAvailableNum ? 0x200000L : 0x100000L;
                }
                if (!showPositionAvailableNum) {
                    positionAvailableVisibility = 8;
                } else {
                    positionAvailableVisibility = 0;
                }
            } else {
                positionAvailableVisibility = 0;
            }
            // The listener is a field of the view model and is re-read only when the view model
            // changed or a full rebind is pending (0x90).
            if ((dirtyFlags & 0x90L) != 0L && viewModel != null) {
                editorActionListener = viewModel.editorActionListener;
            } else {
                editorActionListener = null;
            }
        } else {
            savePositionModeChecked = false;
            specVisibility = 0;
            state = null;
            assistUnitVisibility = 0;
            batchVisibility = 0;
            imageVisibility = 0;
            productTitle = null;
            positionAvailableVisibility = 0;
            goodsMessage = null;
            ratioController = null;
            textController = null;
            showProduct = false;
            editorActionListener = null;
            goodsData = null;
        }
        boolean showExpire;
        // 0x1000 is set above only when showProduct is false, so the expire flag is read from
        // state only in that case.
        if ((dirtyFlags & 0x1000L) != 0L && state != null) {
            showExpire = state.isShowExpire();
        } else {
            showExpire = false;
        }
        long expireFlags = dirtyFlags & 0x93L;
        int expireVisibility;
        // The result is showProduct OR state.isShowExpire(): showProduct true gives 0 whatever the
        // state says, while showProduct false with isShowExpire false gives 8.
        if (expireFlags != 0L) {
            // the expire row is always shown together with the product
            if (showProduct) {
                showExpire = true;
            }
            if (expireFlags != 0L) {
                dirtyFlags |= showExpire ? 0x800L : 0x400L;
            }
            expireVisibility = showExpire ? 0 : gone;
        } else {
            expireVisibility = 0;
        }
        // Click bindings and the fixed title are set only on a full rebind (0x80), so they are
        // applied after construction and again after invalidateAll.
        if ((dirtyFlags & 0x80L) != 0L) {
            BindingAdapters.bindViewClick(this.actionButton, firstClickListener, null);
            TextView titleText = this.titleText;
            TextViewBindingAdapter.setText(titleText, titleText.getResources().getString(2131821553));
            BindingAdapters.bindViewClick(this.selectCheckBox, secondClickListener, null);
        }
        // All dto-derived views are written together under 0x84, including the image URL and the
        // background color chosen by the dto flag.
        if ((dirtyFlags & 0x84L) != 0L) {
            BindingAdapters.bindImageUrl(this.productImage, imgUrl, true);
            ViewBindingAdapter.setBackground(this.backgroundLayout, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.unitText, availableNumString);
            TextViewBindingAdapter.setText(this.tvPositionNo, positionNo);
            TextViewBindingAdapter.setText(this.tvRemark, stockNumString);
            TextViewBindingAdapter.setText(this.tvSpec, unitRatioString);
        }
        if ((dirtyFlags & 0xb3L) != 0L) {
            this.layoutPositionNo.setVisibility(positionAvailableVisibility);
        }
        // layoutBatchNo and layoutExtra both follow the assist-unit flag, layoutStockNum follows
        // the batch flag, layoutAvailable the expire result and layoutBackground the image flag.
        if ((dirtyFlags & 0x93L) != 0L) {
            this.layoutStockNum.setVisibility(batchVisibility);
            this.layoutAvailable.setVisibility(expireVisibility);
            this.layoutBackground.setVisibility(imageVisibility);
            this.layoutBatchNo.setVisibility(assistUnitVisibility);
            this.layoutExtra.setVisibility(assistUnitVisibility);
            TextViewBindingAdapter.setText(this.specText, productTitle);
            this.selectCheckBox.setVisibility(specVisibility);
        }
        if ((dirtyFlags & 0x9bL) != 0L) {
            // Because the controllers are looked up by position, a new index binds the edit
            // controllers of that position on the next pass.
            BindingAdapters.setChecked(this.selectCheckBox, savePositionModeChecked);
            TextViewBindingAdapter.setText(this.stockNumText, goodsData);
            EditTextController.bindController(this.tvGoodsNo, textController);
            EditTextController.bindController(this.tvQuantity, ratioController);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.positionNoText, batchNo);
        }
        if ((dirtyFlags & 0x97L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAvailableNum, goodsMessage);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            // tvGoodsNo receives both the text controller above and this editor action listener;
            // with no view model the listener passed is null.
            BindingAdapters.bindEditorAction(this.tvGoodsNo, editorActionListener);
        }
    }

    /**
     * Reads index and view model at tap time, so a tap uses the latest setIndex value, and does
     * nothing when no view model is set. Id 1 (actionButton) calls fillStockNum and id 2
     * (selectCheckBox) calls toggleSavePositionMode for that position.
     */
    @Override
    public final void onViewClick(int recId, View v) {
        int index = moveMode;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel viewModel = this.viewModel;
        boolean timesViewModelNotNull = false;
        boolean timesViewModelNotNull2 = false;

        switch (recId) {
            case 1: {
                timesViewModelNotNull = (viewModel) != (null);
                if (timesViewModelNotNull) {
                    viewModel.fillStockNum(index);
                }
                break;
            }
            case 2: {
                timesViewModelNotNull2 = (viewModel) != (null);
                if (timesViewModelNotNull2) {
                    viewModel.toggleSavePositionMode(index);
                }
                break;
            }
        }
    }
}
