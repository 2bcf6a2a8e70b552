/*
 * Shows a RecyclerView menu built from a mixed list: MainMenuTitle entries render as a header with
 * account and user name, and every other entry is cast to MainMenuBean and rendered as an
 * icon-and-title row. getItemViewType picks the type with instanceof, onCreateViewHolder chooses
 * the layout from that type, and the holder looks up only the views for its type. Clicks on menu
 * rows go through dispatchItemClick to the optional OnItemClickListener, which receives the row's
 * position.
 */
package com.telvodor.erp3.ui.pages.page_main.main_menu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

import java.util.ArrayList;
import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MainMenuViewHolder> {

    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private OnItemClickListener mListener;
    /**
     * Mixed list of MainMenuTitle and MainMenuBean entries; setItems replaces it as a whole and
     * never leaves it null.
     */
    private List<Object> mItems = new ArrayList<>();

    private void dispatchItemClick(int position, View v) {
        if (mListener != null) {
            mListener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MainMenuViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            MainMenuTitle menuTitle = (MainMenuTitle) mItems.get(position);
            holder.mAccountView.setText(!TextUtils.isEmpty(menuTitle.getAccount()) ? menuTitle.getAccount() : "");
            holder.mUserNameView.setText(!TextUtils.isEmpty(menuTitle.getUserName()) ? menuTitle.getUserName() : "");
        } else {
            // Only menu rows get a click listener, so header rows never report clicks; the lambda
            // captures the position this row was bound at.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
            MainMenuBean menuBean = (MainMenuBean) mItems.get(position);
            holder.mIconView.setImageResource(menuBean.getIconId());
            holder.mTitleView.setText(menuBean.getTitle());
            // Selected rows get the accent color and all others are set back to white, because a
            // recycled view keeps its previous background.
            holder.itemView.setBackgroundResource(menuBean.isSelect() ? R.color.colorAccent
                    : R.color.white);
        }
    }

    @NonNull
    @Override
    public MainMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_menu, parent, false);
        // Type 0 (header) replaces the default menu-row layout with the head view layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_main_menu_head_view, parent, false);
        }
        return new MainMenuViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header; anything else is 1 and must be a MainMenuBean, or the cast in
        // onBindViewHolder throws ClassCastException.
        if (mItems.get(position) instanceof MainMenuTitle)
            return 0;
        else
            return 1;
    }

    public void setItems(List<Object> items) {
        // The given list is kept by reference, not copied; null becomes an empty list so
        // getItemCount and getItemViewType never see null.
        mItems = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    static class MainMenuViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIconView;
        private TextView mTitleView;
        private TextView mAccountView;
        private TextView mUserNameView;

        public MainMenuViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            // Only the two views for this type are looked up; the other two fields stay null and
            // must not be used for this type.
            if (type == 0) {
                mAccountView = itemView.findViewById(R.id.tv_main_account);
                mUserNameView = itemView.findViewById(R.id.tv_main_user_name);
            } else {
                mIconView = itemView.findViewById(R.id.img_menu_icon);
                mTitleView = itemView.findViewById(R.id.tv_menu_title);
            }
        }
    }
}
