/*
 * Holds the state of the pack-box choice page. This is the box list that the view model replaces
 * after each load, the bundle key under which the chosen box is sent back, and the page's menu
 * items. The box list starts empty until the first load finishes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box;

import android.os.Bundle;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pack.PackBox;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.BaseState;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSelectPackBoxState extends BaseState {
  public static String PACK_BOX = "packBox";
  private List<PackBox> boxList = new ArrayList<>();

  public List<PackBox> getBoxList() {
    return boxList;
  }

  public void setBoxList(List<PackBox> boxList) {
    // The list is stored by reference. Later changes to the caller's list show up here too.
    this.boxList = boxList;
  }

  private final List<Scaffold.MenuItem> menuItemList = new ArrayList<>();

  @Override
  protected void initState(Bundle bundle) {
    // Item id 1 is the value that NewSelectPackBoxViewModel.onMenuItemClick checks before it
    // reloads the boxes.
    menuItemList.add(new Scaffold.MenuItem(1, ResourceUtils.getString2(R.string.btn_refresh)));
  }

  public List<Scaffold.MenuItem> getMenuItemList() {
    return menuItemList;
  }
}
