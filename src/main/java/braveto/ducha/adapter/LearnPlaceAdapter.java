/*
 * Binds a list of learning file records to RecyclerView rows. Each row shows the file name, the
 * creation time and an icon picked from the file extension. The adapter keeps the caller's list
 * reference, so it reads the list as it stands whenever a row is bound or counted. A row tap hands
 * only its position back to the listener given at construction, and the listener looks up the
 * record itself.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.LeanPlaceBean;
import braveto.ducha.inter_face.OnClickLearnItemListener;

public class LearnPlaceAdapter extends RecyclerView.Adapter<LearnPlaceAdapter.LearnPlaceViewHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so a null argument makes
     * getItemCount throw.
     */
    private List<LeanPlaceBean.LeanPlaceData> studyFileDataList = new ArrayList<>();
    private OnClickLearnItemListener onClickLearnItemListener;

    public LearnPlaceAdapter(Context context, List<LeanPlaceBean.LeanPlaceData> studyFileDataList, OnClickLearnItemListener onClickLearnItemListener) {
        this.context = context;
        this.studyFileDataList = studyFileDataList;
        this.onClickLearnItemListener = onClickLearnItemListener;
    }

    @Override
    public LearnPlaceViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        // The view type argument is ignored, since every row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.study_file_layout, null);

        return new LearnPlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LearnPlaceViewHolder holder, final int position) {

        holder.titleName.setText(studyFileDataList.get(position).getFileName());
        holder.createTime.setText(studyFileDataList.get(position).getCreateTime());

        // getFileType must not be null, since equals is called on it directly. Only lowercase
        // extensions are matched, so "PDF" gets the word icon of the last branch.
        String type = studyFileDataList.get(position).getFileType();
        if(type.equals("pdf")){
            holder.iconIv.setImageResource(R.mipmap.icon_pdf);
        }else if(type.equals("doc") || type.equals("docx")){
            holder.iconIv.setImageResource(R.mipmap.icon_word);
        }else if(type.equals("xls") || type.equals("xlsx")){
            holder.iconIv.setImageResource(R.mipmap.icon_excel);
        }else if(type.equals("ppt") || type.equals("pptx")){
            holder.iconIv.setImageResource(R.mipmap.icon_ppt);
        }else{
            holder.iconIv.setImageResource(R.mipmap.icon_word);
        }

        // The click handler captures the position from this bind. If items move without a rebind,
        // a tap reports the position the row had when it was last bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLearnItemListener.onClickLearnItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return studyFileDataList.size();
    }

    /**
     * Holds the four child views, looked up once when a row is inflated, so that binding does no
     * repeated findViewById.
     */
    class LearnPlaceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView iconIv;
        TextView titleName;
        TextView createTime;

        public LearnPlaceViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
            iconIv = (ImageView) view.findViewById(R.id.iconIv);
            titleName = (TextView) view.findViewById(R.id.titleName);
            createTime = (TextView) view.findViewById(R.id.createTime);
        }
    }

}
