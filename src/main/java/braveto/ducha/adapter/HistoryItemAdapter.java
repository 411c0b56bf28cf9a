/*
 * Shows each history entry's task name in one text view per row and cuts long names to a short
 * preview. Rows are recycled through a ViewHolder kept in the view's tag.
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
import braveto.ducha.dao.dao_bean.TaskHistoryDaoBean;

/**
 * 历史查询字adapter
 */
public class HistoryItemAdapter extends BaseAdapter {
    private Context context;
    private List<TaskHistoryDaoBean> historyDaoBeanList = new ArrayList<>();

    public HistoryItemAdapter(List<TaskHistoryDaoBean> historyDaoBeanList, Context context) {
        this.historyDaoBeanList = historyDaoBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return historyDaoBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyDaoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_history_adapter, null);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String str = historyDaoBeanList.get(position).getTaskName();
        String str1;
        // A name longer than four characters keeps its first three characters plus an ellipsis: a
        // five-character name abcde shows as abc..., while a four-character name shows whole.
        // Length counts UTF-16 chars, so each Chinese character counts as one, and the task name
        // must be non-null.
        if(str.length()>4){//超过四个字符时截取前三位
            str1 = str.substring(0, 3) + "...";
        }else{
            str1 = str;
        }

        viewHolder.nameTv.setText(str1);
        return convertView;
    }

    class ViewHolder {
        TextView nameTv;
    }
}
