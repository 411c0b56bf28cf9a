/*
 * Collects every field of a report submission into one object: text fields, a video object, an
 * image string, an attachment list, and recipient, deadline and option strings. The single
 * seventeen-argument constructor is the only way to set them, and no accessor reads them back, so
 * values stay as constructed.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * @package braveto.ducha.entity
 *  发布上报参数
 */
public class ReportCommitParams {

    /**
     * Arguments are positional and mostly Strings, so swapping two, such as recUserIds and
     * ccUserIds, compiles silently; each is stored unchecked, and the video object and attachment
     * list are kept by reference, not copied.
     */
    public ReportCommitParams(String title, String categoryId, String description, VideoFileBean videoVO, String images, List<FileAffixBean> affixVOList, String recUserIds, String ccUserIds, String deadline, String operator, String inspectId, String classified, String reportPeriod, String urgent, String visible, String demand, String taskType) {
        this.title = title;
        this.categoryId = categoryId;
        this.description = description;
        this.videoVO = videoVO;
        this.images = images;
        this.affixVOList = affixVOList;
        this.recUserIds = recUserIds;
        this.ccUserIds = ccUserIds;
        this.deadline = deadline;
        this.operator = operator;
        this.inspectId = inspectId;
        this.classified = classified;
        this.reportPeriod = reportPeriod;
        this.urgent = urgent;
        this.visible = visible;
        this.demand = demand;
        this.taskType = taskType;
    }

    /**
     * 标题
     */
    private String title;
    /**
     * 考核类型
     */
    private String categoryId;
    /**
     * 内容
     */
    private String description;
    /**
     * 视频
     */
    private VideoFileBean videoVO;
    /**
     * 图片
     */
    private String images;
    /**
     * 附件
     */
    private List<FileAffixBean> affixVOList;
    /**
     * 上级领导
     */
    private String recUserIds;
    /**
     * 抄送
     */
    private String ccUserIds;
    /**
     * 完成时间
     */
    private String deadline;
    /**
     * 操作人
     */
    private String operator;
    /**
     * 检查任务id
     */
    private String inspectId;
    /**
     * 级别
     */
    private String classified;
    /**
     * 上报周期
     */
    private String reportPeriod;
    /**
     * 紧急程度
     */
    private String urgent;
    /**
     * 主日志提醒：（0 关闭主日志提醒，1开启主日志提醒）
     */
    private String visible;
    /**
     * 完成要求
     */
    private String demand;
    /**
     * 任务类型
     */
    private String taskType;

}
