/*
 * Shows a list of notice items as RecyclerView rows, each with a shortened title, the start of its
 * send time and its sender, and reports a tap on a row to the supplied listener with that row's
 * position. The constructor keeps the caller's list itself, so the row count and bound values
 * follow whatever that list holds when the RecyclerView asks.
 */
package braveto.ducha.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.NoticeDataBean;
import braveto.ducha.inter_face.OnClickLearnItemListener;

public class NoticeInfoAdapter extends RecyclerView.Adapter<NoticeInfoAdapter.NoticeInfoViewHolder> {
    private Context context;
    /**
     * The empty list is only a default; the constructor replaces it with the caller's list, which
     * must not be null because getItemCount calls size on it.
     */
    private List<NoticeDataBean.NoticeDataItems> itemList = new ArrayList<>();
    private OnClickLearnItemListener onClickLearnItemListener;

    public NoticeInfoAdapter(Context context, List<NoticeDataBean.NoticeDataItems> itemList, OnClickLearnItemListener onClickLearnItemListener) {
        this.context = context;
        this.itemList = itemList;
        this.onClickLearnItemListener = onClickLearnItemListener;
    }

    @Override
    public NoticeInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflater does not build layout params for the row root from its
        // XML layout attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_notice, null);
        final NoticeInfoViewHolder holder = new NoticeInfoViewHolder(view);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(NoticeInfoViewHolder holder, final int position) {
        String onItemTitle = itemList.get(position).getTitle();
        // A title over 40 characters keeps its first 40 plus an ellipsis, so a 55-character title
        // shows as 43 characters; null or shorter titles are set as they are.
        if (onItemTitle != null && onItemTitle.length() > 40) {
            holder.itemTitle.setText(onItemTitle.substring(0, 40) + "...");
        } else {
            holder.itemTitle.setText(onItemTitle);
        }
        String onItemTime = itemList.get(position).getSendTime();
        // Only the first ten characters of a longer send time are kept, so a 19-character time
        // string shows its first ten.
        if (onItemTime != null && onItemTime.length() > 10) {
            holder.itemTime.setText(onItemTime.substring(0, 10));
        } else {
            holder.itemTime.setText(onItemTime);
        }
        holder.itemAddress.setText(itemList.get(position).getSender());
        // The click listener is rebuilt on every bind and reports the position captured at that
        // bind.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLearnItemListener.onClickLearnItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class NoticeInfoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        TextView itemTitle;
        TextView itemTime;
        TextView itemAddress;

        public NoticeInfoViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
            itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            itemTime = (TextView) view.findViewById(R.id.itemTime);
            itemAddress = (TextView) view.findViewById(R.id.itemAddress);
        }
    }
}
