/*
 * Shows consignment errors grouped by message: each row displays one message and, below it, the
 * order numbers it applies to, a list that expands or collapses on tap. The expanded state lives
 * in each item's flag, so rebinding a recycled row restores it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ErrorMessage;
import com.telvodor.erp3.api.dto.ErrorMessageVo;
import com.telvodor.erp3.ui.widget.ExpandListView;

import java.util.ArrayList;
import java.util.List;

public class SalesConsignErrorAdapter extends RecyclerView.Adapter<SalesConsignErrorAdapter.ErrorViewHolder> {

    List<ErrorMessageVo> errorInfoVos;

    Context context;

    private LayoutInflater inflater;

    public SalesConsignErrorAdapter(List<ErrorMessageVo> errorInfoVos, Context context) {
        this.errorInfoVos = errorInfoVos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds the order-number adapter on every bind and sets the list's visibility from the
     * item's flag.
     */
    @Override
    public void onBindViewHolder(ErrorViewHolder holder, int position) {

        ErrorMessageVo vo = errorInfoVos.get(position);

        holder.errorInfoView.setText(vo.getErrorInfo());
        List<String> list = new ArrayList<>();
        for (ErrorMessage errorMessage : vo.getErrorList()) {
            list.add(errorMessage.getOrderNo());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_now_app_ver, list);
        holder.errorListView.setAdapter(adapter);
        holder.errorListView.setVisibility(vo.isFlag() ? View.VISIBLE : View.GONE);
        //点击
        holder.itemView.setOnClickListener((v) -> {
            //是否显示
            vo.setFlag(!vo.isFlag());
            // Applies the state just toggled; because the flag is stored on the item, the next
            // bind shows the same state.
            holder.errorListView.setVisibility(vo.isFlag() ? View.VISIBLE : View.GONE);

        });
    }

    @Override
    public ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = inflater.inflate(R.layout.item_list_error, parent, false);

        return new ErrorViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return errorInfoVos == null ? 0 : errorInfoVos.size();
    }

    /**
     * Holds the message text view and the expandable order-number list of one row.
     */
    class ErrorViewHolder extends RecyclerView.ViewHolder {
        TextView errorInfoView;
        ExpandListView errorListView;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            errorInfoView = itemView.findViewById(R.id.tv_errorInfo);
            errorListView = itemView.findViewById(R.id.lv_errorListView);
        }
    }

}
