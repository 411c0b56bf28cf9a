/*
 * Turns a list of strings into item views in which one marker entry becomes an add cell and every
 * other entry shows its text with a delete icon. Clicks go to the listener given at construction:
 * the add cell calls onClickAddItem, and a delete icon calls onClickDeleteItem with that row's
 * position. The list itself is never changed here.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.inter_face.OnClickDuChaItemListener;

/**
 * 任务督查进度控制
 */
public class DuChaGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> duChaStrList = new ArrayList<>();
    private OnClickDuChaItemListener onClickDuChaItemListener;
    public DuChaGridViewAdapter(Context mContext, List<String> duChaStrList, OnClickDuChaItemListener onClickDuChaItemListener) {
        this.mContext = mContext;
        this.duChaStrList = duChaStrList;
        this.onClickDuChaItemListener = onClickDuChaItemListener;
    }

    @Override
    public int getCount() {
        return duChaStrList.size();
    }

    @Override
    public Object getItem(int position) {
        return duChaStrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when none is offered for reuse. The holder kept in the tag spares
        // recycled rows the three view lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.ducha_grid_item, null);
            viewHolder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
            viewHolder.addDateTv = (TextView) convertView.findViewById(R.id.addDateTv);
            viewHolder.deleteDateIv = (ImageView) convertView.findViewById(R.id.deleteDateIv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String dateStr = duChaStrList.get(position);
        // Only an entry equal to the marker literal becomes the add cell. All three visibilities
        // are set in both branches because a recycled view may come from the other kind of row.
        if (dateStr.equals("添加数据")) {
            viewHolder.addDateTv.setVisibility(View.VISIBLE);
            viewHolder.dateTv.setVisibility(View.GONE);
            viewHolder.deleteDateIv.setVisibility(View.INVISIBLE);
            viewHolder.addDateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickDuChaItemListener.onClickAddItem();
                }
            });
        } else {
            viewHolder.dateTv.setText(dateStr);
            viewHolder.dateTv.setVisibility(View.VISIBLE);
            viewHolder.deleteDateIv.setVisibility(View.VISIBLE);
            viewHolder.addDateTv.setVisibility(View.GONE);
            // A new listener is attached on each bind so it reports this call's position, not the
            // position the recycled view was first built for. The listener given to the
            // constructor must be non-null, or the click fails.
            viewHolder.deleteDateIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickDuChaItemListener.onClickDeleteItem(position);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView deleteDateIv;
        TextView dateTv;
        TextView addDateTv;
    }
}
