/*
 * Binds each inspection-trail record to a timeline row in a list: connector lines, department,
 * operator, time, opinion, a coloured result label, a nine-photo grid and a nested attachment
 * list. getView reads every value from reportGuiJiDataList at the given position. It reuses a
 * row's ViewHolder through the view tag, so each section sets or hides its views to replace
 * whatever a recycled row showed before. Photo taps come back to onClickNinePhotoItem because the
 * adapter registers itself as the grid's delegate. Attachment taps open PreviewFileActivity with
 * the tapped file's URL, name and key.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.activity.PreviewFileActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.FileItemBean;
import braveto.ducha.entity.ReportGuiJiBean;
import braveto.ducha.widget.CustomListView;

/**
 * 报表-督查轨迹列表Adapter
 */
public class ReportGuiJiAdapter extends BaseAdapter implements BGANinePhotoLayout.Delegate {
    
    /**
     * Holds the list passed to the constructor by reference, not a copy, so changes the caller
     * makes to it show up after notifyDataSetChanged. The initial empty list is always replaced by
     * the constructor, and a null argument makes getCount throw.
     */
    private List<ReportGuiJiBean.ReportGuiJiData> reportGuiJiDataList=new ArrayList<>();
    /**
     * Used for inflating rows, for string and colour lookups, and for starting the preview
     * activities.
     */
    private Context context;

