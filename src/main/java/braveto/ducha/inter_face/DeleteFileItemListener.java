/*
 * Callback contract telling a listener which list position to delete.
 */
package braveto.ducha.inter_face;

/**
 * 删除附件的接口
 */

public interface DeleteFileItemListener {
    public void deleteFileItem(int position);
}
