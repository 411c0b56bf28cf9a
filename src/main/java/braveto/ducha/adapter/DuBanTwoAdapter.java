/*
 * Binds entries to three-column rows of duban_two_item, showing each entry's name, doing and end
 * values in tv1 to tv3, along with two line views. The row at position 0 gets a header style and
 * every other row a body style. Both styles set all eight colours, so a recycled row never carries
 * the other style. Rows are recycled through a ViewHolder in the tag, and the getters and setters
 * let callers read or swap the context and the entry list.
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
import braveto.ducha.entity.DuBanAllTwoBean;

public class DuBanTwoAdapter extends BaseAdapter {

    private List<DuBanAllTwoBean.DuBanAllTwoData> duBanAllTwoData = new ArrayList<>();
    private Context context;

    public DuBanTwoAdapter(Context context, List<DuBanAllTwoBean.DuBanAllTwoData> duBanAllTwoData) {
        this.context = context;
        this.duBanAllTwoData = duBanAllTwoData;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The new context is used from the next getView call on, for both inflation and colour
     * lookups.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public List<DuBanAllTwoBean.DuBanAllTwoData> getDuBanAllTwoData() {
        return duBanAllTwoData;
    }

    /**
     * Replaces the list by reference without notifying; callers must call notifyDataSetChanged for
     * the AdapterView to redraw with the new list.
     */
    public void setDuBanAllTwoData(List<DuBanAllTwoBean.DuBanAllTwoData> duBanAllTwoData) {
        this.duBanAllTwoData = duBanAllTwoData;
    }

    @Override
    public int getCount() {
        return duBanAllTwoData.size();
    }

    @Override
    public Object getItem(int position) {
        return duBanAllTwoData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.duban_two_item, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            holder.line01 = (View) convertView.findViewById(R.id.line01);
            holder.line02 = (View) convertView.findViewById(R.id.line02);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv1.setText(duBanAllTwoData.get(position).getName());
        holder.tv2.setText(duBanAllTwoData.get(position).getDoing());
        holder.tv3.setText(duBanAllTwoData.get(position).getEnd());
        // The header style follows position, not content, so whichever entry is first in the list
        // becomes the header: white lines, line_color cell backgrounds and colorPrimary text.
        if (position == 0) {
            holder.line01.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.line02.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv1.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            holder.tv2.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            holder.tv3.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            holder.tv1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.tv2.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.tv3.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            // Body rows swap those roles: line_color lines, white cell backgrounds and black text.
            holder.line01.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            holder.line02.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            holder.tv1.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv2.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv3.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv1.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv2.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv3.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    /**
     * Holds the three text cells and two line views, found once per inflated row.
     */
    class ViewHolder {
        TextView tv1, tv2, tv3;
        View line01, line02;
    }

}
