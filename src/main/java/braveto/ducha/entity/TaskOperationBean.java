/*
 * Carries parameters for a task operation, filled by one of two constructors whose field groups
 * overlap only on taskId. The six-argument form sets the flow and report ids plus a comment; the
 * ten-argument form sets the supplementing fields, including status, opinion, images, the next
 * user, attachments and the extension time. Fields a constructor does not set stay null, and no
 * accessor reads any of them back.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * @package braveto.ducha.entity
 *
 * 任务操作实体类
 */
public class TaskOperationBean {

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 业务ID  一般是任务详情的main_task_id
     */
    private String businessKey;

    /**
     * 意见
     */
    private String comment;

    /**
     * 流程实例ID 一般是任务详情的process_task_id
     */
    private String processInstanceId;

    /**
     * 上报Id
     */
    private String upReportId;

    /**
     * 任务领导的Id
     */
    private String workLineId;

    /**
     *   0A补充此项 需要workId  和  自己的id
     */
    private String workId;

    /**
     *   0是通过  1是补充
     */
    private String status;

    /**
     * 补充内容
     */
    private String opinion;

    /**
     * 业务ID，任务的main_task_id
     */
    private String businessId;

    /**
     * 业务key
     */
    private String processKey;

    /**
     * 图片
     */
    private String images;

    /**
     * 下一处理人id
     */
    private String nextUserId;

    /**
     * 附件
     */
    private List<FileAffixBean> affixVOList;

    /**
     * 延期时间
     */
    private String extensionTime;

    /**
     * Leaves status, opinion, the attachment list and the other second-group fields null.
     */
    public TaskOperationBean(String taskId, String businessKey, String comment, String processInstanceId, String upReportId, String workLineId) {
        this.taskId = taskId;
        this.businessKey = businessKey;
        this.comment = comment;
        this.processInstanceId = processInstanceId;
        this.upReportId = upReportId;
        this.workLineId = workLineId;
    }

    /**
     * Leaves businessKey, comment, processInstanceId, upReportId and workLineId null; the
     * attachment list is kept by reference, not copied.
     */
    public TaskOperationBean(String workId, String taskId, String status, String opinion, String businessId, String processKey, String images, String nextUserId,List<FileAffixBean> affixVOList,String extensionTime) {
        this.workId = workId;
        this.taskId = taskId;
        this.status = status;
        this.opinion = opinion;
        this.businessId = businessId;
        this.processKey = processKey;
        this.images = images;
        this.nextUserId = nextUserId;
        this.affixVOList = affixVOList;
        this.extensionTime = extensionTime;
    }
}
