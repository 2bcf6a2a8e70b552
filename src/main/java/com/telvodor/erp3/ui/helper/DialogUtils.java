/*
 * Static helpers for prompts, alerts and scan checks. Three confirm-style builders
 * (confirmAndCancelCanEditDialog, noCancelDialog, showConfirmDialog) keep their builder in the
 * shared mDialog field and clear it on dismiss, and isShowing reports that field; the list and
 * suite-count dialogs leave it alone. Scan checks decide from a goods scan type whether processing
 * continues, and they show and speak the reason when it stops. Suite helpers ask for a count in a
 * numeric dialog, or fetch a suite's components from the API and list each component scaled by the
 * count, formatted by GoodsInfoUtils.
 */
package com.telvodor.erp3.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfoEx;
import com.telvodor.erp3.function.PairConsumer;
import com.telvodor.erp3.function.ValueConsumer;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.UniqueNoSet;
import com.telvodor.erp3.utils.NumberUtils2;
import com.telvodor.erp3.utils.TextToSpeaker;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * 各种Dialog
 */
public class DialogUtils {

    /**
     * Builder of the last confirm-style dialog opened, null once that dialog is dismissed. It is
     * one static slot shared by all callers, so opening a second dialog overwrites it, and
     * dismissing either dialog sets it back to null.
     */
    public static AlertDialog.Builder mDialog;

    /**
     * The positive button reports true and the negative button false to valueConsumer. Closing the
     * dialog by back or by an outside touch reports nothing and only clears mDialog.
     */
    public static void confirmAndCancelCanEditDialog(Context context, String message,
                                                     String confirmStr, String cancelStr,
                                                     ValueConsumer<Boolean> valueConsumer) {
        mDialog = new AlertDialog.Builder(context);
        mDialog.setMessage(message)
                .setPositiveButton(confirmStr, (dialog, which) -> {
                    valueConsumer.accept(true);
                })
                .setNegativeButton(cancelStr, (dialog, which) -> {
                    valueConsumer.accept(false);
                })
                .setOnDismissListener(dialog -> {
                    mDialog = null;
                })
                .show();
    }

    /**
     * 手动录入组合装件数
     */
    public static void inputSuiteNum(BaseActivity activity, int goodsId, int scanGoodsNum, PairConsumer<Integer, List<GoodsNumInfo>> callback) {
        // Asks for the count first and fetches the suite components only after a non-empty
        // confirm, then hands the typed count and the fetched list to callback together. Only a
        // done handler is registered on the request.
        inputSuiteNum(activity, 0, num -> {
            // 调用接口：组合装明细
            activity.getApiService().goods().getSuiteDetails(goodsId)
                    .done(infos -> callback.accept(num, infos));
        });
    }

    /**
     * True from the moment one of the three mDialog-setting dialogs is shown until its dismiss
     * listener runs; other dialogs in this class never make it true.
     */
    public static boolean isShowing() {
        return mDialog != null;
    }

    /**
     * Its only button sits in the negative slot with the confirm label and reports true;
     * dismissing by other means reports nothing.
     */
    public static void noCancelDialog(Context context, String msg, ValueConsumer<Boolean> valueConsumer) {
        mDialog = new AlertDialog.Builder(context);
        mDialog.setMessage(msg)
                .setNegativeButton(context.getString(R.string.confirm), (dialog, which) -> {
                    valueConsumer.accept(true);
                })
                .setOnDismissListener(dialog -> {
                    mDialog = null;
                })
                .show();
    }

    /**
     * 检查分销拣货商品.
     *
     * @param speaker       发声和显示.
     * @param goodsInfo     商品.
     * @param canSalesBoxIn 未使用.
     * @return boolean true时，继续执行，否则停止.
     */
    public static boolean salesDownCheckGoods(DialogUtils2.ShowAndSpeak speaker, SmartGoodsInfoEx goodsInfo, String canSalesBoxIn) {
        // Scan type 0 passes. Type 1 is refused with a box-code message, and every other type is
        // refused with an unsupported-barcode message, so the caller stops whenever false comes
        // back.
        byte scanType = goodsInfo.getScanType();

        if (scanType == 0) {
            return true;
        }

        if (scanType == 1) {
            speaker.showAndSpeak("指定拣货不支持箱码");
        } else {
            speaker.showAndSpeak("不支持的条码类型");
        }
        return false;
    }

    /**
     * Same check, but a unique code (scan type 2) is accepted once per goods: it is recorded in
     * uniqueNoSet and a repeated one is refused.
     */
    public static boolean salesDownCheckGoods(DialogUtils2.ShowAndSpeak speaker, SmartGoodsInfoEx goodsInfo, UniqueNoSet uniqueNoSet, String barcode) {
        // Any type other than 2 falls back to the plain check, where the barcode fills the ignored
        // third parameter and has no effect.
        if (goodsInfo.getScanType() != 2) {
            return salesDownCheckGoods(speaker, goodsInfo, barcode);
        }
        // A null uniqueNoSet lets every type-2 code pass unchecked. Otherwise add returns a
        // message to show, and null from add means the code is accepted.
        String error = uniqueNoSet == null ? null : uniqueNoSet.add(goodsInfo.getSpecId(), barcode);
        if (error != null) {
            speaker.showAndSpeak(error);
            return false;
        }
        return true;
    }

