package com.telvodor.erp3.ui.pages.page_main;

import java8.util.function.Function;

public final class ActivityArgFunction implements Function {
    public final int value;

    public ActivityArgFunction(int i) {
        this.value = i;
    }

    @Override  // java8.util.function.Function
    public final Object apply(Object obj) {
        // Hands the stored int and the argument to MainActivity, then returns the argument
        // unchanged.
        MainActivity.access$4800(this.value, obj);
        return obj;
    }
}
