/*
 * Binds a list of overdue child entries to rows of duban_things_son_item, each showing a
 * department name and a date. DuBanThingsAdapter creates one of these for every outer row that has
 * children. Rows are recycled through a ViewHolder kept in the tag.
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
import braveto.ducha.entity.DuBanListEntity2;

public class DuBanThingsSonAdapter extends BaseAdapter {

    private List<DuBanListEntity2.DuBanListEntity2Data.DuBanListEntity2Items.OverdueChild> overdueChildren = new ArrayList<>();
    private Context context;

    /**
     * Keeps the outer entry's child list by reference; DuBanThingsAdapter only passes a non-empty
     * list, so getCount is at least 1 there.
     */
    public DuBanThingsSonAdapter(List<DuBanListEntity2.DuBanListEntity2Data.DuBanListEntity2Items.OverdueChild> overdueChildren, Context context) {
        this.overdueChildren = overdueChildren;
        this.context = context;
    }

    @Override
    public int getCount() {
        return overdueChildren.size();
    }

    @Override
    public Object getItem(int position) {
        return overdueChildren.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.duban_things_son_item, null);
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, so a recycled row keeps no old values.
        holder.nameTv.setText(overdueChildren.get(position).getDeptName());
        holder.timeTv.setText(overdueChildren.get(position).getDate());
        return convertView;
    }

    class ViewHolder {
        TextView nameTv;
        TextView timeTv;
    }

}
