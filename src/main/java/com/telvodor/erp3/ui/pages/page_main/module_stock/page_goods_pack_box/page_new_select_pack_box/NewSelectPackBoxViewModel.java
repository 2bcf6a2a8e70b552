/*
 * Drives the pack-box choice page. When state events start, it creates an API client and requests
 * every pack box while a loading dialog shows. The callback closes the dialog, adds a "no box"
 * entry to the server list and stores the list in the state. Tapping a row sends that PackBox back
 * to the previous page in a bundle. The refresh menu item repeats the load.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class NewSelectPackBoxViewModel extends RouteFragment.RouteViewModel<NewSelectPackBoxState> {
  private ErpServiceApi serviceApi;

  public void loadBoxes() {
    LoadingDialog.setLoading(true);
    // The loading dialog is only closed inside addDefaultBox, so it stays up until the done
    // callback runs.
    serviceApi.getOther().listAllPackBoxes().done(this::addDefaultBox);
  }

  private void addDefaultBox(List<PackBox> boxList) {
    LoadingDialog.setLoading(false);
    PackBox box = new PackBox();
    // The extra entry uses spec id 0 and is always appended last, after the boxes the server
    // returned. With three server boxes it sits at position 3.
    box.setSpecId(0);
    box.setName(ResourceUtils.getString2(R.string.no_box));
    boxList.add(box);
    NewSelectPackBoxState state = getStateValue();
    state.setBoxList(boxList);
  }

  @Override
  protected void initStateEvent(Lifecycle lifecycle){
    super.initStateEvent(lifecycle);
    // serviceApi must be assigned before loadBoxes runs, because loadBoxes uses it at once. The
    // client is tied to this lifecycle and gets this instance's hash code as a string.
    serviceApi = ErpServiceClient.createDefaultApi(lifecycle, "" + hashCode());
    loadBoxes();
  }

  public void onItemClick(int position) {
    // The position indexes the list that addDefaultBox last stored, so the final position picks
    // the no-box entry.
    PackBox box = getStateValue().getBoxList().get(position);
    Bundle bundle = new Bundle();
    bundle.putSerializable(NewSelectPackBoxState.PACK_BOX, box);
    RouteUtils.popWithBundle(bundle);
  }

  public boolean onMenuItemClick(int menuItem) {
    if (menuItem == 1) {
      loadBoxes();
    }
    // Every menu id is reported as handled, including ids other than 1.
    return true;
  }
}
