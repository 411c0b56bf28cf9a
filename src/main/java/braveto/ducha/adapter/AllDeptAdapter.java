/*
 * Lists departments with a check icon and lets the user toggle each department's selected flag in
 * place on the data objects, so the caller reads the choices from the same list it passed in. A
 * click flips the flag, sets the icon, and calls notifyDataSetChanged, so every visible row is
 * redrawn from its flag.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.AllDeptBean;

public class AllDeptAdapter extends BaseAdapter {

    List<AllDeptBean.AllDeptData> data;
    private Context context;

    public AllDeptAdapter(List<AllDeptBean.AllDeptData> list, Context context) {
        this.data = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared by all rows and replaced on each getView call, not a per-row local.
     */
    ViewHolder vh;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chengban_list_item, null);
            vh = new ViewHolder();
            vh.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            vh.ivIsXuan = (ImageView) convertView.findViewById(R.id.ivIsXuan);
            vh.laySelected = (LinearLayout) convertView.findViewById(R.id.laySelected);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.titleTv.setText(data.get(position).getName());
        //设置是否选中
        if (data.get(position).isSelected()) {
            vh.ivIsXuan.setBackgroundResource(R.drawable.ic_xuanzhong);
        } else {
            vh.ivIsXuan.setBackgroundResource(R.drawable.ic_weixuanzhong);
        }
        // The whole laySelected area toggles the flag of the item captured at bind time.
        vh.laySelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.get(position).isSelected()) {
                    data.get(position).setSelected(false);
                    vh.ivIsXuan.setBackgroundResource(R.drawable.ic_weixuanzhong);
                } else {
                    data.get(position).setSelected(true);
                    vh.ivIsXuan.setBackgroundResource(R.drawable.ic_xuanzhong);
                }
                // Rebinding the visible rows redraws each icon from its item's selected flag.
                notifyDataSetChanged();//重新刷新界面
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView titleTv;
        ImageView ivIsXuan;
        LinearLayout laySelected;
    }

}
