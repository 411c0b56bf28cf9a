/*
 * Feeds a list view with file rows, each showing a type icon chosen from the file name, the name
 * itself, and a size formatted by FileUtil. The deleteIcon string given at construction sets the
 * mode. When it is empty, rows show a delete button whose click reports the row position to the
 * listener set with setDeleteFileItemListener; any other value hides the button. The list passed
 * in is held directly, so the caller's changes show once the adapter is notified.
 */
package braveto.ducha.adapter;

import android.annotation.SuppressLint;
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
import braveto.ducha.entity.FileItemBean;
import braveto.ducha.inter_face.DeleteFileItemListener;
import braveto.ducha.utils.FileUtil;

public class AddFileAdapter extends BaseAdapter {

    private List<FileItemBean> fileList = new ArrayList<>();
    private Context context;
    /**
     * Only compared with the empty string to choose between the delete and view-only modes; its
     * text is never shown.
     */
    private String deleteIcon = "";

    public AddFileAdapter(List<FileItemBean> list, Context context, String deleteIcon) {
        this.fileList = list;
        this.context = context;
        this.deleteIcon = deleteIcon;
    }

    @Override
    public int getCount() {
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they do not stay attached to an item when the list changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Rows are recycled: a fresh row is inflated and its holder stored as the tag, while a
        // reused row returns its holder, so every view state below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.add_file_item, null);
            vh = new ViewHolder();
            vh.titleIv = (ImageView) convertView.findViewById(R.id.titleIv);
            vh.deleteIv = (ImageView) convertView.findViewById(R.id.deleteIv);
            vh.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            vh.sizeTv = (TextView) convertView.findViewById(R.id.sizeTv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String fileName = fileList.get(position).getFileName();
        // Only the part after the last dot is checked and the match is case sensitive: "a.PDF" or
        // a name with no dot is shown with the word icon, as a fresh row is.
        vh.titleIv.setImageResource(R.mipmap.icon_word);
        // split takes a regex, so the dot is escaped; "report.final.docx" yields three parts, and
        // the last one, docx, picks the word icon.
        String[] ss = fileName.split("\\.");
        if (ss.length >= 2) {
            if (ss[ss.length - 1].equals("ppt") || ss[ss.length - 1].equals("pptx")) {
                vh.titleIv.setImageResource(R.mipmap.icon_ppt);
            } else if (ss[ss.length - 1].equals("doc") || ss[ss.length - 1].equals("docx")) {
                vh.titleIv.setImageResource(R.mipmap.icon_word);
            } else if (ss[ss.length - 1].equals("xls") || ss[ss.length - 1].equals("xlsx")) {
                vh.titleIv.setImageResource(R.mipmap.icon_excel);
            } else if (ss[ss.length - 1].equals("pdf")) {
                vh.titleIv.setImageResource(R.mipmap.icon_pdf);
            }
        }
        vh.nameTv.setText(fileName);
        long fileSize = fileList.get(position).getFileSize();
        String sizeStr = FileUtil.formatFileSize(fileSize);
        vh.sizeTv.setText(sizeStr);
        // setDeleteFileItemListener must be called before a delete button can be clicked; position
        // is captured per bind, so a recycled row's listener is replaced with its new position.
        if (deleteIcon.equals("")) {
            vh.deleteIv.setVisibility(View.VISIBLE);
            vh.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteFileItemListener.deleteFileItem(position);

                }
            });
        } else {
            //只能查看，无法删除
            vh.deleteIv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * The listener receives the clicked row's position; removing the item is left to it.
     */
    public DeleteFileItemListener deleteFileItemListener;

    public void setDeleteFileItemListener(DeleteFileItemListener deleteFileItemListener) {
        this.deleteFileItemListener = deleteFileItemListener;
    }

    class ViewHolder {
        ImageView titleIv;
        ImageView deleteIv;
        TextView nameTv;
        TextView sizeTv;
    }

}
