/*
 * Shows an approval history as a timeline, one row per record, with the actor and department, a
 * time, the outcome text and an optional comment block. getView reuses rows through a ViewHolder
 * and picks the labels, the time field and the colours from the record's type string. A submit
 * record shows the reporter and start time in blue, a reject shows the end time in red, and any
 * other type shows the end time in green. Only the first nested comment's message is displayed.
 * onClickNinePhotoItem opens a single-image or paged photo preview for a nine-photo grid.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.ApprovalOpinionsBean;
import braveto.ducha.inter_face.OnBuildReportItemListener;

/**
 * 审批意见
 */

public class ApprovalOpinionsAdapter extends BaseAdapter implements BGANinePhotoLayout.Delegate {

    private List<ApprovalOpinionsBean.ApprovalOpinionsData> commentList = new ArrayList<>();
    private OnBuildReportItemListener onBuildReportItemListener;
    private String hasBuild = "";
    private Context context;

    /**
     * The list is kept as given and read on every call, so it must not be null.
     */
    public ApprovalOpinionsAdapter(Context context, List<ApprovalOpinionsBean.ApprovalOpinionsData> commentList) {


        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public int getCount() {

        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not survive changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is attached with setTag when the row is first inflated, so later binds skip
        // the view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.approval_opinions_item, null);
            holder.lastLine = (View) convertView.findViewById(R.id.lastLine);
            holder.topLine = (View) convertView.findViewById(R.id.topLine);
            holder.tvCircle = (TextView) convertView.findViewById(R.id.tvCircle);
            holder.tv_shenpi = (TextView) convertView.findViewById(R.id.tv_shenpi);
            holder.huibaorenTv = (TextView) convertView.findViewById(R.id.huibaorenTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            holder.pishiTv = (TextView) convertView.findViewById(R.id.pishiTv);
            holder.jieguoTv = (TextView) convertView.findViewById(R.id.jieguoTv);
            holder.lay_pishi = (LinearLayout) convertView.findViewById(R.id.lay_pishi);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The top line is hidden on the first row and the bottom line on the last row, except when
        // there is only one record. For three records, row 0 has no top line and row 2 has no
        // bottom line.
        if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        if (position == commentList.size() - 1 && commentList.size() != 1) {
            holder.lastLine.setVisibility(View.INVISIBLE);
        } else {
            holder.lastLine.setVisibility(View.VISIBLE);
        }

        String name = commentList.get(position).getUserName();
        String deptName = commentList.get(position).getDeptName();
        commentList.get(position).getActName();
        String type = commentList.get(position).getType();
        String startTime = commentList.get(position).getStartTime();
        String endTime = commentList.get(position).getEndTime();
        // Each record needs at least one nested comment. An empty comment list makes get(0) throw.
        String message = commentList.get(position).getCommentList().get(0).getMessage();

        // For a submit record, the start time is the relevant moment. For the other branches, the
        // end time is shown because the step is finished. Every branch sets the same views, so
        // recycled rows never keep the previous record's labels or colours.
        if ("提交".equals(type)){
            holder.tv_shenpi.setText("汇报人:");
            holder.huibaorenTv.setText(name + "  " + deptName);
            holder.tv_time.setText("提交时间:");
            holder.timeTv.setText(startTime);
            holder.tvCircle.setBackgroundResource(R.drawable.lan_circle);
            holder.jieguoTv.setTextColor(Color.parseColor("#244DC6"));
        }else if("驳回".equals(type)){
            holder.tv_shenpi.setText("审批人:");
            holder.huibaorenTv.setText(name + "  " + deptName);
            holder.jieguoTv.setTextColor(Color.parseColor("#E5403E"));
            holder.tvCircle.setBackgroundResource(R.drawable.hong_circle);
            holder.tv_time.setText("驳回时间:");
            holder.timeTv.setText(endTime);
        }else{

            holder.tv_shenpi.setText("审批人:");
            holder.huibaorenTv.setText(name + "  " + deptName);
            holder.tv_time.setText("审批时间:");
            holder.timeTv.setText(endTime);
            holder.jieguoTv.setTextColor(Color.parseColor("#3CB371"));
            holder.tvCircle.setBackgroundResource(R.drawable.lv_circle);

        }

        // Only an exact empty string hides the comment block. Any other message, including null,
        // shows the block and sets its text.
        if ("".equals(message)){
            holder.lay_pishi.setVisibility(View.GONE);
        }else{
            holder.lay_pishi.setVisibility(View.VISIBLE);
            holder.pishiTv.setText(message);
        }
        // The outcome text is the raw type string, coloured by the branch above.
        holder.jieguoTv.setText(type);


        return convertView;
    }

    /**
     * Caches the row's child views so that each rebind only updates text, colours and visibility.
     */
    class ViewHolder {
          View lastLine;
          View topLine;
          TextView timeTv;
          TextView huibaorenTv;
          TextView pishiTv;
          TextView jieguoTv;
          TextView tvCircle;
          TextView tv_shenpi;
          TextView tv_time;
          LinearLayout lay_pishi;
    }

    /**
     * 点击图片查看大图
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The preview activity receives the app's photo directory as its save location.
        File saveFiles = new File(Constants.myPhotoPath);

        // One item opens a preview of the tapped photo. Several items open a paged preview of the
        // original-data list at the tapped position. Zero items start nothing.
        if (ninePhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            context.startActivity(BGAPhotoPreviewActivity.newIntent(context, saveFiles, ninePhotoLayout.getCurrentClickItem()));
        } else if (ninePhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            context.startActivity(BGAPhotoPreviewActivity.newIntent(context, saveFiles, ninePhotoLayout.getOriginalData(), ninePhotoLayout.getCurrentClickItemPosition()));
        }
    }

}
