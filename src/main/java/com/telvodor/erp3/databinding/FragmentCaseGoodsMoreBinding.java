/*
 * Abstract binding base for the case goods more layout, exposing the goods recycler and position
 * number text to callers and holding the view model variable that subclasses bind.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreViewModel;

public abstract class FragmentCaseGoodsMoreBinding extends ViewDataBinding {
 
 @NonNull
 public final RecyclerView caseGoodsRecycler;
 
 @NonNull
 public final TextView positionNoText;
 @Bindable
 protected CaseGoodsMoreViewModel viewModel; 
 /**
  * Receives the views found by the subclass and keeps the recycler and the text view as public
  * fields.
  */
 protected FragmentCaseGoodsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
 ImageView cancelBox, RelativeLayout goodsBox1, RecyclerView caseGoodsRecycler, TextView positionNoText) {
 super(_bindingComponent, _root, _localFieldCount);
 this.caseGoodsRecycler = caseGoodsRecycler;
 this.positionNoText = positionNoText;
 }
}
