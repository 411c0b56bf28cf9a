/*
 * Callbacks for an item click with flow id, or a checkbox's string state.
 */
package braveto.ducha.inter_face;

/**
 * 点击事件选择人员的监听器
 */

public interface OnClickChoosePeopleItemListener {
     void onClickChoosePeopleItem(int position, String flowId);
    void onClickCheckBoxItem(int position, String isCheck);
}
