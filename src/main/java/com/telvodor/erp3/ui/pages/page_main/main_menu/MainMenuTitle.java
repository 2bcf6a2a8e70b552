package com.telvodor.erp3.ui.pages.page_main.main_menu;

/**
 * Header row of the main menu list: the seller account and the user name.
 */
public class MainMenuTitle {
    private String account;
    private String userName;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
