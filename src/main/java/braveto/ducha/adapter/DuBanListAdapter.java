/*
 * Binds a list of entries to rows of the duban_list_item layout for an AdapterView. Each row shows
 * the entry's title and creation time. It also shows an urgent icon when the urgent flag is "Y"
 * and an extension icon when the extension value is 1. A coloured badge takes its background, text
 * and text colour from the entry's label code. Rows are recycled through a ViewHolder kept in the
 * view's tag, so getView sets or resets each shown field on every call, and the list it reads is
 * the caller's own list.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.DuBanListEntity;

public class DuBanListAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, but the constructor always replaces it with the caller's list, so
     * the list passed in must not be null or getCount will throw.
     */
    private List<DuBanListEntity.DuBanListData.DuBanListItems> items = new ArrayList<>();
    /**
     * Used to inflate rows and to look up the badge drawables, strings and colours.
     */
    private Context context;

    /**
     * Keeps both arguments as given and does not copy the list, so adding to or clearing the
     * caller's list changes what the adapter shows once notifyDataSetChanged is called.
     */
    public DuBanListAdapter(Context context, List<DuBanListEntity.DuBanListData.DuBanListItems> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an entry when the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the findViewById lookups happen only when no recycled row is offered; a
        // recycled row brings its holder back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the returned view is not attached here; the AdapterView
            // adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.duban_list_item, null);
            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.leftLayout);
            holder.leftTv = (TextView) convertView.findViewById(R.id.leftTv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            holder.upStatusTv = (TextView) convertView.findViewById(R.id.upStatusTv);
            holder.jiIv = (ImageView) convertView.findViewById(R.id.jiIv);
            holder.yanIv = (ImageView) convertView.findViewById(R.id.yanIv);
            // Storing the holder in the tag is what lets the else branch skip the lookups; every
            // row this adapter hands out carries such a tag, so the cast below holds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each field is read from items.get(position) afresh; position is expected to lie in 0 to
        // getCount() minus 1, as the AdapterView supplies it.
        String isJi = items.get(position).getUrgent();

        // Only the exact string "Y" shows the icon; null, "" or "y" hide it. Both branches set
        // visibility because a recycled row may still show the icon from its last entry.
        if (isJi != null && isJi.equals("Y")) {//加急
            holder.jiIv.setVisibility(View.VISIBLE);
        } else {
            holder.jiIv.setVisibility(View.GONE);
        }

        // Only an extension value of exactly 1 shows the icon; 0 or 2 hide it.
        if (items.get(position).getExtension() == 1) {//延期
            holder.yanIv.setVisibility(View.VISIBLE);
        } else {
            holder.yanIv.setVisibility(View.GONE);
        }

        // Set on every call so a recycled row never keeps an old title.
        holder.titleTv.setText(items.get(position).getTitle());
        String timeStr = items.get(position).getCreateTime();
        // A null time clears the text, so a recycled row does not show the previous item's time.
        if (timeStr != null) {
            holder.timeTv.setText(timeStr);
        } else {
            holder.timeTv.setText("");
        }

        String upStatus = items.get(position).getStatus();

        final String tpyeCode = items.get(position).getLabel();
        // Example: label "3" gives a visible badge with yuqi_bg3, type_name_3 and
        // task_type_color_3, while a null or "" label goes to the else branch.
        if (tpyeCode != null && !tpyeCode.equals("")) {
            // Made visible before the switch because a recycled row may have had its badge hidden
            // by an earlier entry; the default case hides it again.
            holder.leftLayout.setVisibility(View.VISIBLE);
            // Codes outside "1" to "20" match no case and hide the badge, as a missing label does.
            switch (tpyeCode) {
                // Matching is exact string equality, so "03" or "3 " do not match "3" and end in
                // the default case.
                case "1":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg2));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_1));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_1));
                    break;
                // Several codes share a background: "1", "10", "15" and "20" all use yuqi_bg2, and
                // "2", "6", "11", "17", "18" and "19" use yuqi_bg1. Each case sets all three of
                // background, text and colour, so a recycled row keeps none of its previous badge.
                case "2":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_2));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_2));
                    break;
                case "3":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_3));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_3));
                    break;
                case "4":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg5));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_4));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_4));
                    break;
                case "5":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg5));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_5));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_5));
                    break;
                case "6":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_6));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_6));
                    break;
                case "7":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_7));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_3));
                    break;
                case "8":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_8));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_8));
                    break;
                case "9":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_9));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_9));
                    break;
                // Compared as whole strings, "10" never falls into case "1".
                case "10":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg2));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_10));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_10));
                    break;
                case "11":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_11));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_11));
                    break;
                case "12":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg0));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_12));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_12));
                    break;
                case "13":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg0));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_13));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_13));
                    break;
                case "14":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_14));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_14));
                    break;
                case "15":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg2));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_15));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_15));
                    break;
                case "16":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg5));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_16));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_16));
                    break;
                case "17":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_17));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_17));
                    break;
                case "18":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_18));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_18));
                    break;
                case "19":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_19));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_19));
                    break;
                case "20":
                    holder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg2));
                    holder.leftTv.setText(context.getResources().getString(R.string.type_name_20));
                    holder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_20));
                    break;
                default:
                    holder.leftLayout.setVisibility(View.GONE);
                    break;
            }
        } else {
            // A null or empty label hides both the badge and the status text view.
            holder.leftLayout.setVisibility(View.GONE);
            holder.upStatusTv.setVisibility(View.GONE);
        }
        // The same view, freshly inflated or recycled, is returned with all fields bound.
        return convertView;
    }

    /**
     * Holds the row's child views so the lookups run once per inflated row; being a non-static
     * inner class, each holder also keeps a reference to this adapter.
     */
    private class ViewHolder {
        private RelativeLayout leftLayout;
        private TextView leftTv;
        private TextView titleTv;
        private TextView timeTv;
        private TextView upStatusTv;
        private ImageView jiIv;
        private ImageView yanIv;
    }
}
