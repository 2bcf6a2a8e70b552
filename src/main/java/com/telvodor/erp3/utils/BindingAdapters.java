/*
 * Static Data Binding adapters that turn layout attributes into view setup: listeners, list
 * adapters, text styling, a loading spin and image loading. Several adapters keep state on the
 * view through tags, such as the spinner's data list, the current text watcher, the input helper,
 * the rotation animation and the image URL. On a rebind they compare against that state to skip
 * work or to replace the old object instead of stacking a new one. Click handling shares static
 * fields across all views: one last-click time and id debounce taps, and a last-touch time on
 * spinner drop-down rows lets selection callbacks tell user picks from ones made in code.
 */
package com.telvodor.erp3.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.widget.BottomArrowView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.MessageDialogFactory;
import com.telvodor.erp3.ui.widget.ViewPagerRoute;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.ui.widget.base.OnViewLongClickListener;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class BindingAdapters {

    /**
     * Time in milliseconds of the last tap accepted through view_click, shared by every view.
     * Together with lastClickId it drops a repeat tap on the same view id within 1000 ms.
     */
    public static long lastClickTime;
    /**
     * Starts at -2 so it differs from View.NO_ID (-1), which lets the first tap on a view without
     * an id pass.
     */
    private static int lastClickId = -2;

    /**
     * Set on ACTION_DOWN on any spinner drop-down row. bindSpinner treats a selection within 500
     * ms of this time as one the user made.
     */
    private static long lastSpinnerTouchTime;

    @BindingAdapter("recycler_view_nested_scrolling_enabled")
    public static void bindNestedScrollingEnabled(RecyclerView recyclerView, boolean isEnable) {
        recyclerView.setNestedScrollingEnabled(isEnable);
    }

    @BindingAdapter("image_resource")
    public static void bindImageResource(ImageView imageView, int resourcesId) {
        // A zero id is not a valid resource, so it leaves the current image in place.
        if (resourcesId != 0) imageView.setImageResource(resourcesId);
    }

    @BindingAdapter(value = "android:bind_selected")
    public static void bindSelected(View view, boolean selected) {
        if (view.isSelected() == selected) return;
        view.setSelected(selected);
    }

    @BindingAdapter("text_view_show_detail_dialog")
    public static void bindTextViewDetailDialog(TextView textView, boolean isShow) {
        // Tapping opens the dialog only when the last line is ellipsized, meaning the text was cut
        // off. The last line is checked because that is where maxLines or singleLine truncation
        // puts the ellipsis.
        if (isShow) {
            textView.setOnClickListener((view -> {
                Layout layout = textView.getLayout();
                if (layout.getEllipsisCount(textView.getLineCount() - 1) != 0) {
                    MessageDialogFactory.show(textView.getContext(), MessageDialogFactory.Style.normal,
                            "", textView.getText().toString(), "确定");
                }
            }));
        } else {
            // A rebind with false removes the tap handler set by an earlier true bind.
            textView.setOnClickListener(null);
        }
    }

    @BindingAdapter(value = {"spinner_string_list", "spinner_item_show", "spinner_on_item_click",
            "spinner_selection", "spinner_click_control", "spinner_on_item_user_click"}, requireAll = false)
    public static void bindSpinner(Spinner spinner,
                                   List<?> data,
                                   int layoutId,
                                   ItemSelectedCallback callback,
                                   int index,
                                   boolean clickControl,
                                   BindingAdapters.SelectionCallback chooseCallback) {

        // A new adapter is built only when there is none or the list differs by reference from the
        // one kept in the tag. The same list object with contents changed in place only triggers
        // notifyDataSetChanged.
        if (spinner.getAdapter() == null || spinner.getTag() != data) {
            spinner.setTag(data);
            spinner.setAdapter(new SpinnerAdapter(spinner.getContext(), layoutId, data) {
                @Override
                public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View dropDownView = super.getDropDownView(position, convertView, parent);
                    // Records the touch time on each drop-down row. Returning false leaves the
                    // touch to the spinner, so the item is still picked.
                    dropDownView.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            lastSpinnerTouchTime = System.currentTimeMillis();
                        }
                        return false;
                    });
                    return dropDownView;
                }
            });
        } else {
            (((SpinnerAdapter) spinner.getAdapter())).notifyDataSetChanged();
        }
        // spinner_selection defaults to 0 when unbound (requireAll = false), so each such rebind
        // selects the first item.
        spinner.setSelection(index);
        // clickControl true disables the spinner. When unbound it is false, so the spinner stays
        // enabled.
        spinner.setEnabled(!clickControl);
        // The listener is replaced on every bind so that it holds the callbacks from the latest
        // bind.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Objects.nonNull(callback)) callback.onItemSelected(position);
                if (Objects.nonNull(chooseCallback)) {
                    long now = System.currentTimeMillis();
                    // isByUser is true when the selection lands within 500 ms of the last
                    // drop-down touch. For example, a touch at t=1000 and a selection at t=1200
                    // give 200 < 500, so true. A setSelection call with no touch in the last 500
                    // ms reports false.
                    chooseCallback.onItemChosen(position, now - lastSpinnerTouchTime < 500);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Receives the index of the chosen item in the bound list, not in the filtered drop-down.
     */
    public interface ItemClickCallback {
        void onItemClick(int index);
    }

    public interface IndexCallback {
        void onIndexChanged(int index);
    }

    /**
     * Gets the chosen position and whether it followed a recent touch on the drop-down.
     */
    public interface SelectionCallback {
        void onItemChosen(int index, boolean isByUser);
    }

    /**
     * Called on every spinner selection, whether the user made it or code did.
     */
    public interface ItemSelectedCallback {
        void onItemSelected(int index);
    }

    @BindingAdapter(value = {"text_spannable_str", "text_spannable_start", "text_spannable_end",
            "text_spannable_color"}, requireAll = false)
    public static void bindSpannableText(TextView textView, String str, int start, int end, int color) {
        // Null or empty text returns early, so any earlier text stays on the view.
        if (TextUtils.isEmpty(str)) return;
        SpannableString spannableString = new SpannableString(str);
        // color is a color resource id resolved through ResourceUtils. start and end are character
        // offsets with 0 <= start <= end <= length, or setSpan throws. For example, "Total 12"
        // with start 6 and end 8 colors "12".
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(color)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    @BindingAdapter("text_view_spanned")
    public static void bindSpanned(TextView textView, Spanned spanned) {
        textView.setText(spanned);
    }

    @BindingAdapter("text_style_bold")
    public static void bindBoldStyle(TextView textView, Boolean isBold) {
        // A null typeface with a style makes setTypeface use the default family in that style.
        // isBold must not be null, because it is unboxed.
        textView.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    @BindingAdapter("text_view_under_line")
    public static void bindUnderline(TextView textView, boolean needUnderline) {
        if (needUnderline) {
            // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing
            // is turned back on explicitly. false clears all flags.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textView.getPaint().setAntiAlias(true);
        } else {
            textView.getPaint().setFlags(0);
        }
    }

    @BindingAdapter(value = {"view_click", "view_click_tag"}, requireAll = false)
    public static void bindViewClick(View view, OnViewClickListener onViewClickListener, Object tag) {
        if (onViewClickListener != null) {
            int id = view.getId();
            view.setOnClickListener(view1 -> {
                long now = System.currentTimeMillis();
                // A tap is accepted when more than 1000 ms have passed since the last accepted
                // tap, or when it hits a different view id. For example, taps on the same id at
                // t=0 and t=800 drop the second, while a tap on another id at t=800 passes. Views
                // that share an id share the window.
                if (now - lastClickTime > 1000L || lastClickId != id) {
                    lastClickTime = now;
                    lastClickId = id;
                } else {
                    return;
                }
                // The log label prefers the tag, then the TextView text, then the view class and
                // its window position.
                String msg = "";
                if (tag != null) msg = tag.toString();
                if (TextUtils.isEmpty(msg) && view instanceof TextView) {
                    msg = ((TextView) view).getText().toString();
                }
                if (TextUtils.isEmpty(msg)) {
                    int[] point = new int[2];
                    view.getLocationInWindow(point);
                    // Fallback label, e.g. "android.widget.ImageView x:120 y:340".
                    msg = view.getClass().getName() + " x:" + point[0] + " y:" + point[1];
                }
                JournalLogger.logMessage("onClick:" + msg);
                // The listener runs only for accepted taps, after logging.
                onViewClickListener.onClick(view1);
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    @BindingAdapter(value = {"view_long_click", "view_long_click_tag"}, requireAll = false)
    public static void bindViewLongClick(View view, OnViewLongClickListener onViewLongClickListener, Object tag) {
        if (onViewLongClickListener != null) {
            // Long clicks are not debounced. Returning true marks the long press as consumed, so
            // no click follows it.
            view.setOnLongClickListener(view1 -> {
                String msg = "";
                if (tag != null) msg = tag.toString();
                if (TextUtils.isEmpty(msg) && view instanceof TextView) {
                    msg = ((TextView) view).getText().toString();
                }
                if (TextUtils.isEmpty(msg)) {
                    int[] point = new int[2];
                    view.getLocationInWindow(point);
                    msg = view.getClass().getName() + " x:" + point[0] + " y:" + point[1];
                }
                JournalLogger.logMessage("onLongClickClick:" + msg);
                onViewLongClickListener.onLongClick(view1);
                return true;
            });
        } else {
            view.setOnLongClickListener(null);
        }
    }

    @BindingAdapter("visible_lambda")
    public static void bindVisibility(View view, Boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space. visible must not be
        // null.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter(value = {"auto_complete_text_view_data", "auto_complete_text_view_item_click"}, requireAll = false)
    public static void bindAutoCompleteTextView(AutoCompleteTextView view, List<?> list, ItemClickCallback itemClickCallback) {
        // A new adapter with item_spinner rows is set on every bind. Items that are not text are
        // shown through toString.
        view.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.item_spinner, list));
        // A tap opens the full drop-down whenever the adapter has items, without waiting for typed
        // text.
        view.setOnClickListener(v -> {
            if (view.getAdapter().getCount() > 0) {
                view.showDropDown();
            }
        });
        view.setOnItemClickListener((parent, view1, position, id) -> {
            // position refers to the filtered list on screen, so the item is mapped back to the
            // bound list with indexOf, which uses equals and takes the first match. For example,
            // [A, B, C] filtered to [C] maps position 0 to index 2. Duplicate items map to the
            // first one.
            Object item = view.getAdapter().getItem(position);
            int index = list.indexOf(item);
            JournalLogger.logTagged("autoCompleteTextViewSetting", "index  " + index);
            // -1 means the item is not in the bound list. It is logged and the callback is
            // skipped.
            if (index < 0) {
                JournalLogger.logTagged("autoCompleteTextViewSetting","没有找到对应索引的数据：" + "index  " + index);
                return;
            }
            if (itemClickCallback != null) itemClickCallback.onItemClick(index);
        });
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && view != null) {
                if ((view).getAdapter().getCount() > 0) {
                    // Posted so showDropDown runs after the focus change has been handled.
                    view.post(view::showDropDown);
                }
            }
        });
    }

    @BindingAdapter(value = {"onFocusChange", "onTextChange", "requestFocus"}, requireAll = false)
    public static void bindFocusAndTextChange(EditText editText, View.OnFocusChangeListener focusChangeListener,
                                              TextChangeListener textChangeListener, boolean requestFocus) {
        // A null listener leaves any existing focus listener in place rather than clearing it.
        if (Objects.nonNull(focusChangeListener)) editText.setOnFocusChangeListener(focusChangeListener);
        if (Objects.nonNull(textChangeListener)) {
            // The plain view tag holds the current TextChangeListener. A rebind removes it before
            // adding the new one, so listeners do not pile up. The plain tag must not hold
            // anything else, or this cast fails.
            TextChangeListener oldListener = (TextChangeListener) editText.getTag();
            if (oldListener != null) {
                editText.removeTextChangedListener(oldListener);
            }
            editText.addTextChangedListener(textChangeListener);
            editText.setTag(textChangeListener);
        }
        // Only true requests focus. false does not clear it.
        if (requestFocus) editText.requestFocus();
    }

    @BindingAdapter(value = {"bottom_arrow_title_name", "bottom_arrow_select_content",
            "bottom_arrow_hide_arrow", "bottom_arrow_hide_text"}, requireAll = false)
    public static void bindBottomArrow(BottomArrowView bottomArrowView, String titleName, String content, boolean hideArrow, String hideText) {
        // A null title or content keeps the current value. A null hide text falls back to the
        // PLEASE_SELECT string.
        if (Objects.nonNull(titleName)) bottomArrowView.setTitleName(titleName);
        if (Objects.nonNull(hideText)) {
            bottomArrowView.setHideText(hideText);
        } else {
            bottomArrowView.setHideText(ResourceUtils.getString2(R.string.PLEASE_SELECT));
        }
        if (Objects.nonNull(content)) bottomArrowView.setSelectContent(content);
        // hideArrow defaults to false, so the arrow shows unless it is asked to hide.
        bottomArrowView.setShowArrow(!hideArrow);
    }

    @BindingAdapter("check_box_change")
    public static void bindCheckBoxChange(CheckBox checkBox, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @BindingAdapter("check_box_selected")
    public static void bindCheckBoxChecked(CheckBox checkBox, boolean checked) {
        // A change in state fires any listener set through check_box_change.
        checkBox.setChecked(checked);
    }

    @BindingAdapter("switch_check_change")
    public static void bindSwitchChangeListener(Switch mySwitch, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mySwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @BindingAdapter("switch_checked")
    public static void bindSwitchChecked(Switch mySwitch, boolean checked) {
        mySwitch.setChecked(checked);
    }

    @BindingAdapter("clear_edit_view_on_clear")
    public static void bindClearEditView(ClearEditView clearEditView, ClearEditView.OnClearListener onClearListener) {
        clearEditView.setOnClearListener(onClearListener);
    }

    @BindingAdapter("focus_node")
    public static void bindFocusNode(EditText editText, TextInputHelper textInputHelper) {
        // Wiring runs only when this helper is not already the one stored under tag_input_helper,
        // so rebinding the same helper does nothing.
        if (editText.getTag(R.id.tag_input_helper) == null || editText.getTag(R.id.tag_input_helper) != textInputHelper) {
            // Hooks the helper to this field. Clear requests focus, reset drops it, the validator
            // reports focus and the index moves the cursor. Text and errors read and write the
            // field's text.
            textInputHelper.onClear = editText::requestFocus;
            textInputHelper.onReset = editText::clearFocus;
            textInputHelper.validator = editText::hasFocus;
            textInputHelper.indexListener = editText::setSelection;
            textInputHelper.textProvider = () -> editText.getText().toString();
            textInputHelper.setErrorListener(editText::setText);
            editText.setTag(R.id.tag_input_helper, textInputHelper);
            TextWatcher textWatcher = textInputHelper.getTextWatcher();
            if (editText.getTag(R.id.tag_input_helper) != textWatcher) {
                // The watcher kept under tag_text_watcher is removed before the helper's watcher
                // is added and stored, which keeps one helper watcher per field.
                editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.tag_text_watcher));
                editText.setTag(R.id.tag_text_watcher, textWatcher);
                editText.addTextChangedListener(textWatcher);
            }
            // Replaces any earlier focus listener. The toggle listener is read when focus changes,
            // so it may be set on the helper later.
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (textInputHelper.getToggleListener() != null) {
                    textInputHelper.getToggleListener().onToggle(hasFocus);
                }
            });
        }
    }

    @BindingAdapter("text_view_editor_action")
    public static void bindEditorAction(TextView textView, TextView.OnEditorActionListener editorActionListener) {
        textView.setOnEditorActionListener(editorActionListener);
    }

    @BindingAdapter("empty_page_scan_content")
    public static void bindEmptyPageScanContent(EmptyPageScanView emptyPageScanView, String content) {
        emptyPageScanView.setNoticeContent(content);
    }

    @BindingAdapter("image_start_loading")
    public static void bindImageLoading(ImageView imageView, boolean isLoading) {
        if (isLoading) {
            // The plain tag caches the rotation animation. The first loading bind creates and
            // starts it, later ones restart the cached one, and false cancels it. A tag that is
            // not an Animation means no spin starts.
            if (imageView.getTag() == null) {
                // Pivots at half the view's own width and height, so it spins around its center.
                Animation animation = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//提示：使用RotateAnimation定义旋转动画效果
                animation.setDuration(1000);//设置动画持续事件，1秒
                animation.setRepeatCount(Animation.INFINITE);//设置重复执行动画
                animation.setFillAfter(true);//动画结束后保持当前的状态
                imageView.startAnimation(animation);
                imageView.setTag(animation);
            } else if (imageView.getTag() instanceof Animation) {
                imageView.startAnimation((Animation) imageView.getTag());
            }
        } else {
            // cancel stops the spin, and the tag keeps the animation for the next restart.
            if (imageView.getTag() != null && imageView.getTag() instanceof Animation) {
                ((Animation) imageView.getTag()).cancel();
            }
        }
    }

    @BindingAdapter(value = {"image_url", "image_expand_on_click"}, requireAll = false)
    public static void bindImageUrl(ImageView imageView, String imageUrl, boolean expandOnClick) {
        // The image is loaded only when the URL differs from the one tagged under image_url, so a
        // rebind with the same URL skips the load. A change to null also loads.
        if (imageView.getTag(R.id.image_url) == null || !imageView.getTag(R.id.image_url).toString().equals(imageUrl)) {
            imageView.setTag(R.id.image_url, imageUrl);
            ImageLoadUtils.loadImage(imageView.getContext(), imageUrl, imageView);
        }
        if (expandOnClick) {
            imageView.setOnClickListener((view) -> {
                // The preview dialog is given an Activity. When the view's context is not one,
                // such as a wrapped context, FragmentContainerActivity's instance is used.
                Context context = imageView.getContext() instanceof Activity ? imageView.getContext() : FragmentContainerActivity.getInstance();
                ImagePreviewDialog dialog = new ImagePreviewDialog(context);
                dialog.setImage(imageView, imageUrl);
                dialog.show();
            });
        } else {
            imageView.setOnClickListener(null);
        }
    }

    /**
     * 加载viewPager内容
     * @param viewPagerRoute viewPager
     * @param nameFragmentMap fragmentMap
     * @param parentFragment 父路由
     * @param currentPosition 当前的position
     * @param pagerCallBack 回调接口
     */
    @BindingAdapter(value = {"view_pager_name_fragment_map", "view_pager_under_fragment",
            "view_pager_current_position", "view_page_change_listener"}, requireAll = false)
    public static void bindViewPager(ViewPagerRoute viewPagerRoute, LinkedHashMap<String, Fragment> nameFragmentMap,
                                     Fragment parentFragment, int currentPosition, ViewPagerRoute.PagerCallBack pagerCallBack){
        // The map and parent fragment are applied only while the route has no map, so changes to
        // them on later binds are ignored. Only the position and callback update.
        if (viewPagerRoute.getNameFragmentMap() == null) {
            viewPagerRoute.initViewPagerRoute(nameFragmentMap, parentFragment);
        }
        // currentPosition defaults to 0 when unbound, so each such rebind moves to the first page.
        viewPagerRoute.setCurrentItem(currentPosition);
        // A null callback leaves any earlier one in place.
        if (pagerCallBack != null){
            viewPagerRoute.setPagerCallBack(pagerCallBack);
        }
    }

    @BindingAdapter("radio_group_check_change")
    public static void bindRadioGroupChange(RadioGroup radioGroup, RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public static void setChecked(CompoundButton view, boolean checked) { if (view.isChecked() != checked) view.setChecked(checked); }
    public static void bindCheckedChangeListener(CompoundButton view, CompoundButton.OnCheckedChangeListener listener) { view.setOnCheckedChangeListener(listener); }
    public static void setViewEnabled(View view, boolean enabled) { view.setEnabled(enabled); }
    public static void setClickable(View view, boolean clickable) { view.setClickable(clickable); }
    public static void bindClickOnly(TextView view, boolean clickOnly) {
        // A click-only field takes taps but no typing.
        view.setFocusable(!clickOnly);
        view.setFocusableInTouchMode(!clickOnly);
        // Turning clickOnly off restores focus but leaves clickable as it was.
        if (clickOnly) view.setClickable(true);
    }
    public static void setMarquee(TextView view, boolean marquee) {
        // A marquee scrolls only on a single line while the view is selected. Turning it off falls
        // back to an end ellipsis over multiple lines.
        view.setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        view.setSingleLine(marquee);
        // -1 repeats the marquee forever.
        view.setMarqueeRepeatLimit(-1);
        view.setSelected(marquee);
    }
}
