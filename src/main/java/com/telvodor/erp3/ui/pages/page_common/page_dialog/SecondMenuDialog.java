/*
 * Shows second-level menu entries in a three-column grid and forwards a chosen position or menu
 * item to the matching listener. setItems builds the grid, wires the adapter's two callbacks and
 * installs the content view, so it must run before show. Listeners are read when a click happens,
 * so they may be set before or after setItems.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.new_main.SecondMenuDialogAdapter;
import com.telvodor.erp3.ui.pages.page_main.new_main.SecondMenuItem;

import java.util.List;

public class SecondMenuDialog extends AppCompatDialog {

    protected int width;
    RecyclerView recyclerView;

    public PositionClickListener positionClickListener;
    public MenuItemClickListener menuItemClickListener;

    public SecondMenuDialog(Context context, int width) {
        super(context);
        this.width = width;
    }

    /**
     * position indexes the same items list given to setItems, and the dialog closes after every
     * position click.
     */
    private void onPositionSelected(List<SecondMenuItem> items, int position) {
        if (positionClickListener != null) {
            positionClickListener.onPositionClick(items.get(position));
        }
        dismiss();
    }

    /**
     * With a listener set, items already in common are ignored and the dialog stays open; without
     * a listener, any menu click just dismisses.
     */
    private void onMenuItemSelected(SecondMenuItem menuItem) {
        if (menuItemClickListener != null) {
            if (menuItem.isInCommon()) {
                return;
            }
            menuItemClickListener.onMenuItemClick(menuItem);
        }
        dismiss();
    }

    public SecondMenuDialog setItems(final List<SecondMenuItem> items, boolean needPosition) {

        View sup = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_second_menu, null);
        recyclerView = sup.findViewById(R.id.rvSkus);
        // Three items per row.
        GridLayoutManager gd = new GridLayoutManager(getContext(), 3);
        SecondMenuDialogAdapter adapter = new SecondMenuDialogAdapter(getContext(), items, needPosition);

        recyclerView.setLayoutManager(gd);

        recyclerView.setAdapter(adapter);

        adapter.setPositionClickListener((position) -> onPositionSelected(items, position));

        adapter.setMenuItemClickListener((menuItem) -> onMenuItemSelected(menuItem));

        this.setContentView(sup);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = this.width;
        this.getWindow().setAttributes(layoutParams);

        return this;
    }

    public SecondMenuDialog setMenuItemClickListener(final MenuItemClickListener listener) {
        this.menuItemClickListener = listener;
        return this;
    }

    public SecondMenuDialog setPositionClickListener(final PositionClickListener listner) {
        this.positionClickListener = listner;
        return this;
    }

    public interface PositionClickListener {
        void onPositionClick(SecondMenuItem item);
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(SecondMenuItem menuItem);
    }
}
