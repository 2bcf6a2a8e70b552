package com.telvodor.erp3.ui.pages.page_main;

import com.telvodor.erp3.ui.pages.page_main.main_menu.MainMenuBean;

import java8.util.function.Function;

public final class ActivityArgFunction implements Function {
    public final int value;

    public ActivityArgFunction(int i) {
        this.value = i;
    }

    @Override  // java8.util.function.Function
    public final Object apply(Object obj) {
        // Marks a menu bean selected when its id is the stored one, then returns the argument
        // unchanged.
        if (obj instanceof MainMenuBean) {
            ((MainMenuBean) obj).setSelect(((MainMenuBean) obj).getId() == this.value);
        }
        return obj;
    }
}
