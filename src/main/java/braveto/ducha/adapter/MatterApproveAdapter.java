/*
 * Shows a list of matters as rows with a title, a start time, a left label and optional urgent and
 * extension markers. The list type chosen at construction, or later through setListType, decides
 * whether the left label shows the business type name or the process status. setListType redraws
 * the rows so that the switch takes effect at once. Each row's background and label color are
 * fixed resources, the same for every item.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.MatterApproveBean;

public class MatterApproveAdapter extends BaseAdapter {

    private List<MatterApproveBean.MatterApproveData> matterApproveData = new ArrayList<>();
    private Context context;
    /**
     * Only the value "2" is tested. Any other value, including null, selects the process status
     * for the label.
     */
    private String listType = "";

    public MatterApproveAdapter(Context context,List<MatterApproveBean.MatterApproveData> matterApproveData,String listType) {
        this.context = context;
        this.matterApproveData = matterApproveData;
        this.listType = listType;
    }

    public void setListType(String listType){
        this.listType = listType;
        // Visible rows must rebind to pick up the new label source; without this call they keep
        // the old text until they are scrolled and rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matterApproveData.size();
    }

    @Override
    public Object getItem(int position) {
        return matterApproveData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the position rather than the matter itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if(convertView == null){
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.overdue_fragment_itemnew, null);
            viewholder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.leftLayout);
            viewholder.leftTv = (TextView) convertView.findViewById(R.id.leftTv);
            viewholder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            viewholder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            viewholder.upStatusTv = (TextView) convertView.findViewById(R.id.upStatusTv);
            viewholder.jiIv = (ImageView) convertView.findViewById(R.id.jiIv);
            viewholder.yanIv = (ImageView) convertView.findViewById(R.id.yanIv);
            convertView.setTag(viewholder);
        }else{
            viewholder = (ViewHolder) convertView.getTag();
        }

        //判断是否加急
        String urgent = matterApproveData.get(position).getUrgent();
        // Null, or any value other than exactly "Y", hides the marker. Both branches set the
        // visibility, so a recycled row never keeps the previous item's marker.
        if(urgent != null && urgent.equals("Y")){
            viewholder.jiIv.setVisibility(View.VISIBLE);
        }else{
            viewholder.jiIv.setVisibility(View.GONE);
        }
        //判断是否是延期状态
        if(matterApproveData.get(position).getExtension() == 1){
            // Only an extension value of exactly 1 shows this marker; any other number hides it.
            viewholder.yanIv.setVisibility(View.VISIBLE);
        }else{
            viewholder.yanIv.setVisibility(View.GONE);
        }

        viewholder.titleTv.setText(matterApproveData.get(position).getTitle());
        viewholder.timeTv.setText(matterApproveData.get(position).getStartTime());

        String l = String.valueOf(matterApproveData.get(position).getLable());

        //listType为2时显示业务名 否则显示办理状态
        if("2".equals(listType)){
            viewholder.leftTv.setText(matterApproveData.get(position).getBusinessTypeName());
        }else{
            viewholder.leftTv.setText(matterApproveData.get(position).getProcessStatus());
        }

        //文字较短时加大行距
        if(viewholder.leftTv.length() < 3){
            // setLineSpacing(10, 2) adds 10 pixels and doubles the line height. For example, a
            // two-character label gets double spacing, while a label of three or more characters
            // gets the normal multiplier of 1 with the same 10-pixel extra.
            viewholder.leftTv.setLineSpacing(10, 2);
        }else{
            viewholder.leftTv.setLineSpacing(10, 1);
        }

        // The background and text color are constant, but they are set on every bind and read from
        // the context's resources each time.
        viewholder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg2));
        viewholder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_10));

        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation and stored as the row's tag.
     */
    private class ViewHolder{
        private TextView leftTv, titleTv,timeTv,upStatusTv;
        private RelativeLayout leftLayout;
        private ImageView jiIv,yanIv;
    }

}
