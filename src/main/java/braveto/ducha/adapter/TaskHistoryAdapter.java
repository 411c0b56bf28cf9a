/*
 * Binds each processing record of a task to one row of a vertical timeline in a list. getView
 * reuses rows through a cached holder, hides the connector line above the first row and below the
 * last, and fills in the avatar, operator name, status label, time, opinion and a grid of images.
 * The status label is chosen in two steps: the result code string maps to an index, and the index
 * picks a string and colour resource. Tapping an image in a row's grid calls back into
 * onClickNinePhotoItem, which opens a full-screen preview of one or all of that row's images.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.TaskDetailsBean;
import braveto.ducha.utils.RoundImageView;

/**
 * Description:任务流程的适配器
 */

public class TaskHistoryAdapter extends BaseAdapter implements BGANinePhotoLayout.Delegate {

    /**
     * The constructor stores the caller's list reference, not a copy, so changes the caller makes
     * show once the adapter is told the data changed; a null list makes getCount throw
     * NullPointerException.
     */
    private List<TaskDetailsBean.TaskDetailsData.Records> recordsList=new ArrayList<>();
    /**
     * Used to inflate rows, load avatars, resolve string and colour resources and start the
     * preview activity.
     */
    private Context context;

    public TaskHistoryAdapter(List<TaskDetailsBean.TaskDetailsData.Records> recordsList,Context context){
        this.recordsList=recordsList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return recordsList.size();
    }

