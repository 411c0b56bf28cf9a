/*
 * Holds paging numbers, an int status and a start and end time, all fixed by the constructor with
 * no accessors.
 */
package braveto.ducha.entity;

public class DuBanListBean {
    private int pageNo;
    private int pageSize;
    private int status;
    private String startTime;
    private String endTime;

    /**
     * pageNo and pageSize are stored as given; zero or negative values are not rejected here.
     */
    public DuBanListBean(int pageNo, int pageSize, int status, String startTime, String endTime) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
