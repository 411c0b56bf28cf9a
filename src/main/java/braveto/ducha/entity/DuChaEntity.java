/*
 * Holds four strings, status, title, categoryId and recUserIds, with two int paging values, all
 * set only by the constructor.
 */
package braveto.ducha.entity;

public class DuChaEntity {
    private String status;
    private String title;
    private String categoryId;
    private String recUserIds;
    private int pageNo;
    private int pageSize;

    /**
     * status is a String here but an int in DuBanListBean; in both classes the paging values come
     * in the same relative order, pageNo before pageSize.
     */
    public DuChaEntity(String status, String title, String categoryId, String recUserIds, int pageNo, int pageSize) {
        this.status = status;
        this.title = title;
        this.categoryId = categoryId;
        this.recUserIds = recUserIds;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
