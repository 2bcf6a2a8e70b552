/*
 * Shows a list passed in through the fragment arguments inside an AlertDialog, with a SearchView
 * above it that narrows the rows as the user types. A tap on a row reports it to the registered
 * SearchableItem and closes the dialog. newInstance puts the list in the argument bundle, and
 * onCreateDialog inflates the layout and calls setData to wire up the search view, adapter and row
 * clicks. The adapter works on its own copy of the list, so filtering can clear and refill it
 * while items stays the full list. onCreateDialog reads the title, button text and listeners only
 * once, so they must be set before the dialog is created.
 */
package com.telvodor.erp3.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.toptoche.searchablespinnerlibrary.SearchableListDialog;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class SelectSpinnerDialog extends DialogFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    /**
     * Bundle key under which newInstance stores the list and setData reads it back.
     */
    private static final String ITEMS = "items";
    private SearchView _searchView;
    private ListView _listViewItems;
    /**
     * Full, unfiltered list, taken from the arguments in setData; filtering reads it but never
     * changes it.
     */
    List items = new ArrayList<>();

    private SearchableListDialog.b _onSearchTextChanged;
    private SearchableListDialog.SearchableItem _searchableItem;
    private DialogInterface.OnClickListener _onClickListener;

    private ArrayAdapter listAdapter = null;

    private String _strTitle, _strPositiveButtonText;

    public interface OnSearchTextChanged {
        void onSearchTextChanged(String strText);
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static SelectSpinnerDialog newInstance(List items) {
        SelectSpinnerDialog selectSpinnerDialog = new SelectSpinnerDialog();
        Bundle args = new Bundle();
        args.putSerializable(ITEMS, (Serializable) items);
        selectSpinnerDialog.setArguments(args);
        return selectSpinnerDialog;
    }

    private void setData(View v) {
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        _searchView = (SearchView) v.findViewById(R.id.search);
        _searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        _searchView.setIconifiedByDefault(false);
        _searchView.setOnQueryTextListener(this);
        _searchView.setOnCloseListener(this);
        // Clearing focus and hiding the soft keyboard makes the dialog open showing the list, not
        // the keyboard.
        _searchView.clearFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(_searchView.getWindowToken(), 0);
        items = (List) getArguments().getSerializable(ITEMS);
        // The adapter gets a separate copy because ArrayAdapter.clear() empties the list it was
        // built with, which would otherwise wipe items on the first search.
        List adapterList = new ArrayList<>();
        adapterList.addAll(items);
        _listViewItems = (ListView) v.findViewById(R.id.listItems);
        listAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, adapterList);
        _listViewItems.setAdapter(listAdapter);
        _listViewItems.setTextFilterEnabled(true);
        // The position is the row's index in the current filtered rows, not in items: with items
        // [A, B, C] and only C matching, tapping C reports C with position 0.
        _listViewItems.setOnItemClickListener((parent, view, position, id) -> {
            // Needs a listener from setOnSearchableItemClickListener, or one restored from saved
            // state, before any row is tapped.
            _searchableItem.onSearchableItemClicked(listAdapter.getItem(position), position);
            getDialog().dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // After recreation, restores the click listener that onSaveInstanceState stored under
        // "item".
        if (savedInstanceState != null) {
            _searchableItem = (SearchableListDialog.SearchableItem) savedInstanceState.getSerializable("item");
        }
        View v = inflater.inflate(R.layout.searchable_list_dialog, null);
        setData(v);
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);
        // Uses the default labels when none were set, and the positive button dismisses the dialog
        // through AlertDialog's normal behaviour.
        builder.setPositiveButton(_strPositiveButtonText == null ? "CLOSE" : _strPositiveButtonText, _onClickListener);
        builder.setTitle(_strTitle == null ? "Select Item" : _strTitle);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return dialog;
    }

    @Override
    public boolean onClose() {
        // Returning false lets the SearchView carry out its default close handling.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List tempList;
        // An empty query puts the full list back into the adapter.
        if (newText.isEmpty()) {
            listAdapter.clear();
            listAdapter.addAll(items);
            listAdapter.notifyDataSetChanged();
        } else {
            // Uses a case-sensitive substring match on getShortName, so "Li" matches "Lin" but not
            // "lin". Each element is cast to EmployeeDTO, so when searched the list must hold
            // EmployeeDTO objects.
            tempList = StreamSupport.stream(items).filter(employeeDTO -> ((EmployeeDTO)employeeDTO).getShortName().contains(newText)).toList();
            listAdapter.clear();
            listAdapter.addAll(tempList);
            listAdapter.notifyDataSetChanged();
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only drops focus; the filtering was already done in onQueryTextChange.
        _searchView.clearFocus();

        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreateDialog can restore the row-click listener after the fragment is
        // recreated.
        outState.putSerializable("item", _searchableItem);
        super.onSaveInstanceState(outState);
    }

    public void setOnSearchTextChangedListener(SearchableListDialog.b onSearchTextChanged) {
        _onSearchTextChanged = onSearchTextChanged;
    }

    public void setOnSearchableItemClickListener(SearchableListDialog.SearchableItem searchableItem) {
        _searchableItem = searchableItem;
    }

    public void setPositiveButton(String strPositiveButtonText) {
        _strPositiveButtonText = strPositiveButtonText;
    }

    public void setTitle(String strTitle) {
        _strTitle = strTitle;
    }

    /**
     * Also sets the listener that runs when the positive button is pressed.
     */
    public void setPositiveButton(String strPositiveButtonText, DialogInterface.OnClickListener onClickListener) {
        _strPositiveButtonText = strPositiveButtonText;
        _onClickListener = onClickListener;
    }

    public interface SearchableItem<T> extends Serializable {
        void onSearchableItemClicked(T item, int position);
    }
}
