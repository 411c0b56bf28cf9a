/*
 * Shows a list of date strings, each with a checkbox, and tracks which positions are checked.
 * checkMap holds the checked state for each position, and hasCheckPosition holds the checked
 * positions as decimal strings. The constructor seeds both from selectDateArr, and each checkbox
 * listener keeps them in step afterwards. checkMap is static, so every instance shares it, and a
 * new instance overwrites the entries for its own positions.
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

/**
 * 日期选择
 */
public class DuChaDateAdapter extends BaseAdapter {

    private List<String> dateInfoList = new ArrayList<>();
    private Context context;
    /**
     * Positions are stored as strings such as "2", in constructor order first and then in the
     * order the user checks them.
     */
    public List<String> hasCheckPosition = new ArrayList<>();
    /**
     * The constructor resets only keys 0 to size minus 1; keys left from a longer earlier list
     * keep their values.
     */
    public static HashMap<Integer, Boolean> checkMap = new HashMap<>();

    /**
     * Dates equal to an entry of selectDateArr start checked and are added to hasCheckPosition,
     * so that list holds the full current selection.
     */
    public DuChaDateAdapter(Context context, List<String> dateInfoList, String[] selectDateArr) {
        this.context = context;
        this.dateInfoList = dateInfoList;
        if (dateInfoList != null && dateInfoList.size() > 0) {
            for (int i = 0; i < dateInfoList.size(); i++) {
                checkMap.put(i, false);
                String name = dateInfoList.get(i);
                // 预选与传入值相同的项
                if (selectDateArr != null && selectDateArr.length > 0) {
                    for (int j = 0; j < selectDateArr.length; j++) {
                        // Example: dates ["A","B","C"] with selectDateArr ["C","C"] leave checkMap
                        // as {0:false, 1:false, 2:true} and hasCheckPosition as ["2"], the
                        // contains check stopping the duplicate.
                        if (name.equals(selectDateArr[j])) {
                            checkMap.put(i, true);
                            if (!hasCheckPosition.contains(String.valueOf(i))) {
                                hasCheckPosition.add(String.valueOf(i));
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public int getCount() {
        return dateInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return dateInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ducha_date_item, null);
            holder.nameCheckBox = (CheckBox) convertView.findViewById(R.id.nameCheckBox);
            holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(dateInfoList.get(position));
        // The listener is set before setChecked, so the change fires the listener bound to this
        // position. In the other order, a recycled checkbox would fire its old listener and write
        // this row's state to the previous position.
        holder.nameCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkMap.put(position, true);
                    if (!hasCheckPosition.contains(String.valueOf(position))) {
                        hasCheckPosition.add(String.valueOf(position));
                    }
                } else {
                    checkMap.put(position, false);
                    if (hasCheckPosition.contains(String.valueOf(position))) {
                        // The argument is a String, so this removes that value rather than an
                        // index.
                        hasCheckPosition.remove(String.valueOf(position));
                    }
                }
            }
        });
        // The stored Boolean is unboxed here, so checkMap needs an entry for this position, which
        // the constructor puts.
        holder.nameCheckBox.setChecked(checkMap.get(position));
        return convertView;
    }

    public List<String> getHasCheckPosition() {
        return hasCheckPosition;
    }

    public void setHasCheckPosition(List<String> hasCheckPosition) {
        this.hasCheckPosition = hasCheckPosition;
    }

    class ViewHolder {
        TextView nameTv;
        CheckBox nameCheckBox;
    }

}