    @Override
    public Object getItem(int i) {
        return recordsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a row's id changes when records are inserted or
        // removed above it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so the layout is inflated once and its
        // child views are cached in the holder stored as the tag; later binds of a recycled row
        // skip the findViewById lookups.
        if(view==null){
            view=LayoutInflater.from(context).inflate(R.layout.task_guiji_item,null);
            viewHolder=new ViewHolder();
            viewHolder.mIv=view.findViewById(R.id.mIv);
            viewHolder.topLine=view.findViewById(R.id.topLine);
            viewHolder.lastLine=view.findViewById(R.id.lastLine);
            viewHolder.nameTv=view.findViewById(R.id.nameTv);
            viewHolder.statusTv=view.findViewById(R.id.statusTv);
            viewHolder.timeTv=view.findViewById(R.id.timeTv);
            viewHolder.contentTv=view.findViewById(R.id.contentTv);
            viewHolder.photosView=view.findViewById(R.id.add_photos_view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        //设置头像
        String url=recordsList.get(i).getAvatarUrl();
        // With no avatar URL, a load still pending for the recycled row is cancelled and the
        // row shows the default circle, as a fresh row does.
        if (url!=null&&!url.equals("")){
            // Glide ties the request to the image view, so a newer load replaces an older one
            // still running for this recycled row.
            Glide.with(context).load(url).into(viewHolder.mIv);
        }else {
            Glide.clear(viewHolder.mIv);
            viewHolder.mIv.setImageResource(R.drawable.lan_circle);
        }

        //设置时间轴的线是否显示
        if(i==0){
            // Row 0 hides the segment above its dot so the timeline starts at the first record;
            // every other row must set it back to visible, because its view may have been recycled
            // from row 0.
            viewHolder.topLine.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }

        // The last row hides the segment below it; with a single record both segments are hidden,
        // leaving only the dot.
        if(i==recordsList.size()-1){
            viewHolder.lastLine.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.lastLine.setVisibility(View.VISIBLE);
        }

        viewHolder.nameTv.setText(recordsList.get(i).getOperatorName());
        String result=recordsList.get(i).getResult();
        // Maps the result code to a resource index one lower, so "1" becomes 0 and "12" becomes
        // 11. Any other code becomes -1, matches no case below, and leaves statusTv empty.
        int type;
        // When result is null or empty, only the status mapping is skipped and statusTv stays empty.
        viewHolder.statusTv.setText("");
        if(result!=null&&!result.equals("")){
            // A string switch compares with equals, so only the exact texts "1" to "12" match; "
            // 3" or "03" fall to the default.
            switch (result){
                case "1":
                    type=0;
                    break;
                case "2":
                    type=1;
                    break;
                case "3":
                    type=2;
                    break;
                case "4":
                    type=3;
                    break;
                case "5":
                    type=4;
                    break;
                case "6":
                    type=5;
                    break;
                case "7":
                    type=6;
                    break;
                case "8":
                    type=7;
                    break;
                case "9":
                    type=8;
                    break;
                case "10":
                    type=9;
                    break;
                case "11":
                    type=10;
                    break;
                case "12":
                    type=11;
                    break;
                default:
                    type=-1;
                    break;
            }
            // The resource suffix equals the original code: "7" gives type 6, which shows
            // type_name_7 in task_type_color_7. An index of -1 sets neither the text nor the
            // colour.
            switch (type){
                case 0:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_1));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_1));
                    break;
                case 1:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_2));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_2));
                    break;
                case 2:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_3));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_3));
                    break;
                case 3:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_4));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_4));
                    break;
                case 4:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_5));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_5));
                    break;
                case 5:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_6));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_6));
                    break;
                case 6:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_7));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_7));
                    break;
                case 7:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_8));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_8));
                    break;
                case 8:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_9));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_9));
                    break;
                case 9:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_10));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_10));
                    break;
                case 10:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_11));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_11));
                    break;
                case 11:
                    viewHolder.statusTv.setText(context.getResources().getString(R.string.type_name_12));
                    viewHolder.statusTv.setTextColor(context.getResources().getColor(R.color.task_type_color_12));
                    break;
            }
        }

            // Time and opinion are set on every bind so a recycled row never keeps the previous
            // record's text; a null or empty opinion clears the content line.
            viewHolder.timeTv.setText(recordsList.get(i).getCreateTime());
            String content=recordsList.get(i).getOpinion();
            if(content!=null&&!content.equals("")){
                viewHolder.contentTv.setText(recordsList.get(i).getOpinion());
            }else {
                viewHolder.contentTv.setText("");
            }
            List<TaskDetailsBean.TaskDetailsData.ImagesUrl> imageUrlList=recordsList.get(i).getImagesUrl();
            // The grid is shown only when the record has images; with a null or empty list it is
            // set to GONE so it takes no space in the row.
            if(imageUrlList!=null&&imageUrlList.size()>0){
                viewHolder.photosView.setVisibility(View.VISIBLE);
                //设置代理
                viewHolder.photosView.setDelegate(this);
                ArrayList<String> thumUrls=new ArrayList<>();
                ArrayList<String> originaData=new ArrayList<>();
                // Both lists are filled in the same order, so index j in the shown grid matches
                // index j in the preview list; the grid shows each image's getUrl and the
                // multi-image preview uses its getThumbnailUrl.
                for (int j=0;j<imageUrlList.size();j++){
                    thumUrls.add(imageUrlList.get(j).getUrl());
                    originaData.add(imageUrlList.get(j).getThumbnailUrl());
                }
                //设置显示的图片
                viewHolder.photosView.setData(thumUrls);
                //设置预览多张图片时所用的图片
                viewHolder.photosView.setOriginalData(originaData);
            }else {
                viewHolder.photosView.setVisibility(View.GONE);
            }
        return view;
    }

    /**
     * Caches one row's child views so that rebinding a recycled row needs no view lookups.
     */
    class ViewHolder{
        RoundImageView mIv;//头像
        TextView topLine;//时间轴顶部的线
        TextView lastLine;//时间轴底部的线
        TextView nameTv;//姓名
        TextView statusTv;//状态描述内容
        TextView timeTv;//时间
        TextView contentTv;//内容描述
        BGANinePhotoLayout photosView;//图片显示布局
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Constants.myPhotoPath is handed to the preview activity as its directory argument.
        File file=new File(Constants.myPhotoPath);
        // One image previews only the clicked item; more than one opens the whole preview list at
        // the clicked position, so tapping the third of five starts at index 2. A count of zero
        // opens nothing.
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
