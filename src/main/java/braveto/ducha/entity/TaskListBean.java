package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 * 任务列表实体类
 */
public class TaskListBean {

    /**
     * 查询类型
     * 1 已完成
     * 2 待加强
     * 3 已退回
     * 4 待处置
     */
    private Integer status;
    /** 页码*/
    private int pageNo;

    /** 页面大小*/
    private int pageSize;
    /**
     * 任务名称
     */
    private String title;

    /**
     * status is an Integer, so null is allowed. Otherwise it is 1 completed, 2 needs
     * strengthening, 3 returned, or 4 awaiting handling. The paging fields are always-sent ints.
     */
    public TaskListBean(Integer status, int pageNo, int pageSize, String title) {
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.title = title;
    }
}
