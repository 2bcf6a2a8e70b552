/*
 * Holds the dispatch settings edited in the setting dialog. initModelEvent reads the stored mode,
 * show type, scan type, grid size and printer from mKVCache into one DispatchSettings object. The
 * on…Changed handlers mutate that object and republish it, and saveSettings validates it and
 * writes it back under the same keys. Printer options always start with a no-selection entry at
 * position 0, so spinner positions index straight into sortOptions. currentIndex and haveSortMode
 * come from the launching intent and lock parts of the form.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_setting;

import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.BaseViewModel;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

public class DispatchGoodsSettingViewModel extends BaseViewModel {
    public MutableLiveData<DispatchSettings> settingsLiveData;
    public MutableLiveData<List<String>> sortOptionsLiveData;
    public DispatchSettings settings;
    List<String> sortOptions;
    /**
     * Any value above 0 makes the mode, scan type and show type handlers return without changing
     * anything.
     */
    public int currentIndex = 0;
    /**
     * -1 means not given, and any value of 0 or more blocks mode changes only.
     */
    public int haveSortMode = -1;

    @Override
    public void initModelEvent() {
        settings = new DispatchSettings();
        String mode = mKVCache.getStringWithDefault("dispatch_f_dispatch_model", "dispatch_f_normal_sorting");
        String showType = mKVCache.getStringWithDefault("dispatch_f_show_type", "dispatch_f_show_all_wall");
        String scanType = mKVCache.getStringWithDefault("dispatch_f_scan_type", "dispatch_f_scan_every_one");
        int row = mKVCache.getIntWithDefault("dispatch_f_wall_column", 4);
        int column = mKVCache.getIntWithDefault("dispatch_f_wall_row", 5);
        // The column setting comes from the dispatch_f_wall_column key despite the local name.
        // Stored values of 0 or below fall back to the defaults, e.g. a stored -2 becomes "4".
        settings.setColumn(row <= 0 ? "4" : String.valueOf(row));
        settings.setRow(column <= 0 ? "5" : String.valueOf(column));
        // Mode 1 is normal sorting, and every other stored value maps to 0, dynamic sorting.
        settings.setMode("dispatch_f_normal_sorting".equals(mode) ? 1 : 0);
        // Applies the dynamic-mode restrictions unless the form is locked by currentIndex or
        // haveSortMode.
        onModelChanged(settings.getMode());
        settings.setShowType("dispatch_f_show_all_wall".equals(showType) ? 0 :
                "dispatch_f_show_available_wall".endsWith(showType) ? 1 : 2);
        // An unrecognised stored value leaves scanType at the field default of 0, every-one
        // scanning.
        switch (scanType) {
            case "dispatch_f_scan_by_goods":
                settings.setScanType(2);
                break;
            case "dispatch_f_scan_by_box":
                settings.setScanType(1);
                break;
            case "dispatch_f_scan_every_one":
                settings.setScanType(0);
                break;
        }
        settings.setMode("dispatch_f_normal_sorting".equals(mode) ? 1 : 0);
        settings.setPrinter(mKVCache.getStringWithDefault("dispatch_f_dynamic_printer", ""));

        // The placeholder list is published right away so the spinner has an entry before the
        // printer request completes.
        sortOptions = new ArrayList<>();
        sortOptions.add(getStringRes(R.string.lbl_no_selection));
        getSortOptionsLiveData().setValue(sortOptions);
        getSettingsLiveData().setValue(settings);
        loadSortOptions();
    }

    /**
     * Every call also pushes the current settings object into the LiveData, so a caller that only
     * reads it still notifies observers.
     */
    public MutableLiveData<DispatchSettings> getSettingsLiveData() {
        if (settingsLiveData == null) {
            settingsLiveData = new MutableLiveData<>();
        }
        settingsLiveData.setValue(settings);
        return settingsLiveData;
    }

    public void loadSortOptions() {
        // The request is asynchronous, and its list arrives through onSortOptionsLoaded.
        api().print().getPrintServiceList(
                mApp.getWarehouseId(),
                2
        ).done(this::onSortOptionsLoaded);
    }

    /**
     * Rebuilds the list with the placeholder first, so a null result leaves only the placeholder.
     */
    private void onSortOptionsLoaded(List<String> list) {
        sortOptions = new ArrayList<>();
        sortOptions.add(getStringRes(R.string.lbl_no_selection));
        if (list != null) {
            sortOptions.addAll(list);
        }
        getSortOptionsLiveData().setValue(sortOptions);
    }

    public MutableLiveData<List<String>> getSortOptionsLiveData() {
        if (sortOptionsLiveData == null) {
            sortOptionsLiveData = new MutableLiveData<>();
        }
        return sortOptionsLiveData;
    }

    /**
     * Validation and storage read row and column from the settings object. In all-wall display the
     * grid may hold at most 50 cells, so 5 × 10 passes and 6 × 9 = 54 is rejected. On any failure
     * the reason is shown and spoken, and nothing is stored.
     */
    public boolean saveSettings(int selectedItemPosition, String row, String column) {
        // Dynamic sorting needs a real printer, and position 0 is the placeholder.
        if (settings.getMode() == 0 && selectedItemPosition == 0) {
            showAndSpeak(getStringRes(R.string.lbl_select_printer_first));
            return false;
        }
        if (settings.getShowType() == 0) {
            int maxGridSize = 50;
            // A zero row count is rejected only in dynamic mode; a zero column count is rejected
            // in both modes.
            if (settings.getMode() == 0 && NumberUtils2.parseInt(settings.getRow()) == 0) {
                showAndSpeak(getStringRes(R.string.lbl_select_valid_grid_size));
                return false;
            }
            if (NumberUtils2.parseInt(settings.getColumn()) == 0) {
                showAndSpeak(getStringRes(R.string.lbl_select_valid_grid_size));
                return false;
            }
            if (NumberUtils2.parseInt(settings.getRow()) * NumberUtils2.parseInt(settings.getColumn()) > maxGridSize) {
                showAndSpeak(getStringRes(R.string.lbl_grid_max_size));
                return false;
            }
        }

        // Each stored string is the reverse of the mapping used in initModelEvent.
        mKVCache.put("dispatch_f_dispatch_model", settings.getMode() == 0 ? "dispatch_f_dynamic_sorting" : "dispatch_f_normal_sorting");

        switch (settings.getShowType()) {
            case 0:
                mKVCache.put("dispatch_f_show_type", "dispatch_f_show_all_wall");
                break;
            case 1:
                mKVCache.put("dispatch_f_show_type", "dispatch_f_show_available_wall");
                break;
            case 2:
                mKVCache.put("dispatch_f_show_type", "DISPATCH_F_SHOW_PREVIEW");
                break;
        }

        switch (settings.getScanType()) {
            case 0:
                mKVCache.put("dispatch_f_scan_type", "dispatch_f_scan_every_one");
                break;
            case 1:
                mKVCache.put("dispatch_f_scan_type", "dispatch_f_scan_by_box");
                break;
            case 2:
                mKVCache.put("dispatch_f_scan_type", "dispatch_f_scan_by_goods");
                break;
        }


        mKVCache.put("dispatch_f_wall_row", NumberUtils2.parseInt(settings.getRow()));
        mKVCache.put("dispatch_f_wall_column", NumberUtils2.parseInt(settings.getColumn()));
        // In normal mode position 0 is allowed, so the placeholder label itself can be stored as
        // the printer.
        mKVCache.put("dispatch_f_dynamic_printer", sortOptions.get(selectedItemPosition));
        return true;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setHaveSortMode(int sortMode) {
        haveSortMode = sortMode;
    }

    public void onModeChanged(int mode) {
        onModelChanged(mode);
    }

    public boolean onConfirmClick() {
        // A printer missing from the list gives indexOf -1, which is clamped to the placeholder
        // position 0, so dynamic mode then fails the printer check.
        return saveSettings(Math.max(sortOptions.indexOf(settings.getPrinter()), 0), settings.getRow(), settings.getColumn());
    }

    public void onModelChanged(int mode) {
        // The mode stays fixed when the dialog was opened with a current index or an existing sort
        // mode.
        if (currentIndex > 0 || haveSortMode >= 0) {
            return;
        }
        settings.setMode(mode);
        if (mode == 0) {
            // 动态分拣：按货品扫描改回逐件扫描，显示方式改为全部墙
            if (settings.getScanType() == 2) {
                settings.setScanType(0);
            }
            // Forcing all-wall display means a dynamic-mode save always runs the grid size checks.
            settings.setShowType(0);
        }
        getSettingsLiveData().setValue(settings);
    }

    public void onScanTypeChanged(int id) {
        // Scan type is locked only by currentIndex, not by haveSortMode.
        if (currentIndex > 0) {
            return;
        }
        settings.setScanType(id);
        getSettingsLiveData().setValue(settings);
    }


    public void onShowTypeChanged(int id) {
        // Show type is locked only by currentIndex, not by haveSortMode.
        if (currentIndex > 0) {
            return;
        }
        settings.setShowType(id);
        getSettingsLiveData().setValue(settings);
    }

    /**
     * Form state bound to the layout. mode is 1 for normal and 0 for dynamic; showType is 0 all
     * wall, 1 available wall, 2 preview; scanType is 0 every one, 1 by box, 2 by goods. Row and
     * column are kept as text from the inputs.
     */
    public class DispatchSettings {
        String printer;
        int mode;
        String row;
        String column;
        int scanType;
        int showType;

        public String getColumn() {
            return column;
        }

        public String getPrinter() {
            return printer;
        }

        public int getMode() {
            return mode;
        }

        public String getRow() {
            return row;
        }

        public int getScanType() {
            return scanType;
        }

        public int getShowType() {
            return showType;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public void setPrinter(String printer) {
            this.printer = printer;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setRow(String row) {
            this.row = row;
        }

        public void setScanType(int scanType) {
            this.scanType = scanType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }


    }
}
