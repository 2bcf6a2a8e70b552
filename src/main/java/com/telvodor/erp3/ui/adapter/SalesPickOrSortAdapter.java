/*
 * Grid adapter for a sort wall. Each cell shows one string from goodsInBoxList, and
 * distributionList holds one boolean per entry of boxNoList marking the selected cell.
 * setSelection rebuilds those flags and remembers changeIndex, and getView colours each cell from
 * them. setSelection does not call notifyDataSetChanged, so callers must refresh the grid
 * themselves afterwards.
 */
package com.telvodor.erp3.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvodor.erp3.R;

import java.util.ArrayList;
import java.util.List;

public class SalesPickOrSortAdapter extends BaseAdapter {
    private List<Boolean> distributionList = new ArrayList<>();//定位所有boxNo列表是否显示背景色的list
    private int changeIndex = -1;//记录点击的position

    private Context context;
    private ArrayList<String> goodsInBoxList;
    private ArrayList<String> boxNoList;// 是要展示的箱号list

    public SalesPickOrSortAdapter(Context context, ArrayList<String> goodsInBoxList, ArrayList<String> boxNoList) {

        this.context = context;
        this.boxNoList = boxNoList;
        // With a null goodsInBoxList the flags are never built and getCount returns 0, so getView
        // never indexes them.
        if (goodsInBoxList == null){
            return;
        }
        this.goodsInBoxList = goodsInBoxList;
        // Flags are sized by boxNoList while rows come from goodsInBoxList, so getView needs
        // boxNoList to be at least as long as goodsInBoxList.
        for (int index = 0;index < boxNoList.size();index++){
            distributionList.add(false);//生成和boxNo一样长度的list
        }
    }

    public void setSelection(int index,boolean isChange) {//必须提供外部调用动态change(刷新)的方法，这里需要传入grid点击事件的position
        changeIndex = index;//记录当前changeIndex用于刷新后还原当前position
        // Rebuilding from scratch leaves at most one true flag. E.g. with four boxes,
        // setSelection(2, true) gives false, false, true, false, and setSelection(2, false) leaves
        // all four false.
        distributionList.clear();
        for (int i = 0;i < boxNoList.size();i++){//重新生成distributionList
            distributionList.add(false);//生成和boxNo一样长度的list
        }
        distributionList.set(index, isChange);//不能直接add，应该设置为当前位置
    }

    @Override
    public int getCount() {
        return goodsInBoxList == null ? 0 : goodsInBoxList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsInBoxList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {//复用
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_sortwall, parent, false);
            viewHolder.tvBoxNo = (TextView) convertView.findViewById(R.id.tv_picking_separate_box);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvBoxNo.setText(goodsInBoxList.get(position));

        //高亮新加入的箱号
        if ("0".equals(goodsInBoxList.get(position))){//no box填充跳过
            // A "0" entry always gets the filler colour and ignores the selection flags.
            viewHolder.tvBoxNo.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(Color.parseColor("#C7C7C7"));

        }else{
            // setSelection only ever sets changeIndex to true, so a true flag here always matches
            // changeIndex. Unflagged cells get the default colour, which also resets a recycled
            // cell that was highlighted before.
            if (distributionList.get(position)){
                if (changeIndex == position){
                    convertView.setBackgroundColor(Color.parseColor("#6acd9e"));
                }
            }else {
                convertView.setBackgroundColor(Color.parseColor("#CDBA96"));

            }
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tvBoxNo;
    }

}
