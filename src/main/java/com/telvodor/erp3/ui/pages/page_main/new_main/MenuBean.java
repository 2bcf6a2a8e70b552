/*
 * Serializable bean for one top-level menu: a title, a tag, an expanded flag and its items, kept
 * both as SecondMenuItem objects and as strings.
 */
package com.telvodor.erp3.ui.pages.page_main.new_main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so serialization succeeds only while every stored value is serializable too.
 * SecondMenuItem is serializable.
 */
public class MenuBean implements Serializable {

    /**
     * Starts as an empty list. menuList starts null and stays null unless the four-argument
     * constructor or setMenuList fills it.
     */
    private List<String> menuListStr = new ArrayList<>();

    private String title;

    private String tag;

    private boolean isExpend;

    private List<SecondMenuItem> menuList;

    public List<SecondMenuItem> getMenuList() {
        return menuList;
    }

    public List<String> getMenuListStr() {
        return menuListStr;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    public void setMenuList(List<SecondMenuItem> menuList) {
        this.menuList = menuList;
    }

    public void setMenuListStr(List<String> menuListStr) {
        this.menuListStr = menuListStr;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public MenuBean() {
    }

    /**
     * Leaves menuList null and menuListStr empty.
     */
    public MenuBean(String title, String tag, boolean isExpend) {
        this.title = title;
        this.tag =tag;
        this.isExpend = isExpend;
    }

    public MenuBean(String title,String tag,  boolean isExpend, List<SecondMenuItem> menuList) {
        this.title = title;
        this.tag = tag;
        this.isExpend = isExpend;
        this.menuList = menuList;
    }
}
