/*
 * Single callback reporting the position of a clicked main list item.
 */
package braveto.ducha.inter_face;

public interface OnClickMainRecyItemListener {
    public void onClickMainRecyItem(int position);
}
