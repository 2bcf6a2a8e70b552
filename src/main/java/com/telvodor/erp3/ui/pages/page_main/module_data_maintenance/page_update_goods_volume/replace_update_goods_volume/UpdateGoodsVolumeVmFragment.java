/*
 * Hosts the volume editing layout and binds it to UpdateGoodsVolumeModel through BaseVMFragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume;

import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.FragmentReplaceUpdateGoodsVolumeBinding;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.BaseVMFragment;

public class UpdateGoodsVolumeVmFragment extends BaseVMFragment<UpdateGoodsVolumeModel, FragmentReplaceUpdateGoodsVolumeBinding>
{

   @Override
   public void onResume() {
      super.onResume();
      // Re-attached after the base resume on every resume, so the model launches the settings
      // screen from this live fragment.
      viewModel.attachFragment(this);
   }

   @Override
   protected int initView()
   {
      return R.layout.fragment_replace_update_goods_volume;
   }
}
