/*
 * Binds each work report record to one row of a timeline list: operator name, creation time,
 * description, an image grid and a nested list of attached files. getView reuses rows through a
 * cached holder and sets or hides every part on each bind, so recycled rows carry nothing over.
 * Attachment records are turned into file items for a nested adapter, and tapping one opens the
 * file preview screen with its URL, name and key. Image taps come back to onClickNinePhotoItem,
 * which opens a full-screen preview.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import braveto.ducha.entity.WorkReportBean;
import braveto.ducha.inter_face.OnBuildReportItemListener;
import braveto.ducha.widget.CustomListView;

/**
 * Description:工作汇报的适配器
 */

public class WorkReportAdapter extends BaseAdapter implements BGANinePhotoLayout.Delegate{

    /**
     * Holds the caller's list reference, not a copy; a null list makes getCount throw
     * NullPointerException.
     */
    private List<WorkReportBean.WorkReportData> workReportData=new ArrayList<>();
    private Context context;
    private OnBuildReportItemListener onBuildReportItemListener;
    private String hasBuild="";

    public WorkReportAdapter(Context context,List<WorkReportBean.WorkReportData> workReportData,
                             OnBuildReportItemListener onBuildReportItemListener,String hasBuild){
        this.context=context;
        this.workReportData=workReportData;
        this.onBuildReportItemListener=onBuildReportItemListener;
        this.hasBuild=hasBuild;
    }

    @Override
    public int getCount() {
        return workReportData.size();
    }

