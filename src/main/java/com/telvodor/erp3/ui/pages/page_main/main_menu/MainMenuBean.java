package com.telvodor.erp3.ui.pages.page_main.main_menu;

/**
 * One entry of the main menu list: its id, title, icon and whether it is the selected menu.
 */
public class MainMenuBean {
    private final int id;
    private String title;
    private final int iconId;
    private boolean select;

    public MainMenuBean(int id, String title, int iconId) {
        this.id = id;
        this.title = title;
        this.iconId = iconId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
