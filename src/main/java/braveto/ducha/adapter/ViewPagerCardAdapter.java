/*
 * Adapts a list of card records to a view pager, with the page count following the list size.
 * Pages are matched to their keys by identity in isViewFromObject, so a page's key object has to
 * be the page view itself. destroyItem casts the key to a View and removes it from the container.
 */
package braveto.ducha.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import braveto.ducha.entity.CardInfoBean;
import braveto.ducha.inter_face.OnClickPagerItemListener;

public class ViewPagerCardAdapter extends PagerAdapter {

    private List<CardInfoBean.CardInfoData> cardInfoList = new ArrayList<>();
    private Context context;
    private OnClickPagerItemListener onClickPagerItemListener;


    public ViewPagerCardAdapter(Context context,List<CardInfoBean.CardInfoData> cardInfoList,
                                OnClickPagerItemListener onClickPagerItemListener){
        this.context=context;
        this.cardInfoList=cardInfoList;
        this.onClickPagerItemListener=onClickPagerItemListener;
    }

    @Override
    public int getCount() {
        return cardInfoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast throws ClassCastException if a page key is not a View.
        container.removeView((View)object);
    }

}
