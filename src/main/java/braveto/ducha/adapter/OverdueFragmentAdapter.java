/*
 * Supplies rows for a ListView-style list of to-do items, picking which fields to show from a
 * source name given at construction. getView reuses each row's child views through a holder stored
 * in the view's tag, then sets the urgent and extension icons, the title and a time. It next
 * derives a type code string from the item's status fields; a code from "1" to "20" picks a
 * background, label text and text colour for the left label, while a null or empty code hides the
 * label. A source name that matches none of the literal names compared in getView gets the default
 * fields throughout.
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
import braveto.ducha.entity.NeedDoBean;

public class OverdueFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<NeedDoBean> needDoBeans = new ArrayList<>();
    /**
     * Compared by equals against "NeedToDoFragment", "MyFinishActivity" and
     * "FileApproveListFragment" in every getView call, so the constructor argument must not be
     * null; any other value selects the default branches.
     */
    private String fromString = "";

    public OverdueFragmentAdapter(Context context, List<NeedDoBean> needDoBeans, String string) {
        this.context = context;
        this.needDoBeans = needDoBeans;
        this.fromString = string;
    }

    @Override
    public int getCount() {
        return needDoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return needDoBeans.get(position);
    }

    /**
     * The id is just the position, so ids shift whenever items are inserted or removed before a
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout once and caches its child views in the tag; a recycled row
        // takes the holder back from the tag. Because a recycled row keeps the previous item's
        // state, every property set below is set on both paths of its condition, as with each
        // icon's VISIBLE or GONE.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.overdue_fragment_item, null);
            viewHolder.leftLayout = (RelativeLayout) view.findViewById(R.id.leftLayout);
            viewHolder.leftTv = (TextView) view.findViewById(R.id.leftTv);
            viewHolder.titleTv = (TextView) view.findViewById(R.id.titleTv);
            viewHolder.timeTv = (TextView) view.findViewById(R.id.timeTv);
            viewHolder.upStatusTv = (TextView) view.findViewById(R.id.upStatusTv);
            viewHolder.jiIv = (ImageView) view.findViewById(R.id.jiIv);
            viewHolder.yanIv = (ImageView) view.findViewById(R.id.yanIv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The urgent icon shows only when the urgent field equals "Y" exactly; null, lowercase or
        // any other value hides it.
        if (needDoBeans.get(position).getUrgent() != null && needDoBeans.get(position).getUrgent().equals("Y")) {
            viewHolder.jiIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.jiIv.setVisibility(View.GONE);
        }
        // The extension icon shows only for an extension value of 1; every other number hides it.
        if (needDoBeans.get(position).getExtension() == 1) {
            viewHolder.yanIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.yanIv.setVisibility(View.GONE);
        }
        viewHolder.titleTv.setText(needDoBeans.get(position).getTitleName());
        // The "NeedToDoFragment" source shows the start time; every other source shows the
        // creation time.
        if (fromString.equals("NeedToDoFragment")) {
            viewHolder.timeTv.setText(needDoBeans.get(position).getStartTime());
        } else {
            viewHolder.timeTv.setText(needDoBeans.get(position).getCreateTime());
        }
        // Both branches overwrite the 0 default: "MyFinishActivity" reads the reference status and
        // every other source reads the plain status.
        int statusCode = 0;
        if(fromString.equals("MyFinishActivity")){
            statusCode = needDoBeans.get(position).getReferenceStatus();
        }else{
            statusCode = needDoBeans.get(position).getStatus();
        }
        // The code stays empty unless a branch below fills it. For "FileApproveListFragment" it is
        // the plain status as text, so a status of 3 gives "3". Otherwise status 2 takes the
        // content type, status 3 takes the result (the reference result for "MyFinishActivity"),
        // and any other status leaves the code empty, which hides the label.
        String toDealType = "";
        if (fromString.equals("FileApproveListFragment")) {
            toDealType = String.valueOf(needDoBeans.get(position).getStatus());
        } else {
            switch (statusCode) {
                case 2:
                    toDealType = needDoBeans.get(position).getContentType();
                    break;
                case 3:
                    if(fromString.equals("MyFinishActivity")){
                        toDealType = needDoBeans.get(position).getReferenceResult();
                    }else{
                        toDealType = needDoBeans.get(position).getResult();
                    }
                    break;
            }
        }
        // Null is checked before equals so a missing content type or result also falls to the
        // hiding branch.
        if (toDealType != null && !toDealType.equals("")) {
            // a recycled row may have had the label hidden
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            // The string switch matches codes by equals, so " 3" or "03" match no case; a code
            // outside "1" to "20" still makes the label visible but leaves whatever background,
            // text and colour the view already holds. Several codes share a background, e.g. 2, 6,
            // 11, 17, 18 and 19 all use yuqi_bg1, so only the label text tells them apart.
            switch (toDealType) {
                case "1":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg2));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_1));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_1));
                    break;
                case "2":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_2));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_2));
                    break;
                case "3":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_3));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_3));
                    break;
                // Codes 4, 5 and 16 share the yuqi_bg5 background and differ in text and colour.
                case "4":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg5));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_4));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_4));
                    break;
                case "5":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg5));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_5));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_5));
                    break;
                case "6":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_6));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_6));
                    break;
                case "7":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_7));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_3));
                    break;
                case "8":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_8));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_8));
                    break;
                case "9":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_9));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_9));
                    break;
                case "10":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg2));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_10));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_10));
                    break;
                case "11":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_11));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_11));
                    break;
                // Codes 12 and 13 are the only ones using the yuqi_bg0 background.
                case "12":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg0));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_12));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_12));
                    break;
                case "13":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg0));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_13));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_13));
                    break;
                case "14":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg3));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_14));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_14));
                    break;
                case "15":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg2));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_15));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_15));
                    break;
                case "16":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg5));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_16));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_16));
                    break;
                case "17":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_17));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_17));
                    break;
                case "18":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_18));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_18));
                    break;
                case "19":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg1));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_19));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_19));
                    break;
                case "20":
                    viewHolder.leftLayout.setBackground(context.getResources().getDrawable(R.drawable.yuqi_bg2));
                    viewHolder.leftTv.setText(context.getResources().getString(R.string.type_name_20));
                    viewHolder.leftTv.setTextColor(context.getResources().getColor(R.color.task_type_color_20));
                    break;
            }
        } else {
            // The status text view is hidden here along with the label; a later row with a code
            // shows the label again through the branch above.
            viewHolder.leftLayout.setVisibility(View.GONE);
            viewHolder.upStatusTv.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the child views found once per inflated row, so scrolling reuses them instead of
     * searching the view tree on every getView call.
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
