/*
 * Shows a fixed set of entries built from two parallel arrays, one of image resource ids and one
 * of labels. A tap reports the entry's position to the listener given at construction, and the
 * listener decides what to open.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braveto.ducha.R;
import braveto.ducha.inter_face.OnClickMainRecyItemListener;

public class MainRecyAdapter extends RecyclerView.Adapter<MainRecyAdapter.MainRecyclerViewViewHolder> {

    /**
     * Parallel to nameList, so index i holds the image for label i. It must be at least as long as
     * nameList, because the row count comes from nameList alone.
     */
    private int[] picList;
    private String[] nameList;
    /**
     * This field is public, so other code can replace the tap listener after construction. Each
     * tap reads the field at that moment and uses whichever listener is set then.
     */
    public OnClickMainRecyItemListener onClickMainRecyItemListener;
    private Context context;

    public MainRecyAdapter(String[] nameList,int[] picList, Context context, OnClickMainRecyItemListener onClickMainRecyItemListener) {
        this.nameList = nameList;
        this.picList = picList;
        this.context = context;
        this.onClickMainRecyItemListener = onClickMainRecyItemListener;
    }

    @Override
    public MainRecyclerViewViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_main_recy, null);
        return new MainRecyclerViewViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MainRecyclerViewViewHolder holder, final int position) {

        holder.mPicIv.setImageResource(picList[position]);
        holder.mNameTv.setText(nameList[position]);
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickMainRecyItemListener.onClickMainRecyItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // For example, three names and three pictures give three rows. If picList has five
        // entries, its last two images are never shown.
        return nameList.length;
    }

    class MainRecyclerViewViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout allLayout;
        ImageView mPicIv;
        TextView mNameTv;

        public MainRecyclerViewViewHolder(View view) {
            super(view);
            allLayout = (RelativeLayout) view.findViewById(R.id.allLayout);
            mPicIv = (ImageView) view.findViewById(R.id.mPicIv);
            mNameTv = (TextView) view.findViewById(R.id.mNameTv);
        }
    }
}
