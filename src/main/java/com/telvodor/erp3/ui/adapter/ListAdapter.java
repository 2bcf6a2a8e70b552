/*
 * Keeps a list as the data behind an Android BaseAdapter and wraps changes to it, plus a
 * ShowFilterBean that subclasses can read to choose which columns to show. Row count, item lookup
 * and ids all come straight from mData. clear, setData, refreshShow and removeItemAt redraw on
 * their own, but after addData or removeData the caller must call notifyDataSetChanged.
 */
package com.telvodor.erp3.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T> extends BaseAdapter {

    public List<T> mData;

    /**
     * The list is kept by reference and not copied, so later outside changes to it appear after
     * the next redraw; a null argument starts an empty list instead.
     */
    public ListAdapter(List<T> mData) {
        if(mData == null)
            this.mData = new ArrayList<>();
        else
            this.mData = mData;
    }

    protected ShowFilterBean mFilter;

    public void setShowFilter(ShowFilterBean showFilter){
        mFilter = showFilter;
    }

    public ShowFilterBean getShowFilter(){
        return mFilter;
    }

    public void refreshShow(ShowFilterBean showFilter){
        mFilter = showFilter;
        this.notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        if(mData == data)
            notifyDataSetChanged();
        else {
            // The old list is emptied before its reference is swapped, so other code that still
            // holds it sees it empty; passing the current list again skips this and only redraws.
            mData.clear();
            mData = null;
            mData = data;
            notifyDataSetChanged();
        }
    }

    public void addData(T data){
        mData.add(data);
    }

    public void removeData(T data){
        mData.remove(data);
    }

    public List<T> getData() {
        return mData;
    }

    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    public T getItemAt(int position){
        return mData.get(position);
    }

    public void removeItemAt(int position){
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row index, so they change whenever rows are inserted or removed above.
        return position;
    }

    public static class ShowFilterBean {
        public Boolean showSku;
        public Boolean showSpec;
        public Boolean showGoods;
        public Boolean showPosition;
        public Boolean showStock;
        public String title;

        public ShowFilterBean(){}
        /**
         * With false, every flag and the title stay null, the same as the no-argument constructor.
         */
        public ShowFilterBean(boolean bShowAll){
            if(bShowAll) {
                showSku = true;
                showSpec = true;
                showGoods = true;
                showPosition = true;
                showStock = true;
            }
        }
    }
}
