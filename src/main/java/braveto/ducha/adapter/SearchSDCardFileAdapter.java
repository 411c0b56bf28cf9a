/*
 * Lists files with a checkbox on each row and records which ones are checked. The record is kept
 * both in the static checkMap, keyed by position, and in hasCheckPosition, a list of positions as
 * strings that callers read or replace. getView rebinds each checkbox from checkMap, so that map
 * must hold an entry for every position the list shows.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.FileAffixBean;

/**
 * SD卡文件列表的适配器
 */
public class SearchSDCardFileAdapter extends BaseAdapter{

    private List<FileAffixBean> fileList=new ArrayList<>();
    private Context context;
    /**
     * Static, so one map is shared by every instance. The constructor resets keys 0 to size-1 to
     * false but leaves larger keys from an earlier, longer list in place.
     */
    public static HashMap<Integer,Boolean> checkMap=new HashMap<Integer, Boolean>();
    /**
     * Positions are stored as strings, each at most once, in the order they were checked.
     */
    public List<String> hasCheckPosition=new ArrayList<>();//过滤多选重复的数据

    public SearchSDCardFileAdapter(List<FileAffixBean> fileList, Context context) {
        this.fileList = fileList;
        this.context = context;
        
        //给复选框设置默认值 
        if (fileList!=null && fileList.size()>0){
            for (int i = 0; i <fileList.size(); i++) {
                checkMap.put(i,false);
            }
        }
        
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.sd_file_layout,null);
            viewHolder=new ViewHolder();
            viewHolder.mCheckBox= (CheckBox) convertView.findViewById(R.id.mCheckBox);//复选框
            viewHolder.iconIv= (ImageView) convertView.findViewById(R.id.iconIv);//文件图标
            viewHolder.titleName= (TextView) convertView.findViewById(R.id.titleName);//文件名称
            viewHolder.sizeTv= (TextView) convertView.findViewById(R.id.sizeTv);//文件大小
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        
        String affixName= fileList.get(position).getAffixName();
        viewHolder.titleName.setText(affixName);
        // Shows the length string as given, with no formatting.
        viewHolder.sizeTv.setText(fileList.get(position).getLength());

        //根据文件格式来设置图标
        if (affixName.contains(".pdf")){//pdf文档图标
            // Checks run in order on the whole name, so "a.pdf.doc" gets the PDF icon, and ".doc"
            // also matches ".docx". A name with none of these falls back to the Word icon, and a
            // null name throws.
            viewHolder.iconIv.setImageResource(R.mipmap.icon_pdf);
        }else if (affixName.contains(".doc") || affixName.contains(".docx")){//word文档图标
            viewHolder.iconIv.setImageResource(R.mipmap.icon_word);
        }else if (affixName.contains(".xls") || affixName.contains(".xlsx")){//excel文档图标
            viewHolder.iconIv.setImageResource(R.mipmap.icon_excel);
        }else if (affixName.contains(".ppt") || affixName.contains(".pptx")){//ppt文档图标
            viewHolder.iconIv.setImageResource(R.mipmap.icon_ppt);
        }else {
            viewHolder.iconIv.setImageResource(R.mipmap.icon_word);
        }

        //复选框事件
        viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkMap.put(position, true);
                    if (!hasCheckPosition.contains(String.valueOf(position))){
                        hasCheckPosition.add(String.valueOf(position));
                    }
                }else {
                    checkMap.put(position,false);
                    if (hasCheckPosition.contains(String.valueOf(position))){
                        // remove receives a String here, so it removes the matching value rather
                        // than an index.
                        hasCheckPosition.remove(String.valueOf(position));
                    }
                }
            }
        });
        // The listener is replaced before setChecked because the listener left on a recycled box
        // still holds its old position, and setChecked would fire it and change that other row's
        // state. checkMap.get is unboxed, so a position with no entry throws NullPointerException.
        viewHolder.mCheckBox.setChecked(checkMap.get(position));

        return convertView;
    }
    
    class ViewHolder{
        CheckBox mCheckBox;//复选框
        ImageView iconIv;//文件图标
        TextView titleName;//文件名字
        TextView sizeTv;//文件大小
    }

    //告诉外面此次选中了哪些文件
    public List<String> getHasCheckPosition(){
        // Returns the live list, not a copy, so the caller sees later changes.
        return hasCheckPosition;
    }

    // 重新设置已选中的位置列表
    public void setHasCheckPosition(List<String> hasCheckPosition) {
        // Replaces the list the checkbox listener adds to and removes from. checkMap is not
        // changed, so the checkboxes keep showing their current state.
        this.hasCheckPosition = hasCheckPosition;
    }
}