    /**
     * Reports why the query of a scanned unique code failed.
     */
    public static void handleUniqueNoStockin(DialogUtils2.ShowAndSpeak speaker, RequestError error, short warehouseId, String uniqueNo) {
        // Only the error's message is shown and spoken; the warehouse id and unique number do not
        // change the output.
        speaker.showAndSpeak(error.getMessage());
    }

    public static void showAndSpeak(String msg) {
        // Uses the application context, so it can be called without an activity; the long toast
        // and the speech carry the same text.
        Toast.makeText(Erp3Application.getInstance(), msg, Toast.LENGTH_LONG).show();
        TextToSpeaker.getInstance().speak(msg);
    }

    /**
     * Same as confirmAndCancelCanEditDialog but with a fixed cancel label: positive gives true,
     * cancel gives false, other dismissal gives nothing.
     */
    public static void showConfirmDialog(Context context, String message, String positiveStr,
                                         ValueConsumer<Boolean> valueConsumer) {
        mDialog = new AlertDialog.Builder(context);
        mDialog.setMessage(message)
                .setPositiveButton(positiveStr, (dialog, which) -> {
                    valueConsumer.accept(true);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    valueConsumer.accept(false);
                })
                .setOnDismissListener(dialog -> {
                    mDialog = null;
                })
                .show();
    }

    public static void showListDialog(Activity activity, String[] items) {
        // The click handler is empty, so the list is read-only; tapping an item just closes the
        // dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                })
                .create();

        alertDialog.show();
    }

    public static void showSuiteDetailDialog(BaseActivity activity, int goodsId, int num, int mask) {
        // 调用接口：组合装明细
        activity.getApiService().goods().getSuiteDetails(goodsId)
                .done(list -> {
                    // An empty list gives maxNum 0 and an empty dialog.
                    int n = list.size();

                    // 筛选最大的num
                    int maxNum = StreamSupport.stream(list)
                            .mapToInt(GoodsNumInfo::getNum)
                            .max().orElse(0);

                    // The pad width below is the digit count of the largest scaled count plus 2,
                    // one more than the longest x-prefixed text, so every row starts with at least
                    // one space.
                    int maxLen = String.valueOf(maxNum * num).length() + 4;

                    String[] splitList = new String[n];
                    StringBuilder sb = new StringBuilder();

                    for (int i = 0; i < n; i++) {
                        GoodsNumInfo infoEx = list.get(i);

                        String countText = "x" + (infoEx.getNum() * num);
                        // Pad width is maxLen - 2: with maxLen 7 that is 5, so "x4" becomes
                        // "   x4" and "x120" becomes " x120", right-aligned to a common width.
                        sb.append(StringUtils.leftPad(countText, maxLen - 2));   // 左填充
                        sb.append("  ");
                        sb.append(GoodsInfoUtils.getInfo(mask, infoEx.getGoodsName(), infoEx.getShortName(), infoEx.getGoodsNo(), infoEx.getSpecNo(),
                                infoEx.getSpecName(), infoEx.getSpecCode(), infoEx.getBarcode()));

                        splitList[i] = sb.toString();
                        // Empties the shared builder so the next row starts fresh.
                        sb.setLength(0);
                    }

                    showListDialog(activity, splitList);
                });
    }

    /**
     * The dialog is built inside a supplier passed to DialogUtils2.showDialogNoCallback rather
     * than shown here. It never touches mDialog, so isShowing stays false while it is open.
     */
    public static void inputSuiteNum(BaseActivity activity, int scanGoodsNum, ValueConsumer<Integer> callback) {
        DialogUtils2.showDialogNoCallback(() -> {
            EditText editText = new EditText(activity);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setHint("");
            editText.setHintTextColor(Color.parseColor("#FFAFB3AF"));

            // A positive scanned count prefills the field; zero or less leaves it empty.
            if (scanGoodsNum > 0) {
                editText.setText(String.valueOf(scanGoodsNum));
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setTitle("请输入组合装数量")
                    .setView(editText)
                    .setPositiveButton("确定", (dialog, which) -> {
                        String strGoodsNum = StringUtils.strip(editText.getText().toString());

                        // Blank or whitespace-only input closes the dialog without calling
                        // callback; otherwise the stripped text goes through
                        // NumberUtils2.parseInt.
                        if (StringUtils.isNotEmpty(strGoodsNum)) {
                            callback.accept(NumberUtils2.parseInt(strGoodsNum));
                        }
                    });

            androidx.appcompat.app.AlertDialog alertDialog = builder.create();

            // The positive button exists only once the dialog is shown, so widening it to full
            // width has to wait for this listener. The cast assumes the button's layout params are
            // LinearLayout ones.
            alertDialog.setOnShowListener(dialog -> {
                editText.setGravity(Gravity.CENTER);
                editText.selectAll();

                Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                button.setLayoutParams(layoutParams);
            });

            return alertDialog;
        }, activity);
    }
}
