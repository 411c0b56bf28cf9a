/*
 * Builds an approval list query from a list type, int paging values and a user id; the constructor
 * stores them unchecked, so a listType outside the values noted on the field still passes through.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 * 待审批，已审批事件 请求实体Bean
 */
public class MatterApproveEntity {
    /**
     * 列表类型
     * todo-待审批         completed-已审批
     */
    private String listType;
    /**
     * 当前页码
     */
    private int pageNo;
    /**
     * 页面显示条数
     */
    private int pageSize;
    /**
     * 用户id
     */
    private String userId;

    public MatterApproveEntity(String listType, int pageNo, int pageSize, String userId) {
        this.listType = listType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.userId = userId;
    }
}
