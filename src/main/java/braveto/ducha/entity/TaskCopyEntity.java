/*
 * Groups four id and status Strings set once by the constructor; all are positional Strings, so
 * the compiler cannot catch arguments passed in the wrong order.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 * 任务路由
 */
public class TaskCopyEntity {
    /**
     * 工作ID
     */
    private String workId;

    /**
     * 任务ID
     */
    private String taskId;

    /**
     * 任务状态
     */
    private String status;

    /**
     * 业务Id
     */
    private String businessId;

    public TaskCopyEntity(String workId, String taskId, String status, String businessId) {
        this.workId = workId;
        this.taskId = taskId;
        this.status = status;
        this.businessId = businessId;
    }
}
