/*
 * Single callback reporting the position of a clicked learn item.
 */
package braveto.ducha.inter_face;

public interface OnClickLearnItemListener {
    public void onClickLearnItem(int position);
}
