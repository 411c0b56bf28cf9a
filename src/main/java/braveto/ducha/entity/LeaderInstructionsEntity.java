/*
 * Holds paging values and an optional user id; the two-argument constructor leaves userId null,
 * and the three-argument one sets it.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 * 领导指示请求实体类
 */
public class LeaderInstructionsEntity {

    /**
     * 页码
     */
    private int pageNo;
    /**
     * 页大小
     */
    private int pageSize;

    /**
     * Page values are stored unchecked, so zero or negative numbers pass through.
     */
    public LeaderInstructionsEntity(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public LeaderInstructionsEntity(int pageNo, int pageSize, String userId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.userId = userId;
    }

    /**
     * 用户id
     */
    private String userId;
}
