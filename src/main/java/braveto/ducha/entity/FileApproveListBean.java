/*
 * Holds pageNo, pageSize and title, with paging kept as strings, unlike the int paging of
 * DuBanListBean.
 */
package braveto.ducha.entity;

public class FileApproveListBean {
    private String pageNo;
    private String pageSize;
    private String title;

    public FileApproveListBean(String pageNo, String pageSize, String title) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.title = title;
    }
}
