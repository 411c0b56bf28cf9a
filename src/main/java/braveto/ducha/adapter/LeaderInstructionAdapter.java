/*
 * Binds each entry's title, creation time and inspect id into a row of three text views. A
 * ViewHolder kept in the row's tag lets recycled rows skip the view lookups.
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
import braveto.ducha.entity.LeaderInstructionBean;

/**
 * 领导批示列表适配器
 */
public class LeaderInstructionAdapter extends BaseAdapter {
    private Context context;
    private List<LeaderInstructionBean.LeaderInstructionData> data = new ArrayList<>();
    private String fromString = "";

    public LeaderInstructionAdapter(Context context, List<LeaderInstructionBean.LeaderInstructionData> data) {
        this.context = context;
        this.data = data;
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
        ViewHolder viewHolder;
        // A row is inflated only when none is offered for reuse; otherwise the holder saved in its
        // tag is used.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_leader_instruction, null);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            viewHolder.tv_fenlei = (TextView) convertView.findViewById(R.id.tv_fenlei);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All three texts are set on every call, so nothing from the row's previous entry remains.
        // The entry at this position must be non-null.
        viewHolder.titleTv.setText(data.get(position).getTitle());
        viewHolder.timeTv.setText(data.get(position).getCrtTime());

        // tv_fenlei is filled from getInspectId rather than from a field of its own.
        viewHolder.tv_fenlei.setText(data.get(position).getInspectId());
        return convertView;
    }

    private class ViewHolder {
        private TextView titleTv;
        private TextView timeTv;
        private TextView tv_fenlei;
    }
}
