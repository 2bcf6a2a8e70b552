/*
 * MutableLiveData that writes each new value to the journal log unless logging was turned off
 * through one of the observe helpers.
 */
package com.telvodor.erp3.ui.widget.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.telvodor.erp3.utils.logging.JournalLogger;

public class BaseLiveData<T> extends MutableLiveData<T> {
    /**
     * One flag for the whole LiveData, so the last observeWithLog call decides it for every
     * observer.
     */
    boolean onlineLog = true;
    String name;

    public void observeWithLog(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer,
                               boolean onlineLog) {
        super.observe(owner, observer);
        this.onlineLog = onlineLog;
    }

    public void observeWithLogAndName(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer,
                                      boolean onlineLog, String name) {
        super.observe(owner, observer);
        this.onlineLog = onlineLog;
        this.name = name;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
        if (!onlineLog){
            return;
        }
        // With a name, only the name and the value's class are logged; without one, the value's
        // full toString is logged as well.
        if (name != null) {
            JournalLogger.logMessage(name + " " + value.getClass().getSimpleName());
        } else {
            JournalLogger.logMessage(value.getClass().getSimpleName() + ":\n" + value.toString());
        }
    }

    public void refreshState() {
        T value = getValue();
        if (value == null) {
            // A null value goes straight to the base class, so the logging step, which reads the
            // value's class, is skipped.
            super.setValue(null);
        } else {
            setValue(value);
        }
    }
}
