/*
 * Shows a list of register errors in a RecyclerView, one inflated row per RegisterError, each with
 * a logistics order number and an error reason. The kind given to the constructor decides whether
 * a wave row also shows. Rows are created by onCreateViewHolder, which looks up the three text
 * views once per holder, and filled by onBindViewHolder from the error at the same position.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.stockout.RegisterError;

import java.util.List;

public class RegisterErrorOrderAdapter extends RecyclerView.Adapter<RegisterErrorOrderAdapter.RegisterErrorViewHolder> {

    private Context context;
    private List<RegisterError> errors;
    private LayoutInflater inflater;
    private REGISTER_ERROR_KIND kind;

    public RegisterErrorOrderAdapter(Context context, List<RegisterError> errors, REGISTER_ERROR_KIND kind) {
        this.context = context;
        this.errors = errors;
        this.inflater = LayoutInflater.from(context);
        this.kind = kind;
    }

    @Override
    public RegisterErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row out of the parent, because RecyclerView attaches it itself;
        // the parent still supplies the layout params.
        View view = inflater.inflate(R.layout.item_registerror_order, parent, false);
        return new RegisterErrorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RegisterErrorViewHolder holder, int position) {
        RegisterError error = errors.get(position);
        // Only PICK_ERROR lists show the wave line; for PACK_ERROR and CHECK_ERROR it is set to
        // GONE so it takes no space in the row.
        if (kind == REGISTER_ERROR_KIND.PICK_ERROR) {
            holder.waveText.setText("波次序号: " + error.getOrderName());
            holder.waveText.setVisibility(View.VISIBLE);
        } else {
            holder.waveText.setVisibility(View.GONE);
        }
        holder.orderNoText.setText("物流单号: " + error.getOrderNo());
        holder.errorText.setText("错误原因: " + error.getError());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built with null shows no rows instead of
        // throwing.
        return errors == null ? 0 : errors.size();
    }

    class RegisterErrorViewHolder extends RecyclerView.ViewHolder {

        TextView errorText;
        TextView orderNoText;
        TextView waveText;

        public RegisterErrorViewHolder(View itemView) {
            super(itemView);
            errorText = itemView.findViewById(R.id.tv_err);
            orderNoText = itemView.findViewById(R.id.tv_orderno);
            waveText = itemView.findViewById(R.id.tv_order_name);
        }
    }

    public enum REGISTER_ERROR_KIND {
        PICK_ERROR,
        PACK_ERROR,
        CHECK_ERROR
    }
}
