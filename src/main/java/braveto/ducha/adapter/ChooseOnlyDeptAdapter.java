/*
 * Drives a ListView of department names, each with a check box, and tracks which rows are ticked.
 * Tick state is kept in two places. checkMap maps a row index to a Boolean and is read back in
 * every getView, so recycled rows show the right state. hasCheckPosition lists the ticked row
 * indexes as strings, which the caller reads through getHasCheckPosition or replaces through
 * setHasCheckPosition.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.ChooseOnlyDeptBean;

public class ChooseOnlyDeptAdapter extends BaseAdapter{

    private Context context;
    private List<ChooseOnlyDeptBean.ChooseOnlyDeptData.ChooseOnlyDeptList> chooseOnlyDeptList = new ArrayList<>();
    /**
     * Static, so one map is shared by every instance of this adapter. The constructor sets indexes
     * 0 to size-1 to false, and getView unboxes checkMap.get(position), so every displayed index
     * needs an entry.
     */
    public static HashMap<Integer,Boolean> checkMap = new HashMap<Integer,Boolean>();
    /**
     * Entries are row indexes as strings. Because the element type is String, the remove call
     * below resolves to remove(Object) and drops the matching value rather than the element at
     * that index.
     */
    public List<String> hasCheckPosition = new ArrayList<>();

    public ChooseOnlyDeptAdapter(Context context,List<ChooseOnlyDeptBean.ChooseOnlyDeptData.ChooseOnlyDeptList> chooseOnlyDeptList) {
        this.context = context;
        this.chooseOnlyDeptList = chooseOnlyDeptList;
        if (chooseOnlyDeptList != null && chooseOnlyDeptList.size() > 0) {
            for (int index = 0; index < chooseOnlyDeptList.size(); index++) {
                checkMap.put(index ,false);
            }
        }
    }

    @Override
    public int getCount() {
        return chooseOnlyDeptList.size();
    }

    @Override
    public Object getItem(int i) {
        return chooseOnlyDeptList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder  holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ducha_date_item,null);
            holder.nameCheckBox = (CheckBox)convertView.findViewById(R.id.nameCheckBox);
            holder.nameTv = (TextView)convertView.findViewById(R.id.nameTv);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.nameTv.setTextColor(context.getResources().getColor(R.color.black));
        holder.nameTv.setText(chooseOnlyDeptList.get(position).getName());
        // The listener is replaced before setChecked so that, on a recycled view, the restore
        // below writes to this row's position rather than to the one the view was last bound to.
        holder.nameCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    checkMap.put(position,true);
                    // The contains check keeps each index at most once; ticking row 0 and then row
                    // 3 gives ["0","3"].
                    if(!hasCheckPosition.contains(String.valueOf(position))){
                        hasCheckPosition.add(String.valueOf(position));
                    }
                }else{
                    checkMap.put(position,false);
                    if(hasCheckPosition.contains(String.valueOf(position))){
                        hasCheckPosition.remove(String.valueOf(position));
                    }
                }
            }
        });
        holder.nameCheckBox.setChecked(checkMap.get(position));
        return convertView;
    }

    class ViewHolder{
        CheckBox nameCheckBox;
        TextView nameTv;
    }

    public List<String> getHasCheckPosition(){
        return hasCheckPosition;
    }

    public void setHasCheckPosition(List<String> checkPosition){
        hasCheckPosition = checkPosition;
    }
}
