/*
 * Shared row recycling for the list adapters: getView inflates getItemView's layout only when no
 * view is offered for reuse, keeps the holder from initViewHolder in the view's tag, and on every
 * call runs bindData with the item, then setView with the position. Subclasses supply layout,
 * holder and binding, and share showImage, flag and goodsShowMask.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

abstract public class BaseListViewAdapter<T> extends ListAdapter<T> {

    public boolean showImage;

    public int flag;

    public int goodsShowMask;

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    public BaseListViewAdapter(List<T> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //将布局文件加载到内存并实例化为View对象
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemView(), parent, false);
            //初始化ViewHolder，并且将item与ViewHolder绑定，方便下次复用
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag(); // 如果有被回收的缓存View，则直接使用，不需要重新创建
        }

        // bindData runs before setView, so setView can override anything bindData sets.
        holder.bindData(mData.get(position));
        // 重新设置数据，每次都需要重新设置
        setView(holder, position);
        return convertView;
    }

    abstract public ViewHolder initViewHolder(View itemView);

    abstract public void setView(ViewHolder baseHolder, int position);

    abstract public int getItemView();

    public abstract class ViewHolder {

        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public abstract void bindData(T data);
    }
}
