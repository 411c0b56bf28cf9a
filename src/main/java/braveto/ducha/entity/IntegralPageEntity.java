/*
 * Bundles a month, a department-ids string and int paging values into one request object; the
 * constructor stores them unchecked, so zero or negative page values pass through.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 * 部门成员积分排名请求实体类
 */
public class IntegralPageEntity {
    /**
     * 月份
     */
    private String month;

    /**
     * 部门
     */
    private String deptIds;

    /**
     * 页码
     */
    private int pageNo;

    /**
     * 页大小
     */
    private int pageSize;

    public IntegralPageEntity(String month, String deptIds, int pageNo, int pageSize) {
        this.month = month;
        this.deptIds = deptIds;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
