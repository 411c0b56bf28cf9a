/*
 * Renders people entries as cells with a photo or a short name badge, a name, and a delete button,
 * and renders one placeholder entry as an add tile instead. Delete clicks go to the listener given
 * at construction together with the position and the fromStr tag, so one listener can serve
 * several adapters and tell them apart. fromStr "3" also selects the white variant of the add
 * icon. The caller's list is held directly.
 */
package braveto.ducha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.inter_face.DeletePeopleItemListener;
import braveto.ducha.utils.RoundImageView;

public class AddPeopleAdapter extends BaseAdapter {

    private Context context;
    private List<AddPeopleBean.AddPeopleData> addPeopleData = new ArrayList<>();
    /**
     * Passed back unchanged with each delete click; getView checks it only against "3".
     */
    private String fromStr = "";
    private DeletePeopleItemListener deletePeopleItemListener;

    public AddPeopleAdapter(Context context, List<AddPeopleBean.AddPeopleData> list,
                            DeletePeopleItemListener deletePeopleItemListener, String fromStr) {
        this.context = context;
        this.addPeopleData = list;
        this.deletePeopleItemListener = deletePeopleItemListener;
        this.fromStr = fromStr;
    }

    @Override
    public int getCount() {
        return addPeopleData.size();
    }

    @Override
    public Object getItem(int position) {
        return addPeopleData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Rows are recycled, so both branches below set the visibility of every view again rather
        // than relying on the inflated defaults.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.add_people_item, null);
            vh.deleteIv = (ImageView) convertView.findViewById(R.id.deleteIv);
            vh.mIv = (RoundImageView) convertView.findViewById(R.id.mIv);
            vh.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            vh.nameIv2 = (TextView) convertView.findViewById(R.id.nameIv2);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String name = addPeopleData.get(position).getName();
        // An exact match on this fixed name marks the placeholder: it hides the name and delete
        // button and shows the add icon in mIv.
        if (name.equals("当前无数据")) {
            vh.mIv.setVisibility(View.VISIBLE);
            vh.nameIv2.setVisibility(View.GONE);
            vh.deleteIv.setVisibility(View.INVISIBLE);
            vh.nameTv.setVisibility(View.INVISIBLE);
            if (fromStr.equals("3")) {
                Glide.with(context).load(R.mipmap.add_zhusongren_white).into(vh.mIv);
            } else {
                Glide.with(context).load(R.mipmap.add_zhusongren).into(vh.mIv);
            }
        } else {
            vh.deleteIv.setVisibility(View.VISIBLE);
            vh.nameTv.setVisibility(View.VISIBLE);
            vh.nameTv.setText(name);
            String imgUrl = addPeopleData.get(position).getAvatarUrl();
            // Without an avatar URL, nameIv2 shows a badge: a name of one or two characters is
            // shown whole, and a longer one by its last two characters, so "Alexander" gives "er".
            if (imgUrl == null || imgUrl.equals("")) {//为空，显示姓名
                vh.mIv.setVisibility(View.GONE);
                vh.nameIv2.setVisibility(View.VISIBLE);
                if (name.length() == 1) {
                    vh.nameIv2.setText(name.substring(0, 1));
                } else if (name.length() == 2) {
                    vh.nameIv2.setText(name.substring(0, 2));
                } else if (name.length() > 2) {
                    vh.nameIv2.setText(name.substring(name.length() - 2, name.length()));
                }
            } else {//显示照片
                vh.mIv.setVisibility(View.VISIBLE);
                vh.nameIv2.setVisibility(View.GONE);
                // Glide replaces any earlier request on the same ImageView, so a recycled cell
                // shows this person's photo once it loads.
                Glide.with(context).load(imgUrl).into(vh.mIv);
            }
            // position and fromStr are captured per bind, so the listener reports the entry this
            // row currently shows; this adapter never removes the entry itself.
            vh.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deletePeopleItemListener.deletePeopleItem(position, fromStr);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        RoundImageView mIv;
        TextView nameIv2;
        ImageView deleteIv;
        TextView nameTv;
    }
}
