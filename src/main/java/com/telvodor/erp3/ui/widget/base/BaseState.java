/*
 * Observable base for page state; BaseViewModel sets onStateChange and invokes initState with the
 * page arguments through reflection, so both names must stay as declared.
 */
package com.telvodor.erp3.ui.widget.base;

import android.os.Bundle;

import androidx.databinding.BaseObservable;

import com.telvodor.erp3.utils.PreferenceStore;

public abstract class BaseState extends BaseObservable {
    protected StateChangeListener onStateChange;

    protected abstract void initState(Bundle args);

    public PreferenceStore getKVCache() {
        return PreferenceStore.getInstance();
    }

    public interface StateChangeListener {
        void onChange();
    }
}
