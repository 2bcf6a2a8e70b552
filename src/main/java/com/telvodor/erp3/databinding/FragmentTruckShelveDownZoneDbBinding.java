/*
 * Abstract data-binding holder for a zone screen. It exposes three buttons, zone name and code
 * labels, content and bottom layouts, a zone list, an empty-state image and a count label as
 * public fields for fragment code. Being abstract, it is completed by a subclass that passes in
 * the inflated views and sets the bound view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_truck_shelve_down_zone.TruckShelveDownZoneViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;

public abstract class FragmentTruckShelveDownZoneDbBinding extends ViewDataBinding
{
    @Bindable
    protected TruckShelveDownZoneViewModel mViewModel;
	@NonNull
	public final AutoLogButton backButton;

	@NonNull
	public final TextView zoneNameText;

	@NonNull
	public final TextView zoneCodeText;

	@NonNull
	public final AutoLogButton shelveDownButton;

	@NonNull
	public final AutoLogButton confirmButton;

	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final LinearLayout bottomLayout;

	@NonNull
	public final RecyclerView zoneRecycler;

	@NonNull
	public final ImageView emptyImage;

	@NonNull
	public final TextView countText;

	@Bindable
	protected TruckShelveDownZoneViewModel viewModel;

	/**
	 * Stores the views the subclass has already located. localFieldCount goes to ViewDataBinding
	 * as the number of observed fields the subclass will register.
	 */
	protected FragmentTruckShelveDownZoneDbBinding(Object bindingComponent, View root, int localFieldCount, AutoLogButton backButton, TextView zoneNameText, TextView zoneCodeText, AutoLogButton shelveDownButton, AutoLogButton confirmButton, LinearLayout
	contentLayout, LinearLayout bottomLayout, RecyclerView zoneRecycler, ImageView emptyImage, TextView countText, LinearLayout scaffold)
	{
		super(bindingComponent, root, localFieldCount);
		this.backButton = backButton;
		this.zoneNameText = zoneNameText;
		this.zoneCodeText = zoneCodeText;
		this.shelveDownButton = shelveDownButton;
		this.confirmButton = confirmButton;
		this.contentLayout = contentLayout;
		this.bottomLayout = bottomLayout;
		this.zoneRecycler = zoneRecycler;
		this.emptyImage = emptyImage;
		this.countText = countText;
	}
}
