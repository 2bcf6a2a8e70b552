/*
 * Drives a screen for correcting one goods item's length, width and height. A barcode, either
 * scanned or typed and queried, is searched through the goods API. A single match fills the state
 * directly, while several matches open a multi-select dialog whose pick is applied the same way.
 * Submit checks the three dimension fields held in UpdateGoodsVolumeState, then sends old and new
 * values with the goods and spec ids. On success it clears the selection and returns focus to the
 * barcode field.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.dc.DCDBHelper;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.widget.ImageToast;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectDialog;
import com.telvodor.erp3.utils.ActivityHolder;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateGoodsVolumeModel extends BaseViewModel<UpdateGoodsVolumeState>
{
   /**
    * Set by attachFragment and used only as the starting point for launching the display settings
    * screen for a result.
    */
   private Fragment fragment;

   /**
    * Callback from the multi-select dialog; a null bundle leaves state untouched. The "goods"
    * entry goes through setGoodsInfo, which also fills the dimension fields, and focus then moves
    * to length so the user can type straight away.
    */
   private void applySelectedGoods(Bundle bundle)
   {
      if (bundle == null)
      {
         return;
      }
      GoodsInfo goodsInfo = ((GoodsInfo) bundle.getSerializable("goods"));
      getStateValue().setGoodsInfo(goodsInfo);
      getStateValue().getLongTextController().requestFocus();
      ActivityHolder.dismissDialog();
   }

   /**
    * Success path of the volume update. setGoodsInfo(null) returns early in the state, so the
    * dimension fields keep their last text while the barcode field is emptied for the next scan.
    */
   private void onVolumeUpdated(Void v)
   {
      LoadingDialog.setLoading(false);
      ImageToast.show(mContext.getString(R.string.update_volume_success), R.drawable.bg_toast_success);
      ttsUtil.speak(mContext.getString(R.string.update_volume_success));
      getStateValue().setGoodsInfo(null);
      getStateValue().getBarcodeTextController().requestFocus();
      getStateValue().getBarcodeTextController().setText("");
   }

   /**
    * A null or empty list only shows and speaks the no-result message. Otherwise an operation is
    * recorded and the list size picks the path: more than one opens the dialog using the current
    * goods mask, and exactly one is applied inline, matching applySelectedGoods.
    */
   private void onGoodsListLoaded(List<GoodsInfo> goodsInfoList)
   {
      LoadingDialog.setLoading(false);
      if ((goodsInfoList == null) || goodsInfoList.size() == 0)
      {
         showAndSpeak(mContext.getString(R.string.fbc_no_search_result));
      }
      else
      {
         // Recorded before branching, so it happens once per non-empty search whether one or many
         // goods match.
         DCDBHelper.getInstants(mContext, mApp).addOp("582");
         if (goodsInfoList.size() > 1)
         {
            MultipleGoodsSelectDialog dialog = new MultipleGoodsSelectDialog();
            dialog.show(goodsInfoList, getStateValue().getGoodsMask()).done(bundle -> applySelectedGoods(bundle));
         }
         else
         {
            getStateValue().setGoodsInfo(goodsInfoList.get(0));
            getStateValue().getLongTextController().requestFocus();
            ActivityHolder.dismissDialog();
         }
      }
   }

   private void searchGoodsByBarcode(String goodsBarcode)
   {
      // The loading indicator raised here is lowered at the start of onGoodsListLoaded, on both
      // the empty and non-empty branches.
      LoadingDialog.setLoading(true);
      api().goods().searchGoodsByBarcode(goodsBarcode).done(goodsInfoList -> onGoodsListLoaded(goodsInfoList));
   }

   /**
    * Rereads the display mask so changes made on the settings screen affect getGoodsName once this
    * screen is back in front.
    */
   public void onResume()
   {
      getStateValue().refreshGoodsMask();
   }

   @Override
   public void onScanBarcode(String barcode)
   {
      // The base handling runs first, then the scanned code goes through the same search as a
      // typed query.
      super.onScanBarcode(barcode);
      searchGoodsByBarcode(barcode);
   }

   /**
    * Only id 1, the single menu item built in UpdateGoodsVolumeState.initState, opens the settings
    * screen; every id reports the click as handled.
    */
   public boolean onMenuItemClick(int itemId)
   {
      if (itemId == 1)
      {
         GoodsShowSettingActivity_.intent(fragment).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
      }
      return true;
   }

   public void onQueryClick()
   {
      // An empty barcode field is ignored silently, with no prompt.
      if (TextUtils.isEmpty(getStateValue().getBarcodeTextController().getText()))
      {
         return;
      }
      searchGoodsByBarcode(getStateValue().getBarcodeTextController().getText());
   }

   public void onSubmitClick()
   {
      // Length, width and height are checked in that order, and the first one that is empty or a
      // lone "." prompts, takes focus and stops the submit. For example, length "12.5", width "."
      // and empty height report only width.
      if (TextUtils.isEmpty(getStateValue().getLongTextController().getText()) || ".".equals(getStateValue().getLongTextController().getText()))
      {
         showAndSpeak(ResourceUtils.getString2(R.string.please_input_length));
         getStateValue().getLongTextController().requestFocus();
         return;
      }

      if (TextUtils.isEmpty(getStateValue().getWidthTextController().getText()) || ".".equals(getStateValue().getWidthTextController().getText()))
      {
         showAndSpeak(ResourceUtils.getString2(R.string.please_input_width));
         getStateValue().getWidthTextController().requestFocus();
         return;
      }

      if (TextUtils.isEmpty(getStateValue().getHeightTextController().getText()) || ".".equals(getStateValue().getHeightTextController().getText()))
      {
         showAndSpeak(ResourceUtils.getString2(R.string.please_input_height));
         getStateValue().getHeightTextController().requestFocus();
         return;
      }

      // 构建提交的资料
      Map<String, String> stringMap = new HashMap<>();
      // Old values are the goods' stored strings as received, while new values are the raw field
      // text, including the rounding setGoodsInfo applied.
      stringMap.put("old_length", getStateValue().getGoodsInfo().getLength());
      stringMap.put("old_width", getStateValue().getGoodsInfo().getWidth());
      stringMap.put("old_height", getStateValue().getGoodsInfo().getHeight());
      stringMap.put("new_length", getStateValue().getLongTextController().getText());
      stringMap.put("new_width", getStateValue().getWidthTextController().getText());
      stringMap.put("new_height", getStateValue().getHeightTextController().getText());

      // Lowered again in onVolumeUpdated.
      LoadingDialog.setLoading(true);
      api().goods()
      .updateGoodsVolume(getStateValue().getGoodsInfo().getGoodsId(), getStateValue().getGoodsInfo().getSpecId(), stringMap)
      .done(v -> onVolumeUpdated(v));
   }

   /**
    * Called from the fragment's onResume, so it is refreshed on every resume.
    */
   public void attachFragment(Fragment fragment)
   {
      this.fragment = fragment;
   }
}
