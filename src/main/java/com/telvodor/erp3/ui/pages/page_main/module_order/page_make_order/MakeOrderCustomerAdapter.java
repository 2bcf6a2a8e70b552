/*
 * Shows customer search results as cards with name, mobile and price-type name, and reports the
 * customer on a tapped card to the listener set by setClickListener. The adapter keeps the list it
 * is given, without copying it, and treats a null list as empty.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

import java.util.List;

public class MakeOrderCustomerAdapter extends RecyclerView.Adapter<MakeOrderCustomerAdapter.CustomerViewHolder> {

    private List<CustomerDto> customers;
    private LayoutInflater inflater;
    private OnCustomerClickListener clickListener;

    public MakeOrderCustomerAdapter(List<CustomerDto> customers, Context context) {
        this.customers = customers;
        inflater = LayoutInflater.from(context);
    }

    private void handleClick(CustomerDto customer, View v) {
        // The listener has to be set before the first tap; MakeOrderChooseCustomerActivity sets it
        // right after construction.
        this.clickListener.onCustomerClick(customer);
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        CustomerDto customer = customers.get(position);
        holder.nameView.setText(customer.getName());
        holder.mobileView.setText(customer.getMobile());
        holder.priceTypeView.setText(customer.getPriceTypeName());
        // The listener is set again on every bind, so a recycled card reports the customer now at
        // its position.
        holder.itemView.setOnClickListener(v -> handleClick(customer, v));
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_customer_card, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return customers == null ? 0 : customers.size();
    }

    public void setClickListener(OnCustomerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView mobileView;
        TextView priceTypeView;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_input);
            mobileView = itemView.findViewById(R.id.mobile_view);
            priceTypeView = itemView.findViewById(R.id.price_type_view);
        }
    }

    public interface OnCustomerClickListener {
        void onCustomerClick(CustomerDto customer);
    }
}
