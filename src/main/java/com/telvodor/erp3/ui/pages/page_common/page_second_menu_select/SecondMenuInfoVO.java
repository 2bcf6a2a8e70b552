/*
 * Describes one entry of the second-level menu: its icon, title, target page, optional permission
 * code and optional launch arguments. The view model reads these values to decide whether a tap is
 * allowed and how the target page is opened.
 */
package com.telvodor.erp3.ui.pages.page_common.page_second_menu_select;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.telvodor.erp3.utils.RouteUtils;

@Keep
public class SecondMenuInfoVO {
    private int icon;
    private String title;
    private RouteUtils.Page toFragment;
    /**
     * Never null when a constructor omits it, because those constructors store an empty string,
     * which the view model treats as needing no permission.
     */
    private String rightCode;
    /**
     * Set only by the two constructors that take a Bundle. When it is null, the target opens
     * without arguments and its returned result can start a follow-up page.
     */
    private Bundle bundleParam;

    public SecondMenuInfoVO(int icon, String title, RouteUtils.Page toFragment) {
        this.icon = icon;
        this.title = title;
        this.toFragment = toFragment;
        this.rightCode = "";
    }

    public Bundle getBundleParam() {
        return bundleParam;
    }

    public int getIcon() {
        return icon;
    }

    public String getRightCode() {
        return rightCode;
    }

    public String getTitle() {
        return title;
    }

    public RouteUtils.Page getToFragment() {
        return toFragment;
    }

    //没有左侧图标
    public SecondMenuInfoVO(String title, RouteUtils.Page toFragment) {
        this.icon = 0;
        this.title = title;
        this.toFragment = toFragment;
        this.rightCode = "";
    }

    public SecondMenuInfoVO(int icon, String title, RouteUtils.Page toFragment, String rightCode) {
        this.icon = icon;
        this.title = title;
        this.toFragment = toFragment;
        this.rightCode = rightCode;
    }

    //没有左侧图标
    public SecondMenuInfoVO(String title, RouteUtils.Page toFragment, String rightCode) {
        this.icon = 0;
        this.title = title;
        this.toFragment = toFragment;
        this.rightCode = rightCode;
    }

    public SecondMenuInfoVO(int icon, String title, RouteUtils.Page toFragment, Bundle bundleParam) {
        this.icon = icon;
        this.title = title;
        this.toFragment = toFragment;
        this.bundleParam = bundleParam;
        this.rightCode = "";
    }

    public SecondMenuInfoVO(int icon, String title, RouteUtils.Page toFragment,Bundle bundleParam,String rightCode) {
        this.icon = icon;
        this.title = title;
        this.toFragment = toFragment;
        this.bundleParam = bundleParam;
        this.rightCode = rightCode;
    }
}
