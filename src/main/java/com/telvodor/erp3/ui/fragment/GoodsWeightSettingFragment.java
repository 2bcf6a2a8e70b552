/*
 * Lets the user choose a scale model from the list the API returns and stores its full
 * configuration under "bluetooth_scale", the key GoodsWeightFragment reads in initScales. onInitUI
 * fills the spinner and preselects the saved model by name. Each selection fetches and saves that
 * model's configuration, and the save button leaves only once some configuration is stored.
 */
package com.telvodor.erp3.ui.fragment;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.Scales;
import com.telvodor.erp3.ui.activity.FragmentContainerActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_goods_weight_setting)
public class GoodsWeightSettingFragment extends BaseFragment {

	@ViewById(R.id.scales_type)
	Spinner mChooseScales;

	@App
	Erp3Application app;

	List<Scales> scalesList;

	@AfterViews
	void onInitUI() {
		String jsonStr = app.getStringCached("bluetooth_scale", "");
		// An empty saved string gives no preselection, and the match below compares names only.
		Scales scale = TextUtils.isEmpty(jsonStr) ? null : JSON.parseObject(jsonStr, Scales.class);

		api().base().getAllScales()
				.done(scalesList -> {
					if (scalesList == null) {
						showAndSpeak("电子秤信息获取失败，请退出重新获取。");
						return;
					}
					GoodsWeightSettingFragment.this.scalesList = scalesList;
					mChooseScales.setAdapter(new ArrayAdapter<Scales>(getContext(), android.R.layout.simple_spinner_dropdown_item, GoodsWeightSettingFragment.this.scalesList));

					Scales checkedScale = null;
					if (scale != null) {
						String name = scale.getName();
						for (Scales s : scalesList) {
							if (s.getName().equals(name)) {
								checkedScale = s;
								break;
							}
						}
					}
					// With more than eight models, index 8 is selected first; a name match on the
					// saved scale then overrides it.
					if (GoodsWeightSettingFragment.this.scalesList.size() > 8) mChooseScales.setSelection(8);
					if (checkedScale != null) {
						mChooseScales.setSelection(GoodsWeightSettingFragment.this.scalesList.indexOf(checkedScale));
					}
				});
	}

	@ItemSelect(R.id.scales_type)
	void onSelectScales(boolean selected, int position) {
		// The list entry supplies only its type, and the stored configuration is whatever the API
		// returns for it. A null reply leaves the previous configuration in place.
		api().base().getCheckedScales(scalesList.get(position).getType())
				.done(scale -> {
					if (scale == null) return;
					app.putConfig("bluetooth_scale", JSON.toJSONString(scale));
				});
	}

	@Click(2131165639)
	public void onClickSaveScale(){
		// Checks only that some configuration is stored, which may be the default written by
		// GoodsWeightFragment.
		if(TextUtils.isEmpty(app.getStringCached("bluetooth_scale", ""))){
			showAndSpeak("获取电子秤信息失败，请重新获取。");
			return;
		}

		FragmentContainerActivity container = getContainer();
		if (container != null) {
			container.popupFragment();
		}
	}
}
