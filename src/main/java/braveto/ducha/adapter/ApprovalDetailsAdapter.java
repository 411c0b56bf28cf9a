/*
 * Binds each instruction record to a recycled row that shows its time, content, department and
 * approver, plus an optional nine-photo grid and an optional attachment list. getView creates or
 * reuses a ViewHolder and then resets every part of the row for the record at that position. It
 * turns each attachment into a FileItemBean and hands the list to a nested AddFileAdapter. Tapping
 * an attachment with a non-empty URL opens PreviewFileActivity for that server file. Tapping a
 * photo comes back to onClickNinePhotoItem through the grid's delegate and opens the photo
 * preview.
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
import braveto.ducha.entity.ApprovalDetailsBean;
import braveto.ducha.entity.FileAffixBean;
import braveto.ducha.entity.FileItemBean;
import braveto.ducha.inter_face.OnBuildReportItemListener;
import braveto.ducha.widget.CustomListView;

/**
 * 审批记录详情
 */

public class ApprovalDetailsAdapter extends BaseAdapter implements BGANinePhotoLayout.Delegate{

    private List<ApprovalDetailsBean.CommentList> commentList = new ArrayList<>();
    private OnBuildReportItemListener onBuildReportItemListener;
    private String hasBuild = "";
    private Context context;
    /**
     * The given list replaces the empty initial list and is read on every call, so it must not be
     * null.
     */
    public ApprovalDetailsAdapter(Context context, List<ApprovalDetailsBean.CommentList> commentList ) {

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
        // The id is just the position, so ids change whenever records are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated once and then recycled. The holder stored with setTag saves repeated
        // findViewById calls on later binds.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.leader_instruction_item, null);
            holder.lastLine = (View)convertView.findViewById(R.id.lastLine);
            holder.topLine = (View)convertView.findViewById(R.id.topLine);
            holder.timeTv = (TextView)convertView.findViewById(R.id.timeTv);
            holder.contentTv = (TextView)convertView.findViewById(R.id.contentTv);
            holder.photoView = (BGANinePhotoLayout)convertView.findViewById(R.id.photoView);
            holder.fileListView = (CustomListView)convertView.findViewById(R.id.fileListView);
            holder.tv_bumen = (TextView)convertView.findViewById(R.id.tv_bumen);
            holder.tv_shenpiren = (TextView)convertView.findViewById(R.id.tv_shenpiren);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // This runs on every bind because the nested list is reused along with the row.
        holder.fileListView.setDivider(null);
        // Both branches set the visibility because a recycled row may still carry the state of the
        // row it last showed.
        if(position == 0){
            holder.topLine.setVisibility(View.INVISIBLE);
        }else{
            holder.topLine.setVisibility(View.VISIBLE);
        }
        // With three records, row 0 hides its top line and row 2 hides its bottom line. With a
        // single record, the top line is hidden by the check above and the bottom line stays
        // visible.
        if(position == commentList.size() - 1 && commentList.size() != 1){
            holder.lastLine.setVisibility(View.INVISIBLE);
        }else{
            holder.lastLine.setVisibility(View.VISIBLE);
        }

        String content =  "批示内容：" + commentList.get(position).getContent();
        String tv_bumen =  "部门：" + commentList.get(position).getDeptName();
        String tv_shenpiren =  "批示人：" + commentList.get(position).getUserName();
        holder.timeTv.setText("批示时间：" + commentList.get(position).getCrtTime());
        holder.contentTv.setText(content);
        holder.tv_bumen.setText(tv_bumen);
        holder.tv_shenpiren.setText(tv_shenpiren);

        final List<ApprovalDetailsBean.ImagesUrl> imagesUrl = commentList.get(position).getImagesUrl();


        // A null or empty image list hides the grid, so a recycled row never shows another
        // record's photos.
        if(imagesUrl != null&& imagesUrl.size()>0){
            holder.photoView.setVisibility(View.VISIBLE);
            holder.photoView.setDelegate(this);
            ArrayList<String> urls = new ArrayList<String>();
            // Display URLs go to setData, and thumbnail URLs go to setOriginalData. The
            // multi-photo preview later reads the latter through getOriginalData.
            ArrayList<String> thumbnails = new ArrayList<String>();//放大图片集合
            // Both lists are filled in the same pass, so index i in each refers to the same image.
            for (int i=0;i<imagesUrl.size();i++){
                urls.add(imagesUrl.get(i).getUrl());
                thumbnails.add(imagesUrl.get(i).getThumbnailUrl());
            }
            holder.photoView.setData(urls);
            holder.photoView.setOriginalData(thumbnails);
        }else{
            holder.photoView.setVisibility(View.GONE);
        }

        final List<FileAffixBean> fileAffixBeanList =  commentList.get(position).getAffixVOList();
        // A null or empty attachment list hides the nested list instead of leaving the previous
        // record's files on screen.
        if(fileAffixBeanList != null && fileAffixBeanList.size() > 0){

            holder.fileListView.setVisibility(View.VISIBLE);
            List<FileItemBean> fileList = new ArrayList<>();
            for (int i = 0; i < fileAffixBeanList.size(); i ++){
                FileItemBean item = new FileItemBean();
                item.setFileName(fileAffixBeanList.get(i).getAffixName());
                String fileSize = fileAffixBeanList.get(i).getLength();
                // A missing length becomes 0. A non-numeric length makes Long.parseLong throw a
                // NumberFormatException.
                if(fileSize != null){
                    item.setFileSize(Long.parseLong(fileSize));
                }else{
                    item.setFileSize(0l);
                }
                item.setFileUrl(fileAffixBeanList.get(i).getAffixUrl());
                item.setFileKey(fileAffixBeanList.get(i).getAffixKey());
                fileList.add(item);
            }
            // A new adapter is built on every bind, holding the converted items in the same order
            // as the attachment list.
            AddFileAdapter addFileAdapter = new AddFileAdapter(fileList, context, "Delete");
            holder.fileListView.setAdapter(addFileAdapter);
            holder.fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the tapped attachment's index in the nested list, not the
                    // outer row position. It indexes fileAffixBeanList directly because the two
                    // lists are built one-to-one.
                    String fileUrl = fileAffixBeanList.get(position).getAffixUrl();
                    // Attachments with a null or empty URL do nothing when tapped.
                    if(fileUrl != null && !fileUrl.equals("")){

                            context.startActivity(new Intent(context, PreviewFileActivity.class)
                                    .putExtra("filePath", fileUrl)
                                    .putExtra("fileName", fileAffixBeanList.get(position).getAffixName())
                                    .putExtra("bosKey", fileAffixBeanList.get(position).getAffixKey())
                                    .putExtra("fileFrom", "server"));

                    }
                }
            });
        }else{
            holder.fileListView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, found once at inflation and reused on every rebind.
     */
    class ViewHolder{
        View lastLine;
        View topLine;
        TextView timeTv;
        TextView contentTv;
        TextView tv_bumen;
        TextView tv_shenpiren;
        BGANinePhotoLayout photoView;
        CustomListView fileListView;
    }

    /**
     * 点击图片查看大图
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The preview activity receives the app's photo directory as its save location.
        File saveFiles = new File(Constants.myPhotoPath);

        // One photo opens a single-image preview of the tapped item. More than one opens a paged
        // preview of the original-data list, starting at the tapped position. An empty grid opens
        // nothing.
        if (ninePhotoLayout.getItemCount() == 1) {
            // 预览单张图片
            context.startActivity(BGAPhotoPreviewActivity.newIntent(context, saveFiles, ninePhotoLayout.getCurrentClickItem()));
        } else if (ninePhotoLayout.getItemCount() > 1) {
            // 预览多张图片
            context.startActivity(BGAPhotoPreviewActivity.newIntent(context,saveFiles,ninePhotoLayout.getOriginalData(),ninePhotoLayout.getCurrentClickItemPosition()));
        }
    }

}
