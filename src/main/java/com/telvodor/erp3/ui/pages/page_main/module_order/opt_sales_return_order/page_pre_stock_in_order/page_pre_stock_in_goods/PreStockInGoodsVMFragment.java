/*
 * Hosts the pre-stock-in goods screen and forwards platform callbacks to PreStockInGoodsViewModel:
 * activity results go to onImagesResult, and a permission result either opens the camera or shows
 * a dialog. The fragment is handed to the view model on every resume.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;

import java.util.Arrays;

public class PreStockInGoodsVMFragment extends RouteFragment<PreStockInGoodsViewModel> {


	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mViewModel.onImagesResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The permission background is hidden before anything else, whether the request was
		// granted or not.
		if (mViewModel.getPermissionBg() != null) mViewModel.getPermissionBg().hide();
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
			// Permanently denied permissions lead to the settings dialog, others to a rationale
			// dialog; only a full grant reaches openCamera.
			if (PermissionUtils.isPermanentlyDenied(getActivity(), permissions)) {
				PermissionDialogs.showSettingsDialog(getActivity(), null);
			} else {
				PermissionDialogs.showRationaleDialog(getActivity(),
						Arrays.asList(permissions), "", null);
			}
		} else {
			mViewModel.openCamera();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mViewModel.setFragment(this);
	}

	@Override
	protected int initView() {
		return R.layout.fragment_pre_stock_in_goods_db;
	}

}
