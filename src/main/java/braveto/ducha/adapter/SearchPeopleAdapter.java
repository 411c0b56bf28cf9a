/*
 * Shows search results as one title per row, highlighting the first place the typed text occurs in
 * each title. The layout is chosen from fromStr once per inflated row, and every row except the
 * last shows a divider.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.SearchTaskBean;

/**
 * 搜索列表Adapter，用于搜索待检查目标和姓名
 */
public class SearchPeopleAdapter extends BaseAdapter {
    
    private List<SearchTaskBean.SearchTaskData> searchTaskData=new ArrayList<>();
    private Context context;
    /**
     * Text to highlight. A null value makes contains throw; an empty one matches at index 0, so no
     * letters are coloured.
     */
    private String editStr;
    private String fromStr;

    public SearchPeopleAdapter(List<SearchTaskBean.SearchTaskData> searchTaskData, Context context,String editStr,String fromStr) {
        this.searchTaskData = searchTaskData;
        this.context = context;
        this.editStr=editStr;
        this.fromStr=fromStr;//如果fromStr为MainSearchPeopleAdapter就加载search_people_item2布局，否则加载search_people_item布局
    }

    @Override
    public int getCount() {
        return searchTaskData.size();
    }

    @Override
    public Object getItem(int position) {
        return searchTaskData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder=new ViewHolder();
            // fromStr is read only when a row is inflated, so it must be non-null, and a recycled
            // row keeps the layout it was built with.
            if (fromStr.equals("MainSearchPeopleAdapter")){
                convertView=LayoutInflater.from(context).inflate(R.layout.search_people_item2,null);
            }else {
                convertView=LayoutInflater.from(context).inflate(R.layout.search_people_item,null);
            }
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            holder.lineTv = convertView.findViewById(R.id.lineTv);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        //--------------------------------------item------------------------------------------//
        if (position==searchTaskData.size()-1){
            // The last row drops its divider; every other row sets it visible again because rows
            // are recycled.
            holder.lineTv.setVisibility(View.GONE);
        }else {
            holder.lineTv.setVisibility(View.VISIBLE);
        }
        // Only the first occurrence is coloured, and matching is case-sensitive. For title "Road
        // Safety" and text "Safe", startIndex is 5, str1 is "Road " and str2 is "ty". The title
        // must be non-null.
        String nameStr= searchTaskData.get(position).getTitle();
        if (nameStr.contains(editStr)){
            int startIndex=nameStr.indexOf(editStr);
            String str1=nameStr.substring(0,startIndex);
            String str2=nameStr.substring(startIndex+editStr.length(),nameStr.length());
            Log.i("SearchPeopleAdapter","beforeStr:::"+str1);
            Log.i("SearchPeopleAdapter","afterStr:::"+str2);
            // 高亮搜索关键字，其余文字转义后再拼入HTML
            String textStr=TextUtils.htmlEncode(str1)+"<font color=\"#2878FF\">"+ TextUtils.htmlEncode(editStr) +"</font>"+TextUtils.htmlEncode(str2);
            holder.nameTv.setText(Html.fromHtml(textStr));
        }else {
            // Without a match the plain title is set, replacing any highlighted text a recycled
            // row showed.
            holder.nameTv.setText(nameStr);
        }

        return convertView;
    }

    class ViewHolder{
        TextView nameTv;//标题
        View lineTv;//线条
    }
}
