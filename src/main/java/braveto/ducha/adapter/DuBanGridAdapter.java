/*
 * Feeds a grid of name-and-count cells from a list of DuBanGidItemBean. It uses the convertView
 * and tag pattern, so a cell's child views are looked up only when a new view is inflated and
 * recycled cells reuse the stored holder.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.DuBanGidItemBean;

/**
 * Description : 督班子 花名册
 */

public class DuBanGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Refers to the caller's list, not a copy, so changes the caller makes to it are reflected
     * once the grid redraws.
     */
    private List<DuBanGidItemBean> duBanGidItemBeanList = new ArrayList<>();

    public DuBanGridAdapter(Context context,List<DuBanGidItemBean> duBanGidItemBeanList) {
        this.context = context;
        this.duBanGidItemBeanList = duBanGidItemBeanList;
    }

    @Override
    public int getCount() {
        return duBanGidItemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return duBanGidItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.duban_grid_item, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.numTv = (TextView) convertView.findViewById(R.id.numTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String.valueOf turns the count into text; if getNum returns an int, passing it straight
        // to setText would make setText treat the number as a string resource id.
        holder.numTv.setText(String.valueOf(duBanGidItemBeanList.get(position).getNum()));
        holder.nameTv.setText(duBanGidItemBeanList.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView nameTv;
        TextView numTv;
    }
}
