/*
 * Lists search results grouped by category, each row showing a category heading and a nested list
 * of that category's matches. getView maps each group's title key to a fixed heading. It copies
 * the group's entries into new task records and gives them to a SearchPeopleAdapter, together with
 * the search text and this adapter's name as a marker. Tapping a nested entry passes its copied
 * record to the listener given at construction.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.MainSearchBean;
import braveto.ducha.entity.SearchTaskBean;
import braveto.ducha.inter_face.OnClickMainSearchItemListener;
import braveto.ducha.widget.CustomListView;

public class MainSearchPeopleAdapter extends BaseAdapter {

    private Context context;
    /**
     * The search text is passed unchanged to every nested adapter that getView creates.
     */
    private String editStr;
    private OnClickMainSearchItemListener onClickMainSearchItemListener;

    private List<MainSearchBean.MainSearchData> mainSearchData = new ArrayList<>();

    public MainSearchPeopleAdapter(List<MainSearchBean.MainSearchData> mainSearchData, Context context, String editStr, OnClickMainSearchItemListener onClickMainSearchItemListener) {
        this.mainSearchData = mainSearchData;
        this.context = context;
        this.editStr = editStr;
        this.onClickMainSearchItemListener = onClickMainSearchItemListener;
    }

    @Override
    public int getCount() {
        return mainSearchData.size();
    }

    @Override
    public Object getItem(int position) {
        return mainSearchData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an id stays tied to an item only while the list order does
        // not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder;
        // A new row is inflated and its views are cached in the tag only once. A reused row gets
        // its holder back from the tag.
        if(convertView == null){
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.main_search_people_item, null);
            viewholder.titleName = (TextView) convertView.findViewById(R.id.titleName);
            viewholder.infoListView = (CustomListView) convertView.findViewById(R.id.infoListView);
            convertView.setTag(viewholder);
        }else{
            viewholder = (ViewHolder) convertView.getTag();
        }

        // The title must not be null. A key outside the six listed leaves the heading text
        // unchanged, which on a recycled row is the previous group's heading.
        String title = mainSearchData.get(position).getTitle();
        if(title.equals("report")){
            viewholder.titleName.setText("我的上报");
        }else if(title.equals("task")){
            viewholder.titleName.setText("我的下发");
        }else if(title.equals("backlog")){
            viewholder.titleName.setText("待办事项");
        }else if(title.equals("myDid")){
            viewholder.titleName.setText("我的已办");
        }else if(title.equals("myCopy")){
            viewholder.titleName.setText("我的抄送");
        }else if(title.equals("file")){
            viewholder.titleName.setText("文件批办");
        }

        // Only a non-empty list gets a nested adapter. An empty or null list clears the
        // recycled view's previous adapter and click handler.
        final List<MainSearchBean.MainSearchData.MainSearchList> list = mainSearchData.get(position).getList();

        if(list != null && list.size() > 0){
            final List<SearchTaskBean.SearchTaskData> searchTaskDataList = new ArrayList<>();

            // Only title, reference id, type, flow type and status are copied. Any other field of
            // the new record is not set here.
            for(int i=0;i<list.size();i++){
                SearchTaskBean.SearchTaskData sb = new SearchTaskBean.SearchTaskData();
                sb.setTitle(list.get(i).getTitle());
                sb.setReferenceId(list.get(i).getReferenceId());
                sb.setType(list.get(i).getType());
                sb.setFlowType(list.get(i).getFlowType());
                sb.setStatus(list.get(i).getStatus());
                searchTaskDataList.add(sb);
            }
            // A fresh nested adapter and copied list are built on every bind, including for a
            // recycled row.
            SearchPeopleAdapter searchPeopleAdapter = new SearchPeopleAdapter(searchTaskDataList, context, editStr, "MainSearchPeopleAdapter");
            viewholder.infoListView.setAdapter(searchPeopleAdapter);

            viewholder.infoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This inner position shadows the outer one and indexes the nested list. It
                    // matches searchTaskDataList one to one, because that list was built in the
                    // same order.
                    SearchTaskBean.SearchTaskData searchTaskData = searchTaskDataList.get(position);
                    onClickMainSearchItemListener.onClickMainSearchItem(searchTaskData);
                }
            });

        }else{
            viewholder.infoListView.setAdapter(null);
            viewholder.infoListView.setOnItemClickListener(null);
        }

        return convertView;
    }

    class ViewHolder{
        TextView titleName;
        CustomListView infoListView;
    }
}
