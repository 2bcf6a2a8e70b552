/*
 * Holds this page's screen state: barcode input, selected goods, three dimension inputs, display
 * mask, amount precision and menu. initState reads the mask and precision from application
 * settings and builds a single-entry menu; refreshGoodsMask rereads only the mask. setGoodsInfo
 * pushes the goods' dimensions into the inputs rounded to that precision, so the model only has to
 * set goods and move focus.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume;

import android.os.Bundle;
import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ResourceUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class UpdateGoodsVolumeState extends BaseState
{

   private final EditTextController mBarcodeTextController = new EditTextController();

   private GoodsInfo mGoodsInfo;
   /**
    * Number of decimal places shown in the dimension fields; read once in initState.
    */
   private int mPrecision;
   private List<Scaffold.MenuItem> mMenuItemList;

   private final EditTextController mLongTextController = new EditTextController();
   private final EditTextController mWidthTextController = new EditTextController();
   private final EditTextController mHeightTextController = new EditTextController();
   /**
    * Bit flags compared against GoodsInfoUtils masks in getGoodsName.
    */
   private int mGoodsMask;

   public EditTextController getBarcodeTextController()
   {
      return mBarcodeTextController;
   }

   public GoodsInfo getGoodsInfo()
   {
      return mGoodsInfo;
   }

   public int getGoodsMask()
   {
      return mGoodsMask;
   }

   /**
    * The full name wins when its bit is set and it is non-empty; otherwise the short name under
    * the same test; otherwise "". With only the short-name bit set and short name "Tee", the
    * result is "Tee" even if a full name exists.
    */
   public String getGoodsName()
   {
      if (mGoodsInfo == null)
      {
         return "";
      }

      if ((mGoodsMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && !TextUtils.isEmpty(mGoodsInfo.getGoodsName()))
      {
         return mGoodsInfo.getGoodsName();
      }

      if ((mGoodsMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0 && !TextUtils.isEmpty(mGoodsInfo.getShortName()))
      {
         return mGoodsInfo.getShortName();
      }
      return "";
   }

   public EditTextController getHeightTextController()
   {
      return mHeightTextController;
   }

   public EditTextController getLongTextController()
   {
      return mLongTextController;
   }

   public List<Scaffold.MenuItem> getMenuItemList()
   {
      return mMenuItemList;
   }

   public EditTextController getWidthTextController()
   {
      return mWidthTextController;
   }

   @Override
   protected void initState(Bundle arguments)
   {
      mGoodsMask = Erp3Application.getInstance()
      .getInt("goods_info", 18);
      mPrecision = Erp3Application.getInstance().getIntParsed("gbl_amount_precision", 4);
      mMenuItemList = new ArrayList<>();
      // Id 1 is the value UpdateGoodsVolumeModel.onMenuItemClick checks for.
      mMenuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.goods_display_settings)));
   }

   public void refreshGoodsMask()
   {
      mGoodsMask = Erp3Application.getInstance()
      .getInt("goods_info", 18);
   }

   public void setGoodsInfo(GoodsInfo goodsInfo)
   {
      mGoodsInfo = goodsInfo;
      // Null clears the selection only; the dimension fields keep their previous text.
      if (mGoodsInfo == null)
      {
         return;
      }

      // An empty dimension is treated as zero, and each value is rounded HALF_UP to mPrecision
      // places. With precision 2, "1.005" shows as "1.01" and empty shows "0.00"; with precision
      // 4, "12.3" shows "12.3000". Text that is not a decimal number makes the BigDecimal
      // constructor throw.
      BigDecimal bigDecimal = new BigDecimal(TextUtils.isEmpty(mGoodsInfo.getLength()) ? "0.0000" : mGoodsInfo.getLength());
      mLongTextController.setText(bigDecimal.setScale(mPrecision, RoundingMode.HALF_UP).toString());

      bigDecimal = new BigDecimal(TextUtils.isEmpty(mGoodsInfo.getWidth()) ? "0.0000" : mGoodsInfo.getWidth());
      mWidthTextController.setText(bigDecimal.setScale(mPrecision, RoundingMode.HALF_UP).toString());

      bigDecimal = new BigDecimal(TextUtils.isEmpty(mGoodsInfo.getHeight()) ? "0.0000" : mGoodsInfo.getHeight());
      mHeightTextController.setText(bigDecimal.setScale(mPrecision, RoundingMode.HALF_UP).toString());
   }
}