    public ReportGuiJiAdapter(List<ReportGuiJiBean.ReportGuiJiData> reportGuiJiDataList, Context context) {
        this.reportGuiJiDataList = reportGuiJiDataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts every record; the last-row check in getView relies on this same size.
        return reportGuiJiDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportGuiJiDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the views only for a new row; a recycled row brings its holder
        // back through the tag set below.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.report_guiji_item,null);
            holder.topLine = (TextView) convertView.findViewById(R.id.topLine);
            holder.bottomLine0 = (TextView) convertView.findViewById(R.id.bottomLine0);
            holder.bottomLine1 = (TextView) convertView.findViewById(R.id.bottomLine1);
            holder.lingDaoTv = (TextView) convertView.findViewById(R.id.lingDaoTv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.statusTv = (TextView) convertView.findViewById(R.id.statusTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            holder.descTv = (TextView) convertView.findViewById(R.id.descTv);
            holder.photoView = (BGANinePhotoLayout) convertView.findViewById(R.id.photoView);
            holder.fileListView = (CustomListView) convertView.findViewById(R.id.fileListView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        
        //-----------------------------------------第一个item没有上半部分的线条、最后一个item没有下半部分的线条-----------------------------------------------//
        if (position==0){
            // INVISIBLE keeps the top line's space in the layout, whereas GONE below removes the
            // bottom lines' space. For three records, row 0 hides only its top line, row 2 hides
            // only its bottom lines, and row 1 shows all three. A single record hides both.
            holder.topLine.setVisibility(View.INVISIBLE);
        }else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        // Both branches set visibility on every bind because a recycled row may have been the
        // first or last row before.
        if (position==reportGuiJiDataList.size()-1){
            holder.bottomLine0.setVisibility(View.GONE);
            holder.bottomLine1.setVisibility(View.GONE);
        }else {
            holder.bottomLine0.setVisibility(View.VISIBLE);
            holder.bottomLine1.setVisibility(View.VISIBLE);
        }

        //-----------------------------------------点评部分-----------------------------------------//
        holder.lingDaoTv.setText(reportGuiJiDataList.get(position).getDeptName());//领导部门
        holder.nameTv.setText(reportGuiJiDataList.get(position).getOperatorName());//姓名
        holder.timeTv.setText(reportGuiJiDataList.get(position).getCreateTime());//评论时间
        holder.descTv.setText(reportGuiJiDataList.get(position).getOpinion());//描述

        //----------------------------------------根据点评的类型来显示对应的标签---------------------------------------//
        String statusStr= reportGuiJiDataList.get(position).getResult();
        // statusTv is cleared first, so when the result is null, empty or unknown a recycled row
        // shows no label rather than the one it last showed.
        holder.statusTv.setText("");
        // Maps the result string to a number in two steps. The first switch accepts only the exact
        // strings "1" to "21". Anything else, such as "0", "22" or " 7", leaves statusInt at -1,
        // which matches no case in the second switch, so the label stays blank. For "7" the label
        // becomes type_name_7 in task_type_color_7.
        if (statusStr!=null && !statusStr.equals("")){
            int statusInt= -1;
            switch (statusStr){
                case "1":
                    statusInt= 1;
                    break;
                case "2":
                    statusInt= 2;
                    break;
                case "3":
                    statusInt= 3;
                    break;
                case "4":
                    statusInt= 4;
                    break;
                case "5":
                    statusInt= 5;
                    break;
                case "6":
                    statusInt= 6;
                    break;
                case "7":
                    statusInt= 7;
                    break;
                case "8":
                    statusInt= 8;
                    break;
                case "9":
                    statusInt= 9;
                    break;
                case "10":
                    statusInt= 10;
                    break;
                case "11":
                    statusInt= 11;
                    break;
                case "12":
                    statusInt= 12;
                    break;
                case "13":
                    statusInt= 13;
                    break;
                case "14":
                    statusInt= 14;
                    break;
                case "15":
                    statusInt= 15;
                    break;
                case "16":
                    statusInt= 16;
                    break;
                case "17":
                    statusInt= 17;
                    break;
                case "18":
                    statusInt= 18;
                    break;
                case "19":
                    statusInt= 19;
                    break;
                case "20":
                    statusInt= 20;
                    break;
                case "21":
                    statusInt= 21;
                    break;
            }
            //根据状态值来设置对应的标签文字和颜色
            switch (statusInt){
                // Each case pairs the string and colour resources with the same suffix. The colour
                // is set only here, so a blank label keeps the recycled row's colour, which does
                // not show while the text is empty.
                case 1:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_1));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_1));
                    break;
                case 2:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_2));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_2));
                    break;
                case 3:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_3));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_3));
                    break;
                case 4:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_4));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_4));
                    break;
                case 5:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_5));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_5));
                    break;
                case 6:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_6));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_6));
                    break;
                case 7:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_7));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_7));
                    break;
                case 8:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_8));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_8));
                    break;
                case 9:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_9));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_9));
                    break;
                case 10:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_10));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_10));
                    break;
                case 11:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_11));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_11));
                    break;
                case 12:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_12));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_12));
                    break;
                case 13:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_13));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_13));
                    break;
                case 14:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_14));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_14));
                    break;
                case 15:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_15));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_15));
                    break;
                case 16:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_16));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_16));
                    break;
                case 17:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_17));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_17));
                    break;
                case 18:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_18));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_18));
                    break;
                case 19:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_19));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_19));
                    break;
                case 20:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_20));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_20));
                    break;
                case 21:
                    holder.statusTv.setText(context.getResources().getString(R.string.type_name_21));
                    holder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_21));
                    break;
            }
        }
        
        //----------------------------------------图片部分---------------------------------------//
        List<ReportGuiJiBean.ImagesUrl> imagesUrl= reportGuiJiDataList.get(position).getImagesUrl();
        // Shows the grid only when there is at least one image; with a null or empty list it is
        // hidden, so a recycled row does not keep another record's photos.
        if (imagesUrl!=null && imagesUrl.size()>0){
            holder.photoView.setVisibility(View.VISIBLE);
            // Registers this adapter so taps on the grid reach onClickNinePhotoItem.
            holder.photoView.setDelegate(this);
            ArrayList<String> list=new ArrayList<>();
            ArrayList<String> list1=new ArrayList<>();
            // Builds two lists in the same order: list from getUrl goes to setData, and list1 from
            // getThumbnailUrl goes to setOriginalData, which is the list the multi-image preview
            // later reads back.
            for (int i = 0; i <imagesUrl.size(); i++) {
                list.add(imagesUrl.get(i).getUrl());
                list1.add(imagesUrl.get(i).getThumbnailUrl());
            }
            holder.photoView.setData(list);
            holder.photoView.setOriginalData(list1);
        }else {
            holder.photoView.setVisibility(View.GONE);
        }
        
        //----------------------------------------附件部分---------------------------------------//
        final List<ReportGuiJiBean.AffixVOList> fileAffixBeanList= reportGuiJiDataList.get(position).getAffixVOList();
        // Follows the same show-or-hide rule as the photos: the nested list appears only for a
        // non-null, non-empty attachment list.
        if (fileAffixBeanList!=null && fileAffixBeanList.size()>0){
            holder.fileListView.setVisibility(View.VISIBLE);
            List<FileItemBean> list=new ArrayList<>();
            // Converts each attachment into a FileItemBean for AddFileAdapter. Index order is
            // kept, so a click position in the nested list points to the same attachment in
            // fileAffixBeanList.
            for (int i = 0; i < fileAffixBeanList.size(); i++) {
                FileItemBean fileItemBean=new FileItemBean();
                fileItemBean.setFileName(fileAffixBeanList.get(i).getAffixName());
                String length= fileAffixBeanList.get(i).getLength();
                // A missing length becomes size 0. A present one must be a decimal long, since
                // Long.parseLong throws NumberFormatException on text such as "12KB".
                if (length!=null){
                    long len= Long.parseLong(length);
                    fileItemBean.setFileSize(len);
                }else {
                    fileItemBean.setFileSize(0L);
                }
                fileItemBean.setFileUrl(fileAffixBeanList.get(i).getAffixUrl());
                list.add(fileItemBean);
            }
            // A new adapter and listener are set on every bind, replacing the ones a recycled row
            // carried, so clicks always refer to this position's attachments.
            AddFileAdapter addFileAdapter=new AddFileAdapter(list,context,"Delete");
            holder.fileListView.setAdapter(addFileAdapter);
            holder.fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // position1 indexes the nested list, not the outer row; fileAffixBeanList is
                    // final so the anonymous listener can capture it. An attachment with a null or
                    // empty URL does nothing on tap. Otherwise the preview receives the URL, name,
                    // key and the fixed source "server".
                    String fileUrl= fileAffixBeanList.get(position1).getAffixUrl();
                    if (fileUrl!=null && !fileUrl.equals("")){
                        context.startActivity(new Intent(context, PreviewFileActivity.class)
                                .putExtra("filePath",fileUrl)
                                .putExtra("fileName",fileAffixBeanList.get(position1).getAffixName())
                                .putExtra("bosKey",fileAffixBeanList.get(position1).getAffixKey())
                                .putExtra("fileFrom","server"));
                    }
                }
            });
        }else {
            holder.fileListView.setVisibility(View.GONE);
        }
        
        return convertView;
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Picks the preview by the grid's item count. One image opens the single-image preview
        // with the clicked item. More than one opens the gallery over getOriginalData, starting at
        // the clicked index. Zero starts nothing. Both previews receive Constants.myPhotoPath as
        // the save directory, and the layout's own click state is read instead of the position and
        // model arguments.
        File saveDir = new File(Constants.myPhotoPath);
        if (ninePhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            context.startActivity(BGAPhotoPreviewActivity.newIntent(context,saveDir, ninePhotoLayout.getCurrentClickItem()));

        } else if (ninePhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            context.startActivity(BGAPhotoPreviewActivity.newIntent(context,  saveDir, ninePhotoLayout.getOriginalData(), ninePhotoLayout.getCurrentClickItemPosition()));
        }
    }

    /**
     * Caches a row's views so recycled rows skip findViewById; there is one holder per inflated
     * row, stored in its tag.
     */
    class ViewHolder{
        TextView topLine,bottomLine0,bottomLine1;//上线和下线
        TextView lingDaoTv;//领导部门
        TextView nameTv;//姓名
        TextView statusTv;//状态
        TextView timeTv;//时间
        TextView descTv;//描述
        BGANinePhotoLayout photoView;//图片组件
        CustomListView fileListView;//文件组件
    }
}
