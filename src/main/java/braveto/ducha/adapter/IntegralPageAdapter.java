/*
 * Binds one row per points record into fourteen numbered text columns: a 1-based rank, values from
 * the record itself and counts from its nested event data. Rows are recycled through the holder
 * stored as the view's tag. That holder lives in a field and is reassigned on every getView call
 * before it is used.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.IntegralPageBean;

public class IntegralPageAdapter extends BaseAdapter {
    /**
     * Shared by all getView calls, it only ever refers to the holder of the row currently being
     * bound.
     */
    ViewHolder vh;
    private Context context;
    /**
     * Kept by reference from the constructor, so changes the caller makes appear in later getCount
     * and getView calls.
     */
    List<IntegralPageBean.IntegralPage> data;

    public IntegralPageAdapter(List<IntegralPageBean.IntegralPage> data,Context context) {
        this.data=data;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.jifen_duihuan_item, null);
            vh = new ViewHolder();
            vh.tvNum1 = (TextView) convertView.findViewById(R.id.tvNum1);
            vh.tvNum2 = (TextView) convertView.findViewById(R.id.tvNum2);
            vh.tvNum3 = (TextView) convertView.findViewById(R.id.tvNum3);
            vh.tvNum4 = (TextView) convertView.findViewById(R.id.tvNum4);
            vh.tvNum5 = (TextView) convertView.findViewById(R.id.tvNum5);
            vh.tvNum6 = (TextView) convertView.findViewById(R.id.tvNum6);
            vh.tvNum7 = (TextView) convertView.findViewById(R.id.tvNum7);
            vh.tvNum8 = (TextView) convertView.findViewById(R.id.tvNum8);
            vh.tvNum9 = (TextView) convertView.findViewById(R.id.tvNum9);
            vh.tvNum10 = (TextView) convertView.findViewById(R.id.tvNum10);
            vh.tvNum11 = (TextView) convertView.findViewById(R.id.tvNum11);
            vh.tvNum12 = (TextView) convertView.findViewById(R.id.tvNum12);
            vh.tvNum13 = (TextView) convertView.findViewById(R.id.tvNum13);
            vh.tvNum14 = (TextView) convertView.findViewById(R.id.tvNum14);



            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();

        }

        // The rank is the position plus one, turned into a String by concatenation, so position 0
        // shows 1. Passing the int alone would select setText(int), which treats the number as a
        // resource id.
        vh.tvNum1.setText(""+(position+1));
        // Columns 2 and 6 to 12 read from getEventData(), so each record needs non-null event
        // data. Columns 3 to 5, 13 and 14 read from the record itself.
        vh.tvNum2.setText(data.get(position).getEventData().getName());
        vh.tvNum3.setText(data.get(position).getScore());
        vh.tvNum4.setText(data.get(position).getResidue());
        vh.tvNum5.setText(data.get(position).getTotal());

        vh.tvNum6.setText(data.get(position).getEventData().getComplete());
        vh.tvNum7.setText(data.get(position).getEventData().getDoing());
        vh.tvNum8.setText(data.get(position).getEventData().getOverdue());
        vh.tvNum9.setText(data.get(position).getEventData().getUrgeDo());
        vh.tvNum10.setText(data.get(position).getEventData().getRedHandle());
        vh.tvNum11.setText(data.get(position).getEventData().getBackout());
        vh.tvNum12.setText(data.get(position).getEventData().getExtension());
        vh.tvNum13.setText(data.get(position).getAddScore());
        vh.tvNum14.setText(data.get(position).getDeduct());




        return convertView;
    }

    class ViewHolder{
     TextView tvNum1;
     TextView tvNum2;
     TextView tvNum3;
     TextView tvNum4;
     TextView tvNum5;
     TextView tvNum6;
     TextView tvNum7;
     TextView tvNum8;
     TextView tvNum9;
     TextView tvNum10;
     TextView tvNum11;
     TextView tvNum12;
     TextView tvNum13;
     TextView tvNum14;

    }
}
