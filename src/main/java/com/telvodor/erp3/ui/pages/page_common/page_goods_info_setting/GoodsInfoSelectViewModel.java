/*
 * Drives the goods display settings screen. It fetches the property map when custom properties are
 * requested. On save it writes every toggle to the application config and returns to the previous
 * page with a "save" flag.
 */
package com.telvodor.erp3.ui.pages.page_common.page_goods_info_setting;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.stock.GoodsPropertyMap;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.KVCache;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java8.util.stream.StreamSupport;

public class GoodsInfoSelectViewModel extends RouteFragment.RouteViewModel<GoodsInfoSelectState> {

	/**
	 * A property map already present in the state skips the request; the result goes to
	 * applyPropertyMap, which stores it and rebuilds the list.
	 */
	@Override
	protected void initStateEvent(Lifecycle lifecycle) {
		super.initStateEvent(lifecycle);
		if (getStateValue().getShowPropInfo()) {
			ErpServiceApi erpServiceApi = ErpServiceClient.createDefaultApi(lifecycle, String.valueOf(hashCode()));
			if (getStateValue().getShowPropInfo() && getStateValue().getPropertyMap() == null) {
				erpServiceApi.getBase()
							 .getPropertyMap(2)
							 .done(this::applyPropertyMap);
			}
		}

	}

	private void applyPropertyMap(GoodsPropertyMap goodsPropertyMap) {
		getStateValue().setPropertyMap(goodsPropertyMap);
		getStateValue().initInfo();
	}


	/**
	 * Blocks the save with a toast when no unflagged item is checked; in every case it returns
	 * true, so the menu click counts as handled.
	 */
	public boolean onMenuItemClick(int id) {
		if (id == 1) {
			long currentCheckedCount = StreamSupport.stream(getStateValue().getGoodsInfoList())
														 .filter(o -> o instanceof GoodsShowSettingActivity.SettingItem)
														 .map(o -> (GoodsShowSettingActivity.SettingItem) o)
														 .filter(settingItem -> !settingItem.isFlagged() && settingItem.isChecked())
														 .count();
			if (currentCheckedCount < 1L) {
				ToastUtils.showToastAndReport(ResourceUtils.getString2(R.string.goods_show_set_choose_info_cannot_be_zero));
				return true;
			}
			for (Object goodsInfo : getStateValue().getGoodsInfoList()) {
				if (goodsInfo instanceof GoodsShowSettingActivity.SettingItem) {
					GoodsShowSettingActivity.SettingItem item = ((GoodsShowSettingActivity.SettingItem) goodsInfo);
					// Items sharing the goods_info key are written one after another, each mapper
					// combining its own bit with the value read from config at that moment.
					Erp3Application.getInstance().putConfig(item.key, item.mapper.toValue(item.checked));
				}
			}
			// When both the name and short name bits are set after saving, a change marker is
			// stored in KVCache.
			int goodsInfoFlag = Erp3Application.instance.getInt("goods_info", 1);
			if ((goodsInfoFlag & 1) != 0 && (goodsInfoFlag & 2) != 0) {
				KVCache.getInstance().put("goods_info_key_change", true);
			}
			Bundle bundle = new Bundle();
			bundle.putBoolean("save", true);
			RouteUtils.popWithBundle(bundle);
		}
		return true;
	}
}
