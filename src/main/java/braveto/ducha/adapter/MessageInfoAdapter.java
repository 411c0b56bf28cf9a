/*
 * Shows a list of messages, one row per record. Each row shows the creation time, the flow type as
 * a heading with an icon, an unread dot, the message text, the title, the creator, the setup time
 * and a colored status label. getView reads each field from the record at that position and maps
 * two coded fields to visuals. The flow type name picks one of three icons, and the flow status
 * code picks a matching string resource and color from a numbered set of 21 pairs. The adapter
 * holds the caller's list as given and reads it again on every count and bind.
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
import braveto.ducha.entity.MessageInfoData;

public class MessageInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * This list is replaced by the constructor argument. From then on the adapter reads the
     * caller's list directly, so the rows follow that list's contents whenever the list view
     * redraws them.
     */
    private List<MessageInfoData.MessageList> messageList = new ArrayList<>();

    public MessageInfoAdapter(Context context, List<MessageInfoData.MessageList> messageList) {
        this.context = context;
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays tied to a message only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A new row is inflated and its nine views are looked up once, then cached in the tag. A
        // reused row takes its cached holder from the tag instead of searching again.
        if(convertView == null){
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.message_info_layout, null);
            viewholder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            viewholder.topTv = (TextView) convertView.findViewById(R.id.topTv);
            viewholder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            viewholder.biaoTiTv = (TextView) convertView.findViewById(R.id.biaoTiTv);
            viewholder.createrTv = (TextView) convertView.findViewById(R.id.createrTv);
            viewholder.createTimeTv = (TextView) convertView.findViewById(R.id.createTimeTv);
            viewholder.statusTv = (TextView) convertView.findViewById(R.id.statusTv);
            viewholder.titleIv = (ImageView) convertView.findViewById(R.id.titleIv);
            viewholder.redIv = (ImageView) convertView.findViewById(R.id.redIv);
            convertView.setTag(viewholder);
        }else{
            viewholder = (ViewHolder) convertView.getTag();
        }

        // The record is read once, so every field below comes from the same message.
        MessageInfoData.MessageList data = messageList.get(position);
        viewholder.timeTv.setText(data.getCreateTime());

        // flowType must not be null, since equals is called on it directly. Only three exact names
        // set an icon. Any other value leaves titleIv with the layout's image or the previous
        // item's icon on a recycled row, while topTv still shows the raw type text.
        String type = data.getFlowType();
        if(type.equals("上报工作")){
            viewholder.titleIv.setImageResource(R.mipmap.icon_workreport);
        }else if(type.equals("下发任务")){
            viewholder.titleIv.setImageResource(R.mipmap.icon_worksummary);
        }else if(type.equals("文件批办")){
            viewholder.titleIv.setImageResource(R.mipmap.icon_msg_wjpb);
        }
        viewholder.topTv.setText(type);

        // Status 0 shows the unread dot and 1 hides it. Any other number leaves the dot's
        // visibility as the recycled row last had it, and a fresh row as the layout defines it.
        int status = data.getStatus();
        if(status == 0){//未读
            viewholder.redIv.setVisibility(View.VISIBLE);
        }else if(status == 1){//已读
            viewholder.redIv.setVisibility(View.GONE);
        }
        viewholder.titleTv.setText(data.getMsg());
        viewholder.biaoTiTv.setText(data.getTitle());
        viewholder.createrTv.setText(data.getCreator());
        // There are two different time fields: createTime goes in the top timeTv, and setupTime
        // goes in createTimeTv next to the creator.
        viewholder.createTimeTv.setText(data.getSetupTime());

        // The switch on a String calls hashCode on it, so a null flowStatus throws. Values are
        // decimal strings "1" to "21"; anything else shows no status text, as it is cleared first.
        String flowStatus = data.getFlowStatus();
        viewholder.statusTv.setText("");

        // Each case n pairs type_name_n with task_type_color_n. For example, "10" shows
        // type_name_10 in task_type_color_10. An unmatched code only leaves the cleared text and
        // does not change the color.
        switch (flowStatus) {
            case "1":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_1));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_1));
                break;
            case "2":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_2));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_2));
                break;
            case "3":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_3));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_3));
                break;
            case "4":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_4));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_4));
                break;
            case "5":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_5));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_5));
                break;
            case "6":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_6));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_6));
                break;
            case "7":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_7));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_7));
                break;
            case "8":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_8));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_8));
                break;
            case "9":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_9));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_9));
                break;
            // Case labels are compared as whole strings, so "10" is not taken for "1". A padded
            // value such as "01" or " 1" matches no case and shows nothing.
            case "10":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_10));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_10));
                break;
            case "11":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_11));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_11));
                break;
            case "12":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_12));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_12));
                break;
            case "13":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_13));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_13));
                break;
            case "14":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_14));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_14));
                break;
            case "15":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_15));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_15));
                break;
            case "16":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_16));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_16));
                break;
            case "17":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_17));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_17));
                break;
            case "18":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_18));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_18));
                break;
            case "19":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_19));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_19));
                break;
            case "20":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_20));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_20));
                break;
            case "21":
                viewholder.statusTv.setText(context.getResources().getString(R.string.type_name_21));
                viewholder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_21));
                break;
        }

        return convertView;
    }

    /**
     * Caches the seven text views and two image views of one row. It is stored as the row's tag at
     * inflation, so rebinding a recycled row skips the lookups.
     */
    class ViewHolder{

        TextView timeTv,topTv,titleTv,biaoTiTv,createrTv,createTimeTv,statusTv;
        ImageView titleIv,redIv;

    }

}
