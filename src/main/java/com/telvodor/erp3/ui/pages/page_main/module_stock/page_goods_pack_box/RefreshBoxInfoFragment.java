/*
 * Shows one packed goods spec with its shelf capacities and lets the user edit the per-box count,
 * by typing or by scanning the spec's barcode, then submits it. Fragment arguments supply the
 * warehouse, the goods spec and the box record, and onInitUI fills the screen and then fetches
 * fresh capacities for the stored zone and box. Scans, box selection and display-setting changes
 * all act on goodsInfo and the count field. reloadCapacity redraws the capacity rows and the
 * advised count from goodsInfo. Submitting sends the count to the server and closes the fragment
 * on success.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.ui.activity.SelectPackBoxActivity_;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.pack.GoodsPackInfo;
import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.GoodsShowSettingActivity_;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.Convert;
import com.telvodor.erp3.utils.ImageUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.SoundPlayer;

import java.util.HashSet;
import java.util.Set;

import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_refresh_box_info)
public class RefreshBoxInfoFragment extends BaseGoodsFragment {

    @App
    Erp3Application app;

    @FragmentArg
    short warehouseId;

    @FragmentArg
    GoodsPackInfo goodsInfo;

    @FragmentArg
    BoxGoodsInfo boxGoodsInfo;

    @ViewById(R.id.line_goods_name)
    LinearLayout lineGoodsName;

    @ViewById(R.id.tv_goods_name)
    TextView mGoodsName;

    @ViewById(R.id.line_goods_no)
    LinearLayout lineGoodsNo;

    @ViewById(R.id.tv_goods_no)
    TextView mGoodsNo;

    @ViewById(R.id.line_spec_code)
    LinearLayout lineSpecCode;

    @ViewById(R.id.tv_spec_code)
    TextView mSpecCode;

    @ViewById(R.id.line_spec_name)
    LinearLayout lineSpecName;

    @ViewById(R.id.tv_spec_name)
    TextView mSpecName;

    @ViewById(R.id.line_spec_no)
    LinearLayout lineSpecNo;

    @ViewById(R.id.tv_spec_no)
    TextView mSpecNo;

    @ViewById(R.id.line_barcode)
    LinearLayout lineBarcode;

    @ViewById(R.id.tv_barcode)
    TextView mBarcode;

    @ViewById(R.id.tv_advice_num)
    TextView mTvAdviceNum;

    @ViewById(R.id.tv_num_per_box)
    ClearEditView mTvNumPerBox;

    @ViewById(R.id.image_view)
    ImageView mImageView;

    @ViewById(R.id.tv_max_capacity)
    TextView mTvMaxCapacity;

    @ViewById(R.id.tv_min_capacity)
    TextView mTvMinCapacity;

    @ViewById(R.id.tv_box_capacity)
    TextView mTvBoxCapacity;

    @ViewById(R.id.tv_pack_box)
    TextView mTvBoxName;

    /**
     * Bit mask read from the "goods_info" config that chooses which goods rows showGoodsInfo
     * displays; onInitUI and onGoodsShowSet use the same default when the config is absent.
     */
    private int goodsShowMask;

    private SoundPlayer sounds;

    /**
     * Barcodes whose lookup returned exactly one spec. A later scan of such a barcode that also
     * equals the goods barcode skips the server lookup; the set is never cleared, so it lasts for
     * this fragment instance.
     */
    private Set<String> mOneToOneBarcodeSet = new HashSet<>();

    /**
     * Order matters: showGoodsInfo clears the count field, so the box record's count is written
     * after it. The first reloadCapacity shows the argument's capacities until the server reply
     * replaces them.
     */
    @AfterViews
    void onInitUI() {
        setTitle("分装打码");
        goodsShowMask = app.getInt("goods_info", 0x00 | 0x02 | 0x10);
        sounds = SoundPlayer.getInstance(getContext());
        showGoodsInfo();
        // Box name cached from an earlier box selection; when it is empty the layout's own text
        // stays.
        String boxName = app.getStringCached("pack_box_box_name", "");
        if (StringUtils.isNotEmpty(boxName)) {
            mTvBoxName.setText(boxName);
        }

        mTvNumPerBox.setText(String.valueOf(boxGoodsInfo.getNum()));
        mTvNumPerBox.requestFocus();
        // Capacities are fetched for this spec and warehouse and for the stored zone and box, each
        // 0 when none was stored. The reply is copied into goodsInfo so every later reloadCapacity
        // call uses it.
        api().shelve()
                .getGoodsPackInfo(goodsInfo.getSpecId(), warehouseId,
                        app.getInt("pack_box_zone_id", 0),
                        app.getInt("pack_box_box_id", 0))
                .done(goodsPackInfo -> {
                    goodsInfo.setMaxCapacity(goodsPackInfo.getMaxCapacity());
                    goodsInfo.setMinCapacity(goodsPackInfo.getMinCapacity());
                    goodsInfo.setBoxCapacity(goodsPackInfo.getBoxCapacity());
                    reloadCapacity();
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_submit, menu);
        // Item id 1 is the id that onOptionsItemSelected matches to open the display settings.
        menu.add(0, 1, 0, "货品显示").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent sees every item first; this method then reports only item 1 as handled and
        // returns false for any other id, whatever the parent did with it.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == 1) {
            GoodsShowSettingActivity_.intent(RefreshBoxInfoFragment.this).showImage(true).startForResult(Pref.REQUEST_GOODS_SHOW_SETTING);
            return true;
        } else {
            return false;
        }
    }

    @OnActivityResult(Pref.REQUEST_GOODS_SHOW_SETTING)
    void onGoodsShowSet() {
        // Re-reads the mask that the settings screen may have changed, with the same default as
        // onInitUI.
        goodsShowMask = app.getInt("goods_info", 0x00 | 0x02 | 0x10);
        String typedNum = String.valueOf(mTvNumPerBox.getText());
        showGoodsInfo();
        mTvNumPerBox.setText(typedNum);
        mTvNumPerBox.setSelection(typedNum.length());
    }

    @Click(R.id.image_view)
    void showImage() {
        // The factory passed to showDialog builds a preview dialog anchored on mImageView and
        // showing goodsInfo's image URL.
        showDialog(() -> {
            ImagePreviewDialog dialog = new ImagePreviewDialog(getContext(),
                    RefreshBoxInfoFragment.this, null);
            dialog.setTargetView(mImageView, goodsInfo.getImgUrl());
            return dialog;
        });
    }

    @Click(R.id.btn_create_box)
    public void refreshBoxInfo() {
        // Sends the typed count, read with Convert.toInt, together with the pack number and
        // position from the box record and the currently stored box id. On success it announces
        // the result and pops this fragment when it sits in a container.
        api().other().updateBoxInfo(warehouseId,
                boxGoodsInfo.getPackNo(),
                goodsInfo.getSpecId(),
                Convert.toInt(mTvNumPerBox.getText()),
                app.getInt("pack_box_box_id", 0),
                boxGoodsInfo.getPositionId())
                .done(voi -> {
                    showAndSpeak("修改成功");
                    FragmentContainerActivity container = getContainer();
                    if (container != null) {
                        container.popupFragment();
                    }
                });
    }

    @LongClick(R.id.tv_box_capacity)
    void onLongClickBoxCapacity() {
        // Only checks that a box has been chosen (stored id above 0) and prompts the user
        // otherwise.
        int boxId = app.getInt("pack_box_box_id", 0);
        if (boxId <= 0) {
            showAndSpeak("请选择分装箱");
            return;
        }
    }

    @Click(R.id.tv_pack_box)
    public void onSelectPackBox() {
        // Request code 5 is the code that routes the picker's result to onSelectPackBoxResult.
        startActivityForResult(SelectPackBoxActivity_.intent(getActivity()).get(), 5);
    }

    @OnActivityResult(5)
    void onSelectPackBoxResult(final int resultCode,
                               @OnActivityResult.Extra("box_id") int boxId,
                               @OnActivityResult.Extra("box_name") String boxName) {
        // A cancelled picker leaves the stored box, the fields and the capacities unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The choice is persisted, so later onInitUI and refreshBoxInfo calls use this box.
        app.putConfig("pack_box_box_id", boxId);
        app.putConfig("pack_box_box_name", boxName);
        mTvBoxName.setText(boxName);
        // Box capacity is reset before any reply arrives, so the old box's value is never shown
        // for the new box. Until a reply comes, the advice falls back to max minus min.
        mTvBoxCapacity.setText("0");
        goodsInfo.setBoxCapacity(0);
        // Box id 0 means no box: nothing is fetched, and reloadCapacity recomputes the advice with
        // a zero box capacity.
        if (boxId == 0) {
            reloadCapacity();
            return;
        }
        int zoneId = app.getInt("pack_box_zone_id", 0);
        api().shelve()
                .getGoodsPackInfo(goodsInfo.getSpecId(), warehouseId, zoneId, boxId)
                .done(goodsPackInfo -> {
                    goodsInfo.setMaxCapacity(goodsPackInfo.getMaxCapacity());
                    goodsInfo.setMinCapacity(goodsPackInfo.getMinCapacity());
                    goodsInfo.setBoxCapacity(goodsPackInfo.getBoxCapacity());
                    reloadCapacity();
                });
    }

    @Receiver(actions = "android.intent.action.SCANRESULT", local = true, registerAt =
            Receiver.RegisterAt.OnResumeOnPause)
    void onScanBarcode(@Receiver.Extra("value") String barcode) {
        // Scans are ignored while a dialog is on screen.
        if (isDialogShown()) {
            return;
        }
        // Fast path: a barcode already known to map to one spec, which also equals this goods
        // barcode ignoring case and surrounding spaces, counts up without a server lookup. The set
        // holds the raw scanned string, so only the comparison with the goods barcode is trimmed.
        if (mOneToOneBarcodeSet.contains(barcode)
                && barcode.trim().equalsIgnoreCase(goodsInfo.getBarcode())) {
            increasePickNum();
        } else {
            api().base().scanGoodsSpecs(barcode).done(ret -> {
                if (ret == null || ret.size() == 0) {
                    showAndSpeak(getString(R.string.goods_f_error_goods));
                } else {
                    // Several specs share this barcode, so only the one with this page's spec id
                    // counts. If none matches, the wrong-goods message is spoken.
                    if (ret.size() > 1) {
                        GoodsInfo selected = StreamSupport.stream(ret)
                                .filter(e -> e.getSpecId() == goodsInfo.getSpecId())
                                .findFirst().orElse(null);
                        if (selected == null) {
                            showAndSpeak(getString(R.string.goods_f_error_goods));
                        } else {
                            checkGoods(selected);
                        }
                    } else {
                        // A single match is checked, and its barcode is remembered even when the
                        // spec differs. It takes the fast path later only if it also equals
                        // goodsInfo's barcode.
                        checkGoods(ret.get(0));
                        if (!mOneToOneBarcodeSet.contains(barcode)) {
                            mOneToOneBarcodeSet.add(barcode);
                        }
                    }
                }
            });
        }
    }

    private void checkGoods(GoodsInfo mScanGoods) {
        // A match copies the scanned spec's one-to-one flag into goodsInfo and adds one. A
        // different spec only plays the error sound, with no spoken message.
        if (mScanGoods.getSpecId() == goodsInfo.getSpecId()) {
            goodsInfo.setOneToOneBarcode(mScanGoods.isOneToOneBarcode());
            increasePickNum();
        } else {
            sounds.play(SoundPlayer.SOUND_ERROR);
        }
    }

    private void increasePickNum() {
        // Adds one to whatever the field holds, e.g. "12" becomes "13", keeps the cursor at the
        // end and speaks the new number.
        int num = Convert.toInt(mTvNumPerBox.getText()) + 1;
        String pickNum = String.valueOf(num);
        mTvNumPerBox.setText(pickNum);
        mTvNumPerBox.setSelection(pickNum.length());
        showAndSpeak(pickNum);
    }

    public void showGoodsInfo() {
        // Image visibility follows the "show_image" setting, which defaults to shown.
        mImageView.setVisibility(app.getBoolean("show_image", true) ? View.VISIBLE : View.GONE);
        // Name row: the full name when its bit is set and the name is not blank. Otherwise, when
        // the short-name bit is set, the short name, falling back to the full name if the short
        // name is blank. Otherwise the row is hidden.
        if (((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0) && StringUtils.isNotBlank(goodsInfo.getGoodsName())) {
            lineGoodsName.setVisibility(View.VISIBLE);
            mGoodsName.setText(goodsInfo.getGoodsName());
        } else if ((goodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(goodsInfo.getShortName())) {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(goodsInfo.getShortName());
            } else {
                lineGoodsName.setVisibility(View.VISIBLE);
                mGoodsName.setText(goodsInfo.getGoodsName());
            }
        } else {
            lineGoodsName.setVisibility(View.GONE);
        }
        // Each remaining row appears only when its mask bit is set and its value is not blank.
        if (((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0) && StringUtils.isNotBlank(goodsInfo.getGoodsNo())) {
            lineGoodsNo.setVisibility(View.VISIBLE);
            mGoodsNo.setText(goodsInfo.getGoodsNo());
        } else {
            lineGoodsNo.setVisibility(View.GONE);
        }
        if (((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0) && StringUtils.isNotBlank(goodsInfo.getSpecNo())) {
            lineSpecNo.setVisibility(View.VISIBLE);
            mSpecNo.setText(goodsInfo.getSpecNo());
        } else {
            lineSpecNo.setVisibility(View.GONE);
        }
        if (((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0) && StringUtils.isNotBlank(goodsInfo.getSpecName())) {
            lineSpecName.setVisibility(View.VISIBLE);
            mSpecName.setText(goodsInfo.getSpecName());
        } else {
            lineSpecName.setVisibility(View.GONE);
        }
        if (((goodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0) && StringUtils.isNotBlank(goodsInfo.getSpecCode())) {
            lineSpecCode.setVisibility(View.VISIBLE);
            mSpecCode.setText(goodsInfo.getSpecCode());
        } else {
            lineSpecCode.setVisibility(View.GONE);
        }
        if (((goodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0) && StringUtils.isNotBlank(goodsInfo.getBarcode())) {
            lineBarcode.setVisibility(View.VISIBLE);
            mBarcode.setText(goodsInfo.getBarcode());
        } else {
            lineBarcode.setVisibility(View.GONE);
        }

        // Every call clears the typed count; after the display settings change, onGoodsShowSet
        // puts the typed count back.
        mTvNumPerBox.setText("");
        // The image is loaded even when the image view is hidden.
        ImageUtils.load(getActivity(), goodsInfo.getImgUrl(), mImageView, this, null);
        // Ends by redrawing capacities from goodsInfo, so callers of showGoodsInfo need not call
        // reloadCapacity.
        reloadCapacity();
    }

    void reloadCapacity() {
        mTvMaxCapacity.setText(String.valueOf(goodsInfo.getMaxCapacity()));
        mTvMinCapacity.setText(String.valueOf(goodsInfo.getMinCapacity()));
        mTvBoxCapacity.setText(String.valueOf(goodsInfo.getBoxCapacity()));
        // Without a box capacity, suggest max capacity minus min capacity
        int num = goodsInfo.getBoxCapacity();
        // For example, box capacity 24 gives 24; box 0, max 50, min 10 gives 40; box 0, max 50,
        // min 0 gives 50. A minimum of 0 or below is not subtracted.
        if (num <= 0) {
            num = goodsInfo.getMaxCapacity();
            if (goodsInfo.getMinCapacity() > 0) {
                num -= goodsInfo.getMinCapacity();
            }
        }
        mTvAdviceNum.setText(String.valueOf(num));
    }
}
