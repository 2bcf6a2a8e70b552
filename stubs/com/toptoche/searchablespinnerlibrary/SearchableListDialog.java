// Stand-in for searchable-spinner's SearchableListDialog (library not served): only its two
// listener types, which the app's own SelectSpinnerDialog uses.
package com.toptoche.searchablespinnerlibrary;

import java.io.Serializable;

public class SearchableListDialog {

    public interface SearchableItem<T> extends Serializable {
        void onSearchableItemClicked(T item, int position);
    }

    // The search-text listener; the app only stores it and never calls it.
    public interface b {
    }
}
