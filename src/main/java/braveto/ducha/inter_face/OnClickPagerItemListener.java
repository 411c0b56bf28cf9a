/*
 * Single callback reporting the position of a clicked pager item.
 */
package braveto.ducha.inter_face;

public interface OnClickPagerItemListener {
    public void onClickPagerItem(int position);
}
