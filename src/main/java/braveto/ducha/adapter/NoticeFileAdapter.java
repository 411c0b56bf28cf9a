/*
 * Lists a notice's attachments, each row showing an icon chosen from the file's type string and
 * the file name. Rows are recycled through a ViewHolder kept in the view's tag, so the icon and
 * text are set again on every call.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.NoticeDetailsBean;

/**
 * 公告附件列表：类型图标和文件名
 */
public class NoticeFileAdapter extends BaseAdapter {

    private List<NoticeDetailsBean.NoticeDetailsData.NoticeDetailsFiles> filesList;
    private Context context;

    public NoticeFileAdapter(List<NoticeDetailsBean.NoticeDetailsData.NoticeDetailsFiles> filesList, Context context) {
        this.filesList = filesList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return filesList.size();
    }

    @Override
    public Object getItem(int position) {
        return filesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflated without a parent, so layout params on the item's root are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_file_item, null);
            vh = new ViewHolder();
            vh.iconIv = (ImageView) convertView.findViewById(R.id.iconIv);
            vh.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String type = filesList.get(position).getFileType();
        // Types are compared exactly and case-sensitively: "PDF", "doc", "docx", null or any
        // unknown type all fall through to the Word icon, while jpg and png get a picture
        // placeholder.
        if ("pdf".equals(type)) {
            vh.iconIv.setImageResource(R.mipmap.icon_pdf);
        } else if ("xls".equals(type) || "xlsx".equals(type)) {
            vh.iconIv.setImageResource(R.mipmap.icon_excel);
        } else if ("ppt".equals(type) || "pptx".equals(type)) {
            vh.iconIv.setImageResource(R.mipmap.icon_ppt);
        } else if ("jpg".equals(type) || "png".equals(type)) {
            vh.iconIv.setImageResource(R.mipmap.bga_pp_ic_holder_light);
        } else {
            vh.iconIv.setImageResource(R.mipmap.icon_word);
        }
        vh.nameTv.setText(filesList.get(position).getFileName());
        return convertView;
    }

    class ViewHolder {
        ImageView iconIv;
        TextView nameTv;
    }
}
