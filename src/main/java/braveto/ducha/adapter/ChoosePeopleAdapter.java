/*
 * Binds people rows for a RecyclerView; each row has an avatar or a two-character name badge, an
 * optional department line and a check box. The host supplies the list, an
 * OnClickChoosePeopleItemListener and two strings. fromType is passed back unchanged with every
 * callback, and inStr decides whether the department line is shown. Tapping the row calls
 * onClickChoosePeopleItem. Toggling the box first updates checkMap and hasCheckPosition and then
 * calls onClickCheckBoxItem, so the host reads an already updated getHasCheckPosition.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.inter_face.OnClickChoosePeopleItemListener;
import braveto.ducha.utils.RoundImageView;

/**
 * Description : 添加督班子成员
 */

public class ChoosePeopleAdapter extends RecyclerView.Adapter<ChoosePeopleAdapter.ChoosePeopleViewHolder>{

    private Context context;
    private List<AddPeopleBean.AddPeopleData> peopleDataList = new ArrayList<>();
    /**
     * Held by each adapter, so a second screen's adapter does not reset this one's ticks. The
     * constructor sets indexes 0 to size-1 to false, and onBindViewHolder unboxes the entry for
     * its position, so each bound index needs one.
     */
    public HashMap<Integer,Boolean> checkMap = new HashMap<Integer,Boolean>();
    /**
     * Holds the ticked row indexes as strings, in the order they were ticked. After
     * setHasCheckPosition swaps in another list, the check box listener writes into that new list.
     */
    public List<String> hasCheckPosition = new ArrayList<>();
    private OnClickChoosePeopleItemListener onClickChoosePeopleItemListener;
    private String fromType = "";
    private String inStr = "";

    public ChoosePeopleAdapter(List<AddPeopleBean.AddPeopleData> peopleDataList,Context context,
                               OnClickChoosePeopleItemListener onClickChoosePeopleItemListener,String fromType,String inStr) {
        this.peopleDataList = peopleDataList;
        this.context = context;
        this.onClickChoosePeopleItemListener = onClickChoosePeopleItemListener;
        this.fromType = fromType;
        this.inStr = inStr;
        if (peopleDataList != null && peopleDataList.size() > 0) {
            for (int index = 0; index < peopleDataList.size(); index++) {
                checkMap.put(index ,false);
            }
        }
    }

    @Override
    public ChoosePeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_choose_people_item,null);
        return new ChoosePeopleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChoosePeopleViewHolder holder, final int position) {
        String avatarUrl = peopleDataList.get(position).getAvatarUrl();
        // With a missing or empty avatar URL, a text badge replaces the image. One- or
        // two-character names appear whole and longer ones by their last two characters, so ABCD
        // gives CD. An empty name sets no badge text.
        if (avatarUrl == null || avatarUrl.equals("")) {
            holder.mImage.setVisibility(View.GONE);
            holder.nameIv2.setVisibility(View.VISIBLE);
            String name = peopleDataList.get(position).getName();
            if (name.length() == 1) {
                holder.nameIv2.setText(name.substring(0, 1));
            } else if (name.length() == 2) {
                holder.nameIv2.setText(name.substring(0, 2));
            } else if (name.length() > 2) {
                holder.nameIv2.setText(name.substring(name.length() - 2, name.length()));
            }
        } else {
            holder.mImage.setVisibility(View.VISIBLE);
            holder.nameIv2.setVisibility(View.GONE);
            Glide.with(context).load(avatarUrl).into(holder.mImage);
        }

        // Any inStr value other than these two leaves mDept's visibility as it was from the view's
        // last bind.
        if (inStr.equals("SearchPeopleActivity")) {
            holder.mDept.setVisibility(View.VISIBLE);
            holder.mDept.setText(peopleDataList.get(position).getDeptName());
        } else if (inStr.equals("ChoosePeopleActivity")) {
            holder.mDept.setVisibility(View.GONE);
        }

        holder.mName.setText(peopleDataList.get(position).getName());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChoosePeopleItemListener.onClickChoosePeopleItem(position,fromType);
            }
        });

        // The new listener is set before setChecked so that, on a recycled view, the restore
        // writes to this position. When the restored state differs from the view's current state,
        // the listener fires during binding, stores the same value again and calls
        // onClickCheckBoxItem.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    checkMap.put(position,true);
                    // The contains check keeps each index once. Because the elements are String,
                    // the remove below uses remove(Object) and drops the value, not an element by
                    // index.
                    if(!hasCheckPosition.contains(String.valueOf(position))){
                        hasCheckPosition.add(String.valueOf(position));
                    }
                }else{
                    checkMap.put(position,false);
                    if(hasCheckPosition.contains(String.valueOf(position))){
                        hasCheckPosition.remove(String.valueOf(position));
                    }
                }
                onClickChoosePeopleItemListener.onClickCheckBoxItem(position,fromType);
            }
        });
        holder.mCheckBox.setChecked(checkMap.get(position));
    }

    @Override
    public int getItemCount() {
        return peopleDataList.size();
    }

    class ChoosePeopleViewHolder extends RecyclerView.ViewHolder{
        CheckBox mCheckBox;
        TextView mName;
        RoundImageView mImage;
        LinearLayout itemLayout;
        TextView nameIv2;
        TextView mDept;

        public ChoosePeopleViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout)view.findViewById(R.id.itemLayout);
            mCheckBox = (CheckBox)view.findViewById(R.id.mCheckBox);
            mName = (TextView)view.findViewById(R.id.mName);
            mDept = (TextView)view.findViewById(R.id.mDept);
            mImage = (RoundImageView)view.findViewById(R.id.mImage);
            nameIv2 = (TextView)view.findViewById(R.id.nameIv2);
        }
    }

    public List<String> getHasCheckPosition(){
        return hasCheckPosition;
    }

    public void setHasCheckPosition(List<String> checkPosition){
        hasCheckPosition = checkPosition;
    }


}
