/*
 * List-holding LiveData whose mutators change the held list in place and then set the same list
 * again, so observers and the journal log see every change. A list must already be set, since each
 * method dereferences getValue().
 */
package com.telvodor.erp3.ui.widget.base;

import java.util.Collection;
import java.util.List;

public class ListLiveData<T extends List> extends BaseLiveData<T> {

    public void add(Object element) {
        getValue().add(element);
        setValue(getValue());
    }

    public void addAll(Collection c) {
        getValue().addAll(c);
        setValue(getValue());
    }

    public void clear() {
        getValue().clear();
        setValue(getValue());
    }

    /**
     * Removes by position, while remove(Object) removes the first equal element.
     */
    public void remove(int index) {
        getValue().remove(index);
        setValue(getValue());
    }

    public void removeAll(Collection c) {
        getValue().removeAll(c);
        setValue(getValue());
    }

    public void retainAll(Collection c) {
        onActive();
        getValue().retainAll(c);
        setValue(getValue());
    }

    public void set(int index, Object element) {
        getValue().set(index, element);
        setValue(getValue());
    }

    public void addAll(int index, Collection c) {
        getValue().addAll(index, c);
        setValue(getValue());
    }

    public void remove(Object o) {
        getValue().remove(o);
        setValue(getValue());
    }


}
