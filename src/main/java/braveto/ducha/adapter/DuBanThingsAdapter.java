/*
 * Binds entries to rows of duban_things_item, each showing a title above a nested CustomListView.
 * For every row bound, getView builds a new DuBanThingsSonAdapter over that entry's overdue child
 * list and sets it on the nested view, so the two adapters together form a two-level list. Rows
 * are recycled through a ViewHolder kept in the tag.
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
import braveto.ducha.widget.CustomListView;

public class DuBanThingsAdapter extends BaseAdapter {

    private List<DuBanListEntity2.DuBanListEntity2Data.DuBanListEntity2Items> items = new ArrayList<>();
    private Context context;

    /**
     * Keeps the list by reference. Arguments come list first, then context, the reverse of
     * DuBanListAdapter.
     */
    public DuBanThingsAdapter(List<DuBanListEntity2.DuBanListEntity2Data.DuBanListEntity2Items> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.duban_things_item, null);
            holder.titleName = (TextView) convertView.findViewById(R.id.titleName);
            holder.mListView = (CustomListView) convertView.findViewById(R.id.mListView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleName.setText(items.get(position).getTitle());
        List<DuBanListEntity2.DuBanListEntity2Data.DuBanListEntity2Items.OverdueChild> childList = items.get(position).getOverdueChild();
        // An empty or null child list clears the nested list's adapter, so a recycled
        // row does not show the previous item's children.
        if (childList != null && childList.size() > 0) {
            // A fresh child adapter is made each time a row is bound, even when a recycled row
            // showed the same entry before.
            DuBanThingsSonAdapter adapter = new DuBanThingsSonAdapter(childList, context);
            holder.mListView.setAdapter(adapter);
        } else {
            holder.mListView.setAdapter(null);
        }
        return convertView;
    }

    /**
     * Holds the title view and nested list view, found once per inflated row.
     */
    class ViewHolder {
        TextView titleName;
        CustomListView mListView;
    }

}