    @Override
    public Object getItem(int i) {
        return workReportData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available: the layout is inflated and its child
        // views are cached in the holder stored as the tag.
        if(view==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.work_report_item,null);
            viewHolder.lastLine=view.findViewById(R.id.lastLine);
            viewHolder.topLine=view.findViewById(R.id.topLine);
            viewHolder.dateTv=view.findViewById(R.id.dateTv);
            viewHolder.timeTv=view.findViewById(R.id.timeTv);
            viewHolder.nameTv=view.findViewById(R.id.nameTv);
            viewHolder.contentTv=view.findViewById(R.id.contentTv);
            viewHolder.photoView=view.findViewById(R.id.photoView);
            viewHolder.fileListView=view.findViewById(R.id.fileListView);
            viewHolder.fixTv=view.findViewById(R.id.fixTv);
            viewHolder.deleteTv=view.findViewById(R.id.deleteTv);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        // Removes the separators between attachment rows in the nested list.
        viewHolder.fileListView.setDivider(null);

        //设置时间轴的线是否显示
        if(i==0){
            // Row 0 hides the segment above it; other rows set it back to visible because their
            // view may be recycled from row 0.
            viewHolder.topLine.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }

        // A list of one keeps its bottom segment: with size 1, row 0 hides the top line but shows
        // the bottom one; with size 3, only row 2 hides it.
        if(i==workReportData.size()-1&&workReportData.size()!=1){
            viewHolder.lastLine.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.lastLine.setVisibility(View.VISIBLE);
        }

        String name=workReportData.get(i).getOperatorName();
        String content=workReportData.get(i).getDescription();
        // The record's creation time fills the date field.
        viewHolder.dateTv.setText(workReportData.get(i).getCreateTime());
        viewHolder.nameTv.setText(name);
        viewHolder.contentTv.setText(content);
        List<WorkReportBean.WorkReportData.ImagesUrl> images=workReportData.get(i).getImagesUrl();
        // The grid is shown only when the record has images; a null or empty list sets it to GONE
        // so it takes no space.
        if(images!=null&&images.size()>0){
            viewHolder.photoView.setVisibility(View.VISIBLE);
            //设置代理
            viewHolder.photoView.setDelegate(this);
            ArrayList<String> thumUrls=new ArrayList<>();
            ArrayList<String> originaData=new ArrayList<>();
            // Both lists are filled in the same order, so position j in the grid matches position
            // j in the preview list; the grid shows getUrl and the multi-image preview uses
            // getThumbnailUrl.
            for (int j=0;j<images.size();j++){
                thumUrls.add(images.get(j).getUrl());
                originaData.add(images.get(j).getThumbnailUrl());
            }
            //设置显示的图片
            viewHolder.photoView.setData(thumUrls);
            //设置预览多张图片时所用的图片
            viewHolder.photoView.setOriginalData(originaData);
        }else {
            viewHolder.photoView.setVisibility(View.GONE);
        }

        List<WorkReportBean.WorkReportData.AffixVOList> fileAffixBeanList=workReportData.get(i).getAffixVOList();
        // With no attachments the nested list is set to GONE; otherwise each attachment record
        // becomes one file item.
        if(fileAffixBeanList!=null&&fileAffixBeanList.size()>0){
            viewHolder.fileListView.setVisibility(View.VISIBLE);
            List<FileItemBean> fileItems=new ArrayList<>();
            for (int k=0;k<fileAffixBeanList.size();k++){
                FileItemBean item=new FileItemBean();
                item.setFileName(fileAffixBeanList.get(k).getAffixName());
                String length=fileAffixBeanList.get(k).getLength();
                if(length!=null){
                    // The length arrives as text and is parsed as a long; null becomes 0, while
                    // non-numeric text throws NumberFormatException out of getView.
                    item.setFileSize(Long.parseLong(length));
                }else {
                    item.setFileSize(0L);
                }
                item.setFileUrl(fileAffixBeanList.get(k).getAffixUrl());
                item.setFileKey(fileAffixBeanList.get(k).getAffixKey());
                fileItems.add(item);
            }
            // A new adapter is built from this record's file items on every bind.
            AddFileAdapter mAdapter = new AddFileAdapter(fileItems,context,"Delete");
            viewHolder.fileListView.setAdapter(mAdapter);
            // The listener is replaced on each bind, so a recycled row opens the files of the
            // record it now shows; the click position indexes fileAffixBeanList, which lines up
            // with fileItems because both are in the same order.
            viewHolder.fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String filePath=fileAffixBeanList.get(i).getAffixUrl();
                    // An attachment with a null or empty URL ignores the tap.
                    if(filePath!=null&&!filePath.equals("")){
                        context.startActivity(new Intent(context,PreviewFileActivity.class)
                                .putExtra("filePath",filePath)
                                .putExtra("fileName",fileAffixBeanList.get(i).getAffixName())
                                .putExtra("bosKey",fileAffixBeanList.get(i).getAffixKey())
                                .putExtra("fileFrom","server"));
                    }
                }
            });
        }else {
           viewHolder.fileListView.setVisibility(View.GONE);
        }

        // The edit and delete icons are hidden for every record.
        viewHolder.fixTv.setVisibility(View.GONE);
        viewHolder.deleteTv.setVisibility(View.GONE);
        return view;
    }

    class ViewHolder{
        TextView lastLine;//时间轴底部的线
        TextView topLine;
        TextView dateTv;//日期
        TextView timeTv;//时间
        TextView nameTv;//姓名
        TextView contentTv;//内容描述
        BGANinePhotoLayout photoView;//图片显示布局
        CustomListView fileListView;//附件布局
        ImageView fixTv;//修改
        ImageView deleteTv;//删除
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        File file=new File(Constants.myPhotoPath);
        // One image previews only the clicked item; several open the whole preview list at the
        // clicked position. A count of zero opens nothing.
        if (ninePhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            context.startActivity(BGAPhotoPreviewActivity.newIntent(context, file, ninePhotoLayout.getCurrentClickItem()));
        } else if (ninePhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            context.startActivity(BGAPhotoPreviewActivity.newIntent(context, file,
                    ninePhotoLayout.getOriginalData(), ninePhotoLayout.getCurrentClickItemPosition()));
        }
    }
}
