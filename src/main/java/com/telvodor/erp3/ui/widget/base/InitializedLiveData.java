/*
 * LiveData that holds a value from construction, set through the logging setValue.
 */
package com.telvodor.erp3.ui.widget.base;

public class InitializedLiveData<T> extends BaseLiveData<T> {
    public InitializedLiveData(T initValue) {
        setValue(initValue);
    }

}
