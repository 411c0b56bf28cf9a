/*
 * Callbacks for deleting the item at a position or adding a new one.
 */
package braveto.ducha.inter_face;

public interface OnClickDuChaItemListener {
    public void onClickDeleteItem(int position);
    public void onClickAddItem();
}
