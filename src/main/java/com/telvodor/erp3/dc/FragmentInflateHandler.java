package com.telvodor.erp3.dc;

import android.view.LayoutInflater;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class FragmentInflateHandler implements InvocationHandler {
    LayoutInflater mBase;

    public FragmentInflateHandler(LayoutInflater base) {
        mBase = base;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Calls the method on mBase and returns the value it returned.
        Object layout = method.invoke(mBase, args);
        return layout;
    }
}
