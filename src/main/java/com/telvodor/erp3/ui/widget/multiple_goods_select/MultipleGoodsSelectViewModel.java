/*
 * Returns the tapped goods item by popping the route with the item under GOODS and its position
 * under INDEX.
 */
package com.telvodor.erp3.ui.widget.multiple_goods_select;

import android.os.Bundle;

import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.RouteUtils;

import java.io.Serializable;

public class MultipleGoodsSelectViewModel extends RouteFragment.RouteViewModel<MultipleGoodsSelectState> {
    public void onListItemSelect(int index) {
        Bundle b = new Bundle();
        // An index outside the list makes get throw IndexOutOfBoundsException, so the route is not
        // popped.
        b.putSerializable(MultipleGoodsSelectDialog.GOODS, (Serializable) getStateValue().getGoodsList().get(index));
        b.putInt(MultipleGoodsSelectDialog.INDEX, index);
        RouteUtils.popWithBundle(b);
    }
}
