/*
 * Same paging, status and time fields as DuBanListBean, plus a webOver string, all set only by the
 * constructor.
 */
package braveto.ducha.entity;

public class DuBanListBean2 {
    private int pageNo;
    private int pageSize;
    private int status;
    private String startTime;
    private String endTime;
    private String webOver;

    /**
     * webOver is the last parameter; every value is stored unchecked.
     */
    public DuBanListBean2(int pageNo, int pageSize, int status, String startTime, String endTime, String webOver) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.webOver = webOver;
    }
}
