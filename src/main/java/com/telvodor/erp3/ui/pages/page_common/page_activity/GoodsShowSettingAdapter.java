/*
 * Shows the settings list as RecyclerView rows built from the item_goods_show_seting layout and
 * writes the user's choices back onto the item objects. The row style depends on each item's
 * runtime type. A MultipleChoiceItem gets a two-button radio group labelled from options2, and a
 * MultipleSpinnerItem gets a spinner over options that stores the picked index in selectedIndex.
 * Any other item is a tap-to-toggle row whose checked flag drives a highlight colour and a check
 * icon. The list passed to the constructor is kept by reference, so holders of that list see the
 * edits.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

import java.util.List;

public class GoodsShowSettingAdapter extends RecyclerView.Adapter<GoodsShowSettingAdapter.Holder> {

    private final List<GoodsShowSettingActivity.SettingItem> items;
    private final Context context;

    public GoodsShowSettingAdapter(Context context, List<GoodsShowSettingActivity.SettingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GoodsShowSettingActivity.SettingItem item = items.get(position);
        holder.titleText.setText(item.title);
        // Views are recycled between positions, so panel visibility and the row click listener are
        // reset before the type-specific branch sets them. Without the null listener, a toggle
        // handler left from an earlier item could act on this one.
        holder.choicePanel.setVisibility(View.VISIBLE);
        holder.spinnerPanel.setVisibility(View.GONE);
        holder.itemContainer.setOnClickListener(null);

        if (item instanceof GoodsShowSettingActivity.MultipleChoiceItem) {
            holder.checkIcon.setVisibility(View.GONE);
            holder.choiceGroup.setVisibility(View.VISIBLE);
            holder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.choiceYes.setChecked(item.checked);
            holder.choiceNo.setChecked(!item.checked);
            // options2 must hold at least two entries: index 0 labels the yes button and index 1
            // the no button, and a shorter list throws when bound.
            holder.choiceYes.setText(((GoodsShowSettingActivity.MultipleChoiceItem) item).options2.get(0).toString());
            holder.choiceNo.setText(((GoodsShowSettingActivity.MultipleChoiceItem) item).options2.get(1).toString());

            // The buttons set the flag rather than flip it, so tapping yes twice leaves checked
            // true.
            holder.choiceYes.setOnClickListener(view -> {
                item.checked =true;
                holder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.choiceYes.setChecked(item.checked);
                holder.choiceNo.setChecked(!item.checked);
            });

            holder.choiceNo.setOnClickListener(view -> {
                item.checked =false;
                holder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.choiceYes.setChecked(item.checked);
                holder.choiceNo.setChecked(!item.checked);
            });
        } else if (item instanceof GoodsShowSettingActivity.MultipleSpinnerItem) {
            holder.choicePanel.setVisibility(View.GONE);
            holder.spinnerPanel.setVisibility(View.VISIBLE);
            // A fresh ArrayAdapter is built on each bind from the item's options.
            holder.spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, item.options));
            holder.spinnerLabel.setText(item.title);
            // selectedIndex is expected to be a valid index into options.
            holder.spinner.setSelection(item.selectedIndex);
            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores only the spinner position as selectedIndex; nothing else on the item
                    // changes.
                    item.selectedIndex = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            // Plain items: checked rows get the highlight colour and the check icon, and unchecked
            // rows get white and no icon.
            holder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, item.checked ? R.color.item_select_highlight : R.color.white));
            holder.checkIcon.setVisibility(item.checked ? View.VISIBLE : View.GONE);
            holder.choiceGroup.setVisibility(View.GONE);

            holder.itemContainer.setOnClickListener(view -> {
                // Example: a row bound with checked false turns highlighted with the icon on the
                // first tap and goes back to white on the second.
                item.checked = !item.checked;
                holder.itemContainer.setBackgroundColor(ContextCompat.getColor(context, item.checked ? R.color.item_select_highlight : R.color.white));
                holder.checkIcon.setVisibility(item.checked ? View.VISIBLE : View.GONE);
            });
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_goods_show_seting, parent, false));
    }

    /**
     * Caches the row's views once per holder, so binds avoid repeated lookups.
     */
    protected static class Holder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
         TextView titleText;

         LinearLayout itemContainer;

         RadioGroup choiceGroup;
         RadioButton choiceYes;
         RadioButton choiceNo;

        LinearLayout choicePanel;
        LinearLayout spinnerPanel;
         TextView spinnerLabel;
         Spinner spinner;

        public Holder(@NonNull View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.check_icon);
            titleText = itemView.findViewById(R.id.title_text);
            itemContainer = itemView.findViewById(R.id.item_container);
            choiceGroup = itemView.findViewById(R.id.choice_group);
            choiceYes = itemView.findViewById(R.id.choice_yes);
            choiceNo = itemView.findViewById(R.id.choice_no);
            choicePanel = itemView.findViewById(R.id.choice_panel);
            spinnerPanel = itemView.findViewById(R.id.spinner_panel);
            spinnerLabel = itemView.findViewById(R.id.spinner_label);
            spinner = itemView.findViewById(R.id.spinner);
        }
    }
}
