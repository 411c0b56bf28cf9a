/*
 * Supplies one freshly inflated row per Notice, showing its title, for NoticeView to load into its
 * flipper. getCount and getView both read the list passed to the constructor.
 */
package braveto.ducha.widget.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import braveto.ducha.R;
import braveto.ducha.entity.Notice;

/**
 * 滚动公告的每一条：公告标题
 */
public class NoticeAdapter {

    private List<Notice> noticeList;
    private Context context;

    public NoticeAdapter(List<Notice> noticeList, Context context) {
        this.noticeList = noticeList;
        this.context = context;
    }

    public int getCount() {
        return noticeList.size();
    }

    public View getView(int position, ViewGroup parent) {
        // A new row is inflated on every call; attachToRoot false leaves adding the view to the
        // caller.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
        TextView noticeTitleTv = (TextView) view.findViewById(R.id.noticeTitleTv);
        noticeTitleTv.setText(noticeList.get(position).getTitle());
        return view;
    }
}
