/*
 * Lists the entries of a work line, one row per entry. Each row shows the entry's department name,
 * a status label and colour chosen by its result code, and an arrow icon when join is "Y". Each
 * row also shows one of two line views, depending on whether it is the last row. getView inflates
 * cheng_ban_item only when no recycled row is given, caches its views in a ViewHolder tag, and
 * resets every shown view on each call, so a reused row takes nothing over from the item it showed
 * before.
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
import braveto.ducha.entity.TaskDetailsBean;

public class ChengBanAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference rather than a copy. Unlike the other
     * adapters in this package, it takes the list before the Context.
     */
    private List<TaskDetailsBean.TaskDetailsData.WorkLineList> workLineList = new ArrayList<>();
    private Context context;

    public ChengBanAdapter(List<TaskDetailsBean.TaskDetailsData.WorkLineList> workLineList,Context context){
        this.workLineList = workLineList;
        this.context = context;
    }
    @Override
    public int getCount() {
        return workLineList.size();
    }

    @Override
    public Object getItem(int position) {
        return workLineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever entries are inserted or removed ahead of
        // a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a fresh row. A recycled convertView carries
        // its ViewHolder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cheng_ban_item, null);

            holder.lineTv = (TextView) convertView.findViewById(R.id.lineTv);
            holder.lineTv2 = (TextView) convertView.findViewById(R.id.lineTv2);
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.statusTv = (TextView) convertView.findViewById(R.id.statusTv);

            holder.jianTouIv = (ImageView) convertView.findViewById(R.id.jianTouIv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the last row swaps lineTv for lineTv2. With 4 entries, position 3 gets lineTv2 and
        // positions 0 to 2 get lineTv. Both views are set on every call so that a recycled row
        // switches correctly when it moves to or from the end.
        if(position==workLineList.size()-1){
            holder.lineTv.setVisibility(View.GONE);
            holder.lineTv2.setVisibility(View.VISIBLE);
        }else {
            holder.lineTv.setVisibility(View.VISIBLE);
            holder.lineTv2.setVisibility(View.GONE);
        }

        String join = workLineList.get(position).getJoin();
        // join must equal "Y" exactly, and null or any other value hides the arrow. INVISIBLE
        // keeps the arrow's layout space, unlike GONE, so the row keeps the same width either way.
        if(join!=null && join.equals("Y")){
            holder.jianTouIv.setVisibility(View.VISIBLE);
        }else {
            holder.jianTouIv.setVisibility(View.INVISIBLE);
        }

        holder.nameTv.setText(workLineList.get(position).getDeptName());
        String result = workLineList.get(position).getResult();

        // result codes "1" to "20" each map to a string and colour resource with the same number.
        // statusTv is cleared first, so a null result or a code outside that range shows no label
        // rather than the one of the recycled row.
        holder.statusTv.setText("");
        if(result!=null){
            // A switch on a String compares with equals, so values such as " 1" or "01" match no
            // case and keep the cleared label.
            switch (result){
                case "1":
                    // Code "1" reads its text through getResources().getString while the other
                    // codes call context.getString. Both return the same string resource.
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_1));
                    // Each colour is resolved from the resource with the same number as the code.
                    // Code "5", for example, gives type_name_5 in task_type_color_5.
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_1));
                    break;

                case "2":
                    holder.statusTv.setText(context.getString(R.string.type_name_2));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_2));
                    break;
                case "3":
                    holder.statusTv.setText(context.getString(R.string.type_name_3));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_3));
                    break;
                case "4":
                    holder.statusTv.setText(context.getString(R.string.type_name_4));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_4));
                    break;
                case "5":
                    holder.statusTv.setText(context.getString(R.string.type_name_5));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_5));
                    break;
                case "6":
                    holder.statusTv.setText(context.getString(R.string.type_name_6));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_6));
                    break;
                case "7":
                    holder.statusTv.setText(context.getString(R.string.type_name_7));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_7));
                    break;
                case "8":
                    holder.statusTv.setText(context.getString(R.string.type_name_8));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_8));
                    break;
                case "9":
                    holder.statusTv.setText(context.getString(R.string.type_name_9));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_9));
                    break;
                case "10":
                    holder.statusTv.setText(context.getString(R.string.type_name_10));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_10));
                    break;
                case "11":
                    holder.statusTv.setText(context.getString(R.string.type_name_11));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_11));
                    break;

                case "12":
                    holder.statusTv.setText(context.getString(R.string.type_name_12));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_12));
                    break;
                case "13":
                    holder.statusTv.setText(context.getString(R.string.type_name_13));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_13));
                    break;
                case "14":
                    holder.statusTv.setText(context.getString(R.string.type_name_14));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_14));
                    break;
                case "15":
                    holder.statusTv.setText(context.getString(R.string.type_name_15));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_15));
                    break;
                case "16":
                    holder.statusTv.setText(context.getString(R.string.type_name_16));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_16));

                    break;
                case "17":
                    holder.statusTv.setText(context.getString(R.string.type_name_17));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_17));
                    break;
                case "18":
                    holder.statusTv.setText(context.getString(R.string.type_name_18));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_18));
                    break;
                case "19":
                    holder.statusTv.setText(context.getString(R.string.type_name_19));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_19));
                    break;
                case "20":
                    holder.statusTv.setText(context.getString(R.string.type_name_20));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_20));
                    break;
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views so getView binds them without repeating findViewById on recycled
     * rows.
     */
    class ViewHolder {
        ImageView jianTouIv;

        TextView lineTv;
        TextView lineTv2;
        TextView nameTv;
        TextView statusTv;
    }
}
