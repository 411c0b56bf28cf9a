/*
 * Single callback handing over the clicked search result's data object.
 */
package braveto.ducha.inter_face;

import braveto.ducha.entity.SearchTaskBean;

public interface OnClickMainSearchItemListener {
    public void onClickMainSearchItem(SearchTaskBean.SearchTaskData mSearchTaskData);
}
