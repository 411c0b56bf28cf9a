/*
 * Shows a list of users, each row with an avatar that Glide loads from the user's URL or, when
 * there is none, a short text badge taken from the name. getView inflates chaosong_layout only for
 * a new row and keeps its views in a ViewHolder tag. It then sets the name and chooses which of
 * the two views is visible for each user.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.TaskDetailsBean;
import braveto.ducha.utils.RoundImageView;

public class ChaoSongAdapter extends BaseAdapter {
    private Context context;
    private List<TaskDetailsBean.TaskDetailsData.CcUserSimple> csUserList = new ArrayList<>();

    public ChaoSongAdapter(Context context,List<TaskDetailsBean.TaskDetailsData.CcUserSimple> csUserList){
        this.context = context;
        this.csUserList = csUserList;
    }
    @Override
    public int getCount() {
        return csUserList.size();
    }

    @Override
    public Object getItem(int position) {
        return csUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.chaosong_layout, null);

            holder.userIv = (RoundImageView) convertView.findViewById(R.id.userIv);
            holder.userName = (TextView) convertView.findViewById(R.id.userName);
            holder.nameIv2 = (TextView) convertView.findViewById(R.id.nameIv2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.userName.setText(csUserList.get(position).getUsername());

        String avatarUrl = csUserList.get(position).getAvatarUrl();
        // Exactly one of userIv and nameIv2 is made visible on every bind, so a recycled row never
        // shows both. A null or empty URL counts as no avatar.
        if(avatarUrl!=null && !avatarUrl.equals("")){
            holder.userIv.setVisibility(View.VISIBLE);
            holder.nameIv2.setVisibility(View.GONE);
            Glide.with(context).load(avatarUrl).into(holder.userIv);

        }else{
            holder.userIv.setVisibility(View.GONE);
            holder.nameIv2.setVisibility(View.VISIBLE);

            String name = csUserList.get(position).getUsername();
            // A one- or two-character name is kept whole, and a longer one keeps its last two
            // characters: "abcd" shows "cd". An empty name leaves the badge text from the recycled
            // row, and a null name throws.
            if(name.length()==1){
                holder.nameIv2.setText(name.substring(0,1));
            }else if(name.length()==2){
                holder.nameIv2.setText(name.substring(0,2));
            }else if(name.length()>2){
                holder.nameIv2.setText(name.substring(name.length()-2,name.length()));
            }
        }
        return convertView;
    }


    class ViewHolder {
        RoundImageView userIv;
        TextView nameIv2;
        TextView userName;
    }
}
