/*
 * Feeds an AdapterView with one row per history entry; each row has a top line and a bottom line
 * that are hidden at the ends of the list. getView inflates a row only once and caches its child
 * views in a ViewHolder stored as the view's tag. Because rows are recycled, every call rebinds
 * all of the row's state. The type code passed to the constructor picks which of two blocks a row
 * shows, and each entry's status number picks the label text and colour.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.FileHistoryEntity;

/**
 * Row count, items and ids all come straight from the list given to the constructor, so the
 * adapter keeps no copy and adds no rows of its own.
 */
public class FileApproveHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor's list. The reference is kept as is, so entries the caller adds
     * or removes are seen by later getCount and getView calls.
     */
    private List<FileHistoryEntity.FileHistoryEntityData> data = new ArrayList<>();
    /**
     * Row layout selector fixed at construction: 1 shows the huiBao views and 2 shows the guiJi
     * views. getView handles no other value.
     */
    private int mType;

    /**
     * The context is used both to inflate rows and to read string and colour resources, so it must
     * stay valid while the adapter is in use.
     */
    public FileApproveHistoryAdapter(Context context, List<FileHistoryEntity.FileHistoryEntityData> data, int _type) {
        this.context = context;
        this.data = data;
        mType = _type;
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
        // The id is just the position, so it does not follow an entry when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse. One is inflated, its child views
        // are looked up once and kept in a holder set as the view's tag, and recycled rows then
        // skip the findViewById calls below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent leaves the layout's root without parent layout params;
            // the AdapterView gives it default ones when the row is added.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.file_approve_history_item, null);
            viewHolder.topLine = (TextView) convertView.findViewById(R.id.topLine);
            viewHolder.lastLine = (TextView) convertView.findViewById(R.id.lastLine);
            viewHolder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
            viewHolder.huiBaoNameTv = (TextView) convertView.findViewById(R.id.huiBaoNameTv);
            viewHolder.guiJiNameTv = (TextView) convertView.findViewById(R.id.guiJiNameTv);
            viewHolder.guiJiStateTv = (TextView) convertView.findViewById(R.id.guiJiStateTv);
            viewHolder.guiJiDeptTv = (TextView) convertView.findViewById(R.id.guiJiDeptTv);
            viewHolder.huiBaoStateTv = (TextView) convertView.findViewById(R.id.huiBaoStateTv);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
            viewHolder.huiBaoLayout = (LinearLayout) convertView.findViewById(R.id.huiBaoLayout);
            viewHolder.guiJiLayout = (RelativeLayout) convertView.findViewById(R.id.guiJiLayout);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row returns the holder set when it was first inflated. Its views still
            // show the last entry bound to it, which is why every field below is set on each call.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The top line is hidden only on the first row. Other positions must set it visible again,
        // because a recycled first row would keep it hidden.
        if (position == 0) {
            viewHolder.topLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }
        // The bottom line is hidden on the last row only when there are two or more rows. With 3
        // entries, position 2 hides it and positions 0 and 1 show it. With 1 entry, position 0 is
        // both first and last, so its top line is hidden but its bottom line stays visible.
        if (position == data.size() - 1&&data.size()!=1) {
            viewHolder.lastLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lastLine.setVisibility(View.VISIBLE);
        }
        // Type 1 shows the huiBao block and its state label and removes the guiJi block from
        // layout with GONE; type 2 does the reverse. Both blocks are filled below regardless, so
        // the type only changes which one is seen.
        if (mType == 1) {
            viewHolder.huiBaoLayout.setVisibility(View.VISIBLE);
            viewHolder.huiBaoStateTv.setVisibility(View.VISIBLE);
            viewHolder.guiJiLayout.setVisibility(View.GONE);
        } else if (mType == 2) {
            viewHolder.huiBaoLayout.setVisibility(View.GONE);
            viewHolder.huiBaoStateTv.setVisibility(View.GONE);
            viewHolder.guiJiLayout.setVisibility(View.VISIBLE);
        }
        // Every text field is set on each call, so no text from a recycled row survives. The entry
        // at this position must be non-null.
        viewHolder.dateTv.setText(data.get(position).getCreateTime());
        viewHolder.huiBaoNameTv.setText(data.get(position).getOperatorName());
        // Both name views take the operator name, and only the guiJi block also shows the
        // department.
        viewHolder.guiJiNameTv.setText(data.get(position).getOperatorName());
        viewHolder.guiJiDeptTv.setText(data.get(position).getDeptName());
        viewHolder.contentTv.setText(data.get(position).getOpinion());
        // Status values 1 to 21 map one to one onto type_name_N and task_type_color_N. Both state
        // labels get the same text and colour, whichever one is showing. Both are cleared first, so
        // any other value shows no label rather than the one of the recycled row.
        viewHolder.guiJiStateTv.setText("");
        viewHolder.huiBaoStateTv.setText("");
        // The status is read once per bind. Each case looks up its string and colour resources
        // through the context's Resources; getColor turns a colour id into the packed ARGB value
        // that setTextColor needs.
        switch (data.get(position).getStatus()) {
            case 1:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_1));
                // The text colour is set next to the text in every case, because only the text is
                // cleared before the switch and a recycled row would otherwise keep the previous
                // status's colour.
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_1));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_1));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_1));
                // Each break ends its case. Without it, status 1 would fall into case 2, and the
                // later calls would overwrite the labels with type_name_2 and its colour.
                break;
            case 2:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_2));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_2));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_2));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_2));
                break;
            case 3:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_3));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_3));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_3));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_3));
                break;
            case 4:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_4));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_4));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_4));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_4));
                break;
            case 5:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_5));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_5));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_5));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_5));
                break;
            case 6:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_6));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_6));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_6));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_6));
                break;
            case 7:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_7));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_7));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_7));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_7));
                break;
            case 8:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_8));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_8));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_8));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_8));
                break;
            case 9:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_9));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_9));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_9));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_9));
                break;
            case 10:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_10));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_10));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_10));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_10));
                break;
            case 11:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_11));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_11));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_11));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_11));
                break;
            case 12:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_12));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_12));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_12));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_12));
                break;
            case 13:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_13));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_13));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_13));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_13));
                break;
            case 14:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_14));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_14));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_14));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_14));
                break;
            case 15:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_15));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_15));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_15));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_15));
                break;
            case 16:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_16));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_16));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_16));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_16));
                break;
            case 17:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_17));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_17));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_17));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_17));
                break;
            case 18:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_18));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_18));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_18));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_18));
                break;
            case 19:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_19));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_19));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_19));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_19));
                break;
            case 20:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_20));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_20));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_20));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_20));
                break;
            case 21:
                viewHolder.guiJiStateTv.setText(context.getResources().getString(R.string.type_name_21));
                viewHolder.guiJiStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_21));
                viewHolder.huiBaoStateTv.setText(context.getResources().getString(R.string.type_name_21));
                viewHolder.huiBaoStateTv.setTextColor(
                        context.getResources().getColor(R.color.task_type_color_21));
                break;
            // Statuses outside 1 to 21, such as 0 or 22, change nothing here. Only the text was
            // cleared above, so the colour left by a recycled row stays set on the now empty
            // labels.
            default:
                break;
        }
        // The same view object goes back to the AdapterView, which may later hand it back as
        // convertView for another position.
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row. Both state labels and both layout blocks
     * are kept so the type code and the status can be applied without further lookups.
     */
    class ViewHolder {
        TextView contentTv;
        TextView topLine;
        TextView lastLine;
        TextView dateTv;
        TextView guiJiNameTv;
        TextView guiJiDeptTv;
        TextView guiJiStateTv;
        RelativeLayout guiJiLayout;
        TextView huiBaoNameTv;
        TextView huiBaoStateTv;
        LinearLayout huiBaoLayout;
    }
}
