/*
 * Binds each logistics entry of a list to a swipeable row that shows its name, number and print
 * status, and turns taps on the row into calls to listeners that the owning screen registers. The
 * integer tag on each entry sets the row's mode. Tag 0 shows the printed icon and locks the row.
 * Any other tag shows the print and slide-open buttons and lets the row slide open to reveal its
 * settings and delete actions. changeLogisticsTag and changePrintStatus rewrite entries in the
 * data list and redraw the list, and the adapter-wide mItemView field remembers the row currently
 * slid open so that a touch on another row can close it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_addition_logistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto_pure.stockout.MoreLogisticsDetailDto;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.widget.SlideItemView;

import java.util.List;

public class AddLogisticsAdapter extends BaseListViewAdapter<MoreLogisticsDetailDto> {

    private DeleteOrderListener deleteOrderListener;
    PrintListener mPrintListener;
    private SettingMainOrderListener settingMainOrderListener;
    /**
     * Row last reported open by a slide callback, or null when none is open; every row bound
     * through setView shares it.
     */
    private SlideItemView mItemView;

    public AddLogisticsAdapter(List<MoreLogisticsDetailDto> data) {
        super(data);
    }

    public void setDeleteOrderListener(DeleteOrderListener deleteOrderListener) {
        this.deleteOrderListener = deleteOrderListener;
    }

    public void setPrintListener(PrintListener listener) {
        this.mPrintListener = listener;
    }

    public void setSettingMainOrderListener(SettingMainOrderListener settingMainOrderListener) {
        this.settingMainOrderListener = settingMainOrderListener;
    }

    private class LogisticsViewHolder extends BaseListViewAdapter<MoreLogisticsDetailDto>.Holder {

        TextView logisticsNameView;
        TextView logisticsNoView;
        TextView printStatusView;
        ImageView printedIcon;
        TextView printButton;
        TextView settingButton;
        SlideItemView slideItemView;
        RelativeLayout deleteLayout;
        ImageView slideOpenButton;

        public LogisticsViewHolder(View itemView) {
            super(itemView);

            logisticsNameView = itemView.findViewById(R.id.item_logistics_name_tv);
            logisticsNoView = itemView.findViewById(R.id.item_logistics_no_tv);
            printStatusView = itemView.findViewById(R.id.item_print_status_tv);
            printedIcon = itemView.findViewById(R.id.item_print_icon);
            printButton = itemView.findViewById(R.id.item_print_button);
            settingButton = itemView.findViewById(R.id.item_setting_button);
            slideItemView = itemView.findViewById(R.id.slide_item_view);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            slideOpenButton = itemView.findViewById(R.id.item_slide_open);

        }

        @Override
        public void bindData(MoreLogisticsDetailDto item) {

        }
    }

    @Override
    public void setView(BaseListViewAdapter<MoreLogisticsDetailDto>.Holder viewHolder, final int position) {

        // A position past the end of the current data can arrive when the list shrank before the
        // view was redrawn; the row is left unbound and a full refresh is requested instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        final LogisticsViewHolder holder = (LogisticsViewHolder) viewHolder;
        final MoreLogisticsDetailDto item = mData.get(position);

        holder.logisticsNameView.setText(item.getLogisticsName());
        holder.logisticsNoView.setText(item.getLogisticsNo());

        // Status 0 shows the not-printed text; any other value, such as the 1 that
        // changePrintStatus writes, shows the printed text.
        holder.printStatusView.setText(item.getLogisticsPrintStatus() == 0
                ? R.string.report_list_non_print : R.string.report_list_printed);
        // Tag 0 marks the chosen entry: it shows the printed icon and hides the print button, the
        // slide-open button and sliding. For example, after changeLogisticsTag(2) the row at
        // position 2 shows the icon and every other row shows the print button.
        holder.printedIcon.setVisibility(item.getTag() == 0 ? View.VISIBLE : View.GONE);
        holder.printButton.setVisibility(item.getTag() == 0 ? View.GONE : View.VISIBLE);

        // The lambdas capture the position of this binding, so each listener receives the index
        // the row was bound for.
        holder.printButton.setOnClickListener(v -> onPrintClicked(position, v));

        holder.slideOpenButton.setVisibility(item.getTag() == 0 ? View.GONE : View.VISIBLE);

        holder.slideItemView.setEnableSlide(item.getTag() == 0 ? false : true);
        holder.slideOpenButton.setOnClickListener(view -> {
            if (!holder.slideItemView.isOpen()) {
                holder.slideItemView.openSlid2();
            }
        });

        holder.settingButton.setOnClickListener(v -> onSettingMainOrderClicked(holder, position, v));
        // A short tap on the delete area only closes the slide; deleting needs a long press, whose
        // handler returns true so the long press is consumed.
        holder.deleteLayout.setOnClickListener(v -> {
            holder.slideItemView.closeSlid2();
        });
        holder.deleteLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (deleteOrderListener != null) {
                    deleteOrderListener.onDelete(position);
                }
                return true;
            }
        });

        // Only one item may stay slid open at a time
        holder.slideItemView.setChangeStateListener(new SlideItemView.ISlideItemCallBack() {
            // Records the row that opened so that later touches on other rows can close it.
            @Override
            public void slidOpen(SlideItemView slideItemView) {
                mItemView = slideItemView;
            }

            @Override
            public void slidClose(SlideItemView slideItemView) {
                // The record is cleared only when the closing row is the remembered one, so a
                // close from an older row does not erase a newer open row.
                if (mItemView == slideItemView) {
                    mItemView = null;
                }
            }

            @Override
            public void onTouch(SlideItemView slideItemView) {
                // Touching a different row first closes the remembered open row; touching the open
                // row itself leaves it open.
                if (mItemView != null && mItemView != slideItemView) {
                    mItemView.closeSlid2();
                }
            }
        });
    }

    /**
     * Marks the entry printed by setting its status to 1, which setView shows as the printed text
     * after the redraw.
     */
    public void changePrintStatus(int position) {
        getData().get(position).setLogisticsPrintStatus(1);
        notifyDataSetChanged();
    }

    private void onPrintClicked(int position, View v) {
        mPrintListener.onPrint(position);
    }

    /**
     * The slide is closed before the callback so the row is not left open while the chosen entry
     * changes.
     */
    private void onSettingMainOrderClicked(LogisticsViewHolder holder, int position, View v) {
        holder.slideItemView.closeSlid2();
        if (settingMainOrderListener != null) {
            settingMainOrderListener.onSettingMainOrder(position);
        }
    }


    // Tag 0 marks the chosen entry, every other entry gets tag 1
    public void changeLogisticsTag(int position) {
        // Positions at or past the list size leave every tag unchanged. With three entries and
        // position 1, the loop writes tags 1, 0, 1.
        if (mData.size() <= position) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            MoreLogisticsDetailDto item = mData.get(i);
            if (position == i) {
                item.setTag(0);
            } else {
                item.setTag(1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseListViewAdapter<MoreLogisticsDetailDto>.Holder initViewHolder(View convertView) {
        // Each recycled view gets a holder that looks up its child views once, in the layout
        // returned by getItemView.
        return new LogisticsViewHolder(convertView);
    }

    @Override
    public int getItemView() {
        return R.layout.item_logistics;
    }

    public interface DeleteOrderListener {
        void onDelete(int position);
    }

    public interface PrintListener {
        void onPrint(int position);
    }

    public interface SettingMainOrderListener {
        void onSettingMainOrder(int position);
    }
}
