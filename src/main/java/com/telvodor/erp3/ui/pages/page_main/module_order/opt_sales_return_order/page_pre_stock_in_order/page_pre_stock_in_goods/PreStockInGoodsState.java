/*
 * Keeps the editable goods rows of a sales-return pre-stock-in, one stock-in and one defect
 * quantity controller per row, the running total, the sorted distinct spec ids and the screen's
 * menu. Rows and both controller lists are index-aligned: addGoodsList, addGoods and deleteGoods
 * change the rows and call changeTextController at the same index. A controller edit writes its
 * parsed value back to the matching row and recomputes totals through refreshGoodsListSum.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods;

import android.os.Bundle;

import androidx.databinding.Bindable;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.ui.widget.base.RefreshLiveData;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.ObjectConverter;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class PreStockInGoodsState extends BaseState {

	private List<Scaffold.MenuItem> mMenuItemList;

	private Integer mGoodsNum;
	// 预入数量
	private final List<EditTextController> mNumControllers = new ArrayList<>();
	// 次品数量
	private final List<EditTextController> mDefectNumControllers = new ArrayList<>();
	// 预入总数
	private int mGoodsListSum;

	private Set<String> mOneToOneBarcodeSet = new HashSet<>();

	private List<PreStockInGoods> mGoodsList = new ArrayList<>();
	private List<PreStockInGoods> mMultiGoodsList = new ArrayList<>();
	// 唯一的specId
	private ArrayList<Integer> mOnlySpecIdList = new ArrayList<>();
	private RefreshLiveData mCompletedStockIn = new RefreshLiveData();
	/**
	 * Order header from the route arguments under the key orderInfo; initState replaces this empty
	 * map with it.
	 */
	private HashMap<String, Object> mOrderInfo = new HashMap<>();

	private RecyclerSelectionHolder mScrollController = new RecyclerSelectionHolder();
	private RecyclerViewController mListRefreshController = new RecyclerViewController();

	protected int mGoodsMask;
	private boolean mShowImg;
	protected boolean mShowBatch;
	protected boolean mShowExpireDate;
	private boolean openPrint;


	public PreStockInGoodsState() {
	}

	public RefreshLiveData getCompletedStockIn() {
		return mCompletedStockIn;
	}

	public List<EditTextController> getDefectNumControllers() {
		return mDefectNumControllers;
	}

	public List<PreStockInGoods> getGoodsList() {
		return mGoodsList;
	}

	public int getGoodsListSum() {
		return mGoodsListSum;
	}

	public int getGoodsMask() {
		return mGoodsMask;
	}

	public String getGoodsName(GoodsInfo goodsInfo) {
		String goodsName = "";
		if (goodsInfo == null) {
			return goodsName;
		}

		goodsName = GoodsInfoUtils.getInfo(mGoodsMask, goodsInfo);
		return goodsName;
	}

	public Integer getGoodsNum() {
		return mGoodsNum;
	}

	public RecyclerViewController getListRefreshController() {
		return mListRefreshController;
	}

	@Bindable
	public List<Scaffold.MenuItem> getMenuItemList() {
		return mMenuItemList;
	}

	public List<PreStockInGoods> getMultiGoodsList() {
		return mMultiGoodsList;
	}

	public List<EditTextController> getNumTextControllers() {
		return mNumControllers;
	}

	public Set<String> getOneToOneBarcodeSet() {
		return mOneToOneBarcodeSet;
	}

	public ArrayList<Integer> getOnlySpecIdList() {
		return mOnlySpecIdList;
	}

	public HashMap<String, Object> getOrderInfo() {
		return mOrderInfo;
	}

	public RecyclerSelectionHolder getScrollController() {
		return mScrollController;
	}

	@Override
	protected void initState(Bundle arg) {
		// Menu ids in order: 1 sort, 2 verify goods, 3 serial, 4 or 5 reprint, 6 addition, 7
		// attachment; later lookups go by these ids.
		mMenuItemList = new ArrayList<>();
		mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString(R.string.title_sort)));
		mMenuItemList.add(new Scaffold.MenuItem(2, ResourceUtils.getString(R.string.tv_sales_return_verify_goods)));
		mMenuItemList.add(new Scaffold.MenuItem(3, ResourceUtils.getString(R.string.hint_serial)));
        // The reprint entry is id 5 when barcode printing is on and id 4 when it is off; either
        // way it starts at index 3.
        openPrint = Erp3Application.getInstance().getBoolean("intelligent_return_goods_print_barcode", false);
        if (openPrint) {
			mMenuItemList.add(new Scaffold.MenuItem(5, ResourceUtils.getString(R.string.action_reprint_barcode_config)));
		} else {
			mMenuItemList.add(new Scaffold.MenuItem(4, ResourceUtils.getString(R.string.tv_reprint_barcode)));
		}
        mMenuItemList.add(new Scaffold.MenuItem(6, ResourceUtils.getString(R.string.title_intelligent_return_goods_addition)));
        mMenuItemList.add(new Scaffold.MenuItem(7, "上传附件"));
		refreshGoodsMask();
		setOrderInfo((HashMap<String, Object>) arg.getSerializable("orderInfo"));
	}

	public boolean isOpenPrint() {
		return openPrint;
	}

	public boolean isShowBatch() {
		return mShowBatch;
	}

	public boolean isShowExpireDate() {
		return mShowExpireDate;
	}

	public boolean isShowImg() {
		return mShowImg;
	}

	private void onDefectNumChanged(EditTextController controller, String text) {
		// The row is found by the controller's current index, not a captured position, so it stays
		// right after rows are inserted or removed before it.
		int pos = mDefectNumControllers.indexOf(controller);
		mGoodsList.get(pos).setDefectStockInNum(NumberUtils2.parseInt(controller.getText()));
		refreshGoodsListSum();
	}
	
	private void onStockInNumChanged(EditTextController controller, String text) {
		int pos = mNumControllers.indexOf(controller);
		mGoodsList.get(pos).setStockInNum(NumberUtils2.parseInt(controller.getText()));
		refreshGoodsListSum();
	}

	public void refresh() {
	}
	public void refreshGoodsListSum() {
		// Recomputed from scratch on each call: for rows (stock-in 3, defect 1) and (2, 0) the sum
		// is 6, and the spec id list is rebuilt through distinctSpecId.
		mGoodsListSum = 0;
		mOnlySpecIdList.clear();
		for (int i = 0; i < mGoodsList.size(); i++) {
			mGoodsListSum += mGoodsList.get(i).getStockInNum() + mGoodsList.get(i).getDefectStockInNum() ;

			distinctSpecId(mGoodsList.get(i));
		}
	}
	public void refreshGoodsMask() {
		// 显示货品名称规格等
		Erp3Application application = Erp3Application.getInstance();
		mGoodsMask = application.getInt("goods_info", 18);
		mShowImg = application.getBoolean("show_image", true);
		mShowBatch = application.getBoolean("batch_key", false);
		mShowExpireDate = application.getBoolean("expire_key", false);
	}

	public void refreshMenuItemList() {
		// Raises the same property-change notification as setMenuItemList so bindings re-read the
		// menu after in-place edits.
		notifyPropertyChanged(69);
	}

	public void setCompletedStockIn(RefreshLiveData completedStockIn) {
		this.mCompletedStockIn = completedStockIn;
	}

	public void setGoodsList(List<PreStockInGoods> goodsList) {
		// Only the list is replaced; the quantity controllers are left as they are, so a caller
		// passing a different list must keep them aligned.
		this.mGoodsList = goodsList;
		refreshGoodsListSum();
	}

	public void setGoodsNum(Integer mGoodsNum) {
		this.mGoodsNum = mGoodsNum;
	}

	public void setListRefreshController(RecyclerViewController mListRefreshController) {
		this.mListRefreshController = mListRefreshController;
	}

	public void setMenuItemList(List<Scaffold.MenuItem> menuItemList) {
		this.mMenuItemList = menuItemList;
		notifyPropertyChanged(69);
	}

	public void setMultiGoodsList(List<PreStockInGoods> multiGoodsList) {
		this.mMultiGoodsList = multiGoodsList;
	}

	public void setOneToOneBarcodeSet(Set<String> oneToOneBarcodeSet) {
		this.mOneToOneBarcodeSet = oneToOneBarcodeSet;
	}

	public void setOnlySpecIdList(ArrayList<Integer> mOnlySpecIdList) {
		this.mOnlySpecIdList = mOnlySpecIdList;
	}

	public void setOpenPrint(boolean openPrint) {
		this.openPrint = openPrint;
	}

	public void setOrderInfo(HashMap<String, Object> orderInfo) {
		this.mOrderInfo = orderInfo;
	}

	public void setScrollController(RecyclerSelectionHolder scrollController) {
		this.mScrollController = scrollController;
	}

	/**
	 * 唯一的specId 的list
	 */
	public void distinctSpecId(PreStockInGoods goods) {
		// Linear membership check, then a full ascending sort after every call; with spec ids 7,
		// 3, 7 fed in order the list ends as [3, 7].
		boolean isExist = false;
		for (Integer specId: mOnlySpecIdList) {
			if (goods.getSpecId() == specId) {
				isExist = true;
				break;
			}
		}
		if (!isExist) {
			mOnlySpecIdList.add(goods.getSpecId());
		}

		Collections.sort(mOnlySpecIdList, (o1, o2) -> o1 - o2);
	}

	/**
	 * 添加货品列表
	 */
	public void addGoodsList(PreStockInGoods goods) {
		// The new row goes to the top, starts with its main contain number as the stock-in
		// quantity, and is marked as a single, detail-showing row.
		goods.setShowGoodsInfo(true);
		goods.setStockInNum(goods.getMainContainNum());
		goods.setDefectStockInNum(goods.getDefectStockInNum());
		goods.setMultipleData(false);
		mGoodsList.add(0, goods);
		// Controllers are inserted at index 0 to stay aligned with the new row before the
		// selection holder is told about position 0.
		changeTextController(true, 0);
		mScrollController.notifySelected(0);
		refreshGoodsListSum();
	}

	/**
	 * 添加商品
	 */
	public void addGoods(int id) {
		// 新建预入商品
		PreStockInGoods preStockInGoods = new PreStockInGoods();
		// 复制信息
		ObjectConverter.copyProperties(mGoodsList.get(id), preStockInGoods);

		// The copy keeps the goods data of row id but drops batch, expiry and both quantities, so
		// it starts as an empty second entry for the same spec.
		preStockInGoods.setBatchId(0);
		preStockInGoods.setExpireDate("");
		preStockInGoods.setStockInNum(0);
		preStockInGoods.setDefectStockInNum(0);
		preStockInGoods.setMultipleData(true);
		preStockInGoods.setShowGoodsInfo(false);
		// Both rows are flagged as multiple and only the original shows the goods details.
		// Example: for id 2 the copy lands at index 3 and its controllers are inserted at 3.
		mGoodsList.get(id).setShowGoodsInfo(true);
		mGoodsList.get(id).setMultipleData(true);
		mGoodsList.add(id + 1, preStockInGoods);
		setGoodsList(mGoodsList);
		changeTextController(true, id + 1);
	}

	/**
	 * 改变文本控制器
	 */
	public void changeTextController(boolean isAdd, int index) {
		// isAdd true inserts a controller pair at index, seeded from that row's current numbers,
		// so the row must already be in mGoodsList; false removes the pair at index without
		// touching the rows.
		if (isAdd) {
			// 预入数量
			EditTextController mStockInNumController = new EditTextController();
			// 次品数量
			EditTextController mDefectNumController = new EditTextController();
			mStockInNumController.setText(String.valueOf(mGoodsList.get(index).getStockInNum()));
			mDefectNumController.setText(String.valueOf(mGoodsList.get(index).getDefectStockInNum()));

			mNumControllers.add(index, mStockInNumController);
			mDefectNumControllers.add(index, mDefectNumController);

			mNumControllers.get(index).requestFocus();

			// 预入数量listener
			mStockInNumController.setTextListener((s) -> onStockInNumChanged(mStockInNumController, s));
			mDefectNumController.setTextListener((s) -> onDefectNumChanged(mDefectNumController, s));
		} else {
			mDefectNumControllers.remove(index);
			mNumControllers.remove(index);
		}
	}

	/**
	 * 删除商品
	 */
	public void deleteGoods(int deleteId) {
		// Collects every row sharing the spec of the row being deleted, that row included, in list
		// order.
		List<PreStockInGoods> filterList = StreamSupport.stream(mGoodsList)
				.filter((goods) -> isSameSpec(deleteId, goods))
				.collect(Collectors.toList());

		// If the deleted row showed the details and others of its spec remain, the group's second
		// row takes the flag; a group shrinking from two to one loses the multiple mark. Example:
		// same-spec rows 4 and 5, delete 4: row 5 shows details, no longer multiple.
		if (mGoodsList.get(deleteId).isShowGoodsInfo() && filterList.size() > 1) {
			filterList.get(1).setShowGoodsInfo(true);
			if (filterList.size() - 1 == 1) {
				filterList.get(1).setMultipleData(false);
			}
		} else {
			if (filterList.size() - 1 == 1) {
				filterList.get(0).setMultipleData(false);
			}
		}

		// The row is removed first and its controllers at the same index follow, keeping all three
		// lists aligned.
		mGoodsList.remove(deleteId);

		changeTextController(false, deleteId);

		setGoodsList(mGoodsList);
		refreshGoodsListSum();
	}

	/**
	 * 是否为相同的规格商品
	 */
	private boolean isSameSpec(int deleteId, PreStockInGoods goods) {
	    return mGoodsList.get(deleteId).getSpecId() == goods.getSpecId();
    }

	/**
	 * 更新附件菜单项名称
	 */
	public void changeMenuItem(int imgNum) {
		// Finds the attachment entry by id 7 and replaces it with a renamed copy; with imgNum 3
		// the name becomes 附件(3), with 0 or less it reverts to 上传附件. Nothing happens if the entry
		// is absent.
		Scaffold.MenuItem menuItem = StreamSupport.stream(mMenuItemList)
				.filter((item) -> item.id == 7)
				.findAny()
				.orElse(null);
		if (menuItem != null) {
			int index = mMenuItemList.indexOf(menuItem);
			if (imgNum > 0) {
				mMenuItemList.set(index, new Scaffold.MenuItem.MenuItemBuilder(menuItem).withName("附件" + "(" + imgNum + ")").build());
			} else {
				mMenuItemList.set(index, new Scaffold.MenuItem.MenuItemBuilder(menuItem).withName("上传附件").build());
			}
			refreshMenuItemList();
		}
	}

    public void checkPrintBarcode() {
        // The reprint entry is found by its id (4 or 5), wherever it currently sits.
        int index = reprintMenuIndex();
        // After this call the reprint entry sits at the end of the menu, behind ids 6 and 7, with
        // id 5 when printing is on and 4 when off; index -1 means there was none to remove.
        if (index >= 0) {
            mMenuItemList.remove(index);
        }
	    if (openPrint) {
            mMenuItemList.add(new Scaffold.MenuItem(5, ResourceUtils.getString(R.string.action_reprint_barcode_config)));
        } else {
            mMenuItemList.add(new Scaffold.MenuItem(4, ResourceUtils.getString(R.string.tv_reprint_barcode)));
        }
        refreshMenuItemList();
    }

    private int reprintMenuIndex() {
        for (int i = 0; i < mMenuItemList.size(); i++) {
            int id = mMenuItemList.get(i).id;
            if (id == 4 || id == 5) {
                return i;
            }
        }
        return -1;
    }
}
