/*
 * Describes one second-level menu entry: its label, icon, tag, right code and where it leads. The
 * target is either a RouteUtils.Page with an optional parameter map or a fragment class.
 * Constructors chain into three base forms, one for each target kind: page, BaseFragment class,
 * and generic Fragment class with a flag. getFragmentClass picks between the two fragment fields
 * by that flag. The entry also carries the expandable and in-common flags that the adapters read,
 * plus child items, child tags and an optional SpecialMenuTag.
 */
package com.telvodor.erp3.ui.pages.page_main.new_main;

import androidx.fragment.app.Fragment;

import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.RouteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serializable, so serialization succeeds only if the page, the bundle map and its values can be
 * serialized as well.
 */
public class SecondMenuItem implements Serializable {
    private String text;
    private String tag;
    private int iconId;
    private Class<? extends BaseFragment> fragmentClass;

    private Class<? extends Fragment> fragmentvmClass;

    /**
     * Set only by the bundle constructor or setBundle; every other constructor leaves it null.
     */
    private Map<String, Object> mBundle;
    private RouteUtils.Page mPage;
    private String rightCode;
    private boolean isExpend = false;

    private boolean isInCommon=false;

    /**
     * Starts as an empty list, as does expendTag, so both getters return non-null unless a setter
     * passes null.
     */
    List<SecondMenuItem> expendMenuList = new ArrayList<>();

    public enum SpecialMenuTag{
        FUNCTION_ADD,
        FUNCTION_SETTING,
        FUNCTION_FEEDBACK,
        FUNCTION_ABOUT,

        FUNCTION_SALES_PICK_RETURN,
        FUNCTION_SALES_PICK_SHELVE,
        FUNCTION_ADD_CASE
    }

    /**
     * Null for items built by constructors that take no SpecialMenuTag, unless setMenuTag is
     * called.
     */
    SpecialMenuTag mMenuTag;

    List<String> expendTag = new ArrayList<>();

    public SpecialMenuTag getMenuTag() {
        return mMenuTag;
    }

    public void setMenuTag(SpecialMenuTag mMenuTag) {
        this.mMenuTag = mMenuTag;
    }

    public boolean isInCommon() {
        return isInCommon;
    }

    public void setInCommon(boolean inCommon) {
        isInCommon = inCommon;
    }

    public List<SecondMenuItem> getExpendMenuList() {
        return expendMenuList;
    }

    public void setExpendMenuList(List<SecondMenuItem> expendMenuList) {
        this.expendMenuList = expendMenuList;
    }

    public List<String> getExpendTag() {
        return expendTag;
    }

    public void setExpendTag(List<String> expendTag) {
        this.expendTag = expendTag;
    }

    /**
     * Chooses which fragment field getFragmentClass returns; only the value 1 selects
     * fragmentvmClass.
     */
    private int vmflag;

    public RouteUtils.Page getPage() {
        return mPage;
    }

    public String getRightCode() {
        return rightCode;
    }

    public void setPage(RouteUtils.Page mPage) {
        this.mPage = mPage;
    }

    public void setRightCode(String rightCode) {
        this.rightCode = rightCode;
    }

    public String getTag() {
        return tag;
    }

    public SecondMenuItem() {
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Class<? extends Fragment> getFragmentClass() {
        // Any vmflag other than 1, including the default 0, returns fragmentClass. This is why
        // items built with a BaseFragment class need no flag.
        return vmflag == 1 ? fragmentvmClass : fragmentClass;
    }

    public SecondMenuItem(int iconId, String text, String tag, String rightCode,
                          RouteUtils.Page page) {
        // Delegates with a null bundle, so getBundle returns null for items built this way.
        this(iconId,text,tag,rightCode,page,null);
    }

    public SecondMenuItem(int iconId, String text, String tag, String rightCode,
                          RouteUtils.Page page, Map<String,Object> bundle) {
        // Runs the page base constructor with isExpend false, then stores the map.
        this(iconId,text,tag,rightCode,page,false);
        mBundle = bundle;
    }

    public SecondMenuItem(SpecialMenuTag menuTag,int iconId, String text, String tag, String rightCode,
                          RouteUtils.Page page ) {
        this(iconId,text,tag,rightCode,page,false);
        mMenuTag = menuTag;
    }


    public SecondMenuItem(int iconId, String text, String tag, String rightCode, Class<? extends BaseFragment> fragmentClass) {
        this(iconId, text, tag, rightCode, fragmentClass, false);
    }

    public SecondMenuItem(SpecialMenuTag menuTag,int iconId, String text,String tag, String rightCode,  Class<? extends BaseFragment> fragmentClass) {
        this(iconId, text, tag, rightCode, fragmentClass, false);
        mMenuTag = menuTag;
    }

    /**
     * Stores the class in fragmentvmClass, which getFragmentClass returns only when vmflag is 1.
     */
    public SecondMenuItem(int iconId, String text, String tag, String rightCode, Class<? extends Fragment> fragmentClass, int vmflag) {
        this(iconId, text, tag, rightCode, fragmentClass, vmflag, false);
    }

    public SecondMenuItem(int iconId, String text, String tag, String rightCode,
                          Class<? extends Fragment> fragmentClass, int vmflag, boolean isExpend) {
        this.iconId = iconId;
        this.text = text;
        this.rightCode = rightCode;
        this.fragmentvmClass = fragmentClass;
        this.vmflag = vmflag;
        this.isExpend = isExpend;
        this.tag = tag;
    }

    /**
     * Base constructor for page targets; it leaves both fragment fields null and vmflag at 0.
     */
    public SecondMenuItem(int iconId, String text, String tag, String rightCode,
                          RouteUtils.Page page, boolean isExpend) {
        this.iconId = iconId;
        this.text = text;
        this.rightCode = rightCode;
        this.mPage = page;
        this.isExpend = isExpend;
        this.tag = tag;
    }

    /**
     * Base constructor for BaseFragment targets. vmflag stays 0, so getFragmentClass returns this
     * class.
     */
    public SecondMenuItem(int iconId, String text, String tag, String rightCode, Class<? extends BaseFragment> fragmentClass, boolean isExpend) {
        this.iconId = iconId;
        this.text = text;
        this.tag = tag;
        this.rightCode = rightCode;
        this.fragmentClass = fragmentClass;
        this.isExpend = isExpend;
    }

    /**
     * Sets only the special tag, tag, icon and label, leaving the right code, page, bundle and
     * both fragment fields null.
     */
    public SecondMenuItem(SpecialMenuTag specialMenuTag, String tag, int iconId, String text) {
        this.mMenuTag = specialMenuTag;
        this.tag = tag;
        this.iconId = iconId;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public Map<String, Object> getBundle() {
        return mBundle;
    }
    public void setBundle(Map<String, Object> bundle) {
        mBundle = bundle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Only sets fragmentClass, which getFragmentClass returns only while vmflag is not 1.
     */
    public void setFragmentClass(Class<? extends BaseFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public void setVmflag(int vmflag) {
        this.vmflag = vmflag;
    }

    public void setFragmentvmClass(Class<? extends Fragment> fragmentvmClass) {
        this.fragmentvmClass = fragmentvmClass;
    }
}
