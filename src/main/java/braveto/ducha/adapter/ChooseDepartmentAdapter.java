/*
 * Binds department rows for a RecyclerView, drawing each DepartmentData entry in one of two
 * layouts inside the same inflated item, picked by its type field. The holder caches both layouts,
 * and onBindViewHolder shows one, hides the other, then fills the visible one. A tap on the
 * visible layout reports the bound position to the OnClickLearnItemListener given at construction,
 * so the caller resolves the entry in the same list it passed in.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.ChooseDepartmentBean;
import braveto.ducha.inter_face.OnClickLearnItemListener;
import braveto.ducha.utils.RoundImageView;

/**
 * Description : 督班子 选择部门adapter
 */

public class ChooseDepartmentAdapter extends RecyclerView.Adapter<ChooseDepartmentAdapter.ChooseDepartmentViewHolder>{

    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so the row count and contents follow changes the
     * caller makes to it; the constructor always replaces this empty initial list.
     */
    private List<ChooseDepartmentBean.DepartmentData> departmentData = new ArrayList<>();
    private OnClickLearnItemListener onClickLearnItemListener;

    public ChooseDepartmentAdapter(List<ChooseDepartmentBean.DepartmentData> departmentData,Context context,OnClickLearnItemListener onClickLearnItemListener) {
        this.departmentData = departmentData;
        this.context = context;
        this.onClickLearnItemListener = onClickLearnItemListener;
    }

    @Override
    public ChooseDepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_department_item,null);
        return new ChooseDepartmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChooseDepartmentViewHolder holder, final int position) {
        // A null type leaves the row's views as they were; type "2" selects the avatar-and-name
        // layout, and any other value selects the title-only layout.
        String type = departmentData.get(position).getType();
        if (type != null) {
            if (type.equals("2")) {
                // Both visibilities are set on every bind because holders are recycled and may
                // still show the other layout from an earlier row.
                holder.reportLayout.setVisibility(View.GONE);
                holder.reportLayout2.setVisibility(View.VISIBLE);
                String avatarUrl = departmentData.get(position).getAvatarUrl();
                // With no avatar URL the round image is hidden and a text badge is shown instead.
                // Names of one or two characters appear whole and longer ones by their last two
                // characters, so ABCD gives CD. An empty name sets no badge text.
                if (avatarUrl == null || avatarUrl.equals("")) {
                    holder.mImage.setVisibility(View.GONE);
                    holder.nameIv2.setVisibility(View.VISIBLE);
                    String name = departmentData.get(position).getName();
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
                    // Glide loads the avatar asynchronously into the round image view.
                    Glide.with(context).load(avatarUrl).into(holder.mImage);
                }
                holder.mName.setText(departmentData.get(position).getName());

                // The listener captures the position from this bind and is replaced on each
                // rebind, so a recycled view reports the row it was last bound to.
                holder.reportLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLearnItemListener.onClickLearnItem(position);
                    }
                });
            } else {
                holder.reportLayout.setVisibility(View.VISIBLE);
                holder.reportLayout2.setVisibility(View.GONE);
                holder.titleName.setText(departmentData.get(position).getName());
                holder.reportLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLearnItemListener.onClickLearnItem(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return departmentData.size();
    }

    /**
     * Looks up both alternative layouts and their child views once per inflated item; the fields
     * then stay fixed for the life of the holder.
     */
    class ChooseDepartmentViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout reportLayout;
        TextView titleName;
        RelativeLayout reportLayout2;
        TextView mName;
        TextView nameIv2;
        RoundImageView mImage;

        public ChooseDepartmentViewHolder(View itemView) {
            super(itemView);
            reportLayout = (RelativeLayout)itemView.findViewById(R.id.reportLayout);
            reportLayout2 = (RelativeLayout)itemView.findViewById(R.id.reportLayout2);
            titleName = (TextView)itemView.findViewById(R.id.titleName);
            mName = (TextView)itemView.findViewById(R.id.mName);
            nameIv2 = (TextView)itemView.findViewById(R.id.nameIv2);
            mImage = (RoundImageView)itemView.findViewById(R.id.mImage);
        }
    }
}
