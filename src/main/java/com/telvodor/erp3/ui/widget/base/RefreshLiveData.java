/*
 * Counter LiveData starting at 0; each refresh adds one and returns the new count, so 0 becomes 1.
 */
package com.telvodor.erp3.ui.widget.base;

public class RefreshLiveData extends InitializedLiveData<Integer> {

    public RefreshLiveData() {
        super(0);
    }

    public synchronized int refresh() {
        setValue(getValue() != null ? getValue() + 1 : 0);
        return getValue();
    }
}
