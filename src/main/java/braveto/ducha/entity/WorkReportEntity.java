/*
 * Holds a workLineId and String paging values for a report list query; the constructor stores them
 * unchecked, so non-numeric page text passes through.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 * 上报列表实体类
 */
public class WorkReportEntity {

    /**
     * 工作Id
     */
    private String workLineId;
    /**
     * 当前页码
     */
    private String pageNo;
    /**
     * 页大小
     */
    private String pageSize;


    public WorkReportEntity(String workLineId, String pageNo, String pageSize) {
        this.workLineId = workLineId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
