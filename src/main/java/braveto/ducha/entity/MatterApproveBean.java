/*
 * Models the paged response for approval lists: an outer object with status, message, counts and a
 * list of MatterApproveData records describing workflow tasks. Each record holds flow ids, dates,
 * task attributes and a business type string that says what kind of item it is. Every field is
 * read and written through plain accessors with no conversion, so all times stay strings.
 * MatterApproveData is a non-static inner class, so each record needs an outer instance to be
 * created.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * @package braveto.ducha.entity
 *
 * 待审批，已审批事件 返回实体Bean
 */
public class MatterApproveBean {

    /**
     * Response code; an int, so 0 when absent, which callers cannot tell apart from a real 0.
     */
    private int status;
    private String msg;
    /**
     * Total entries and total pages are stored independently, with no consistency check against
     * each other or against the data list's size.
     */
    private int totalNum;
    private int totalPage;

    /**
     * Null until setData is called; there is no default empty list, unlike the attachment list in
     * the leader instruction record.
     */
    private List<MatterApproveData> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Returns the stored list reference itself, so changes through it alter this response; it may
     * return null.
     */
    public List<MatterApproveData> getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setData(List<MatterApproveData> data) {
        this.data = data;
    }

    /**
     * 事件数据
     */
    public class MatterApproveData {
        /**
         * 流程Id
         */
        private String taskId;
        /**
         * 流程名称
         */
        private String taskName;
        /**
         * 流程表单名称
         */
        private String formName;
        /**
         * 系统单号
         */
        private String systemSn;
        /**
         * 业务Key
         */
        private String businessKey;
        /**
         * 流程实例Id
         */
        private String processInstanceId;


        /**
         * 创建时间
         */
        private String startTime;
        /**
         * 完成时间
         */
        private String endTime;
        /**
         * 考核类型
         */
        private String categoryId;
        /**
         * 主题标题
         */
        private String title;
        /**
         * 完成时间
         */
        private String deadline;
        /**
         * 延长时间
         */
        private int extension;
        /**
         * 逾期时间
         */
        private String overdue;
        /**
         * 事件类别        上报  检查
         */
        private String type;
        /**
         * 紧急程度
         */
        private String urgent;
        /**
         * 任务级别
         */
        private String taskLevel;
        /**
         * 任务类型        任务紧急、常规会议、常规任务、其他事务
         */
        private String taskType;
        /**
         * 上报Id
         */
        private String upReportId;
        /**
         * 领导指示任务日志id
         */
        private String workLineId;
        /**
         * 业务类型
         *      DUCHA_ISSUE_TASK-事务处置/任务下发
         *      DUCHA_UPLOAD_WORK_LOG-工作日志
         *      DUCHA_INSPECT_WORK_LOG-任务检查
         *      DUCHA_DAI_BAN-代办事项
         *      DUCHA_LEADER_UPLOAD_SEND-领导事务出差/请假申请
         *      DUCHA_LEADER_RES_INSTRTUCTIONS-领导下达指示
         *      DUCHA_COMMON_TASK-常规任务
         *      DUCHA_LEADER_UPLOAD-领导上报
         *      DUCHA_DUCHA_LEADER_INSPECT_TASK-领导检查
         *      DUCHA-协同检查
         */
        private String businessType;
        /**
         * 业务类型名称
         */
        private String businessTypeName;
        /**
         * 任务Id
         */
        private String baseWorkId;
        /**
         * 申请状态
         *      0最终同意-1最终拒绝-2打回补充-3进行中
         */
        private String processStatus;
        /**
         * 流程节点
         */
        private String processEvent;
        /**
         * 流程操作人
         */
        private String processUser;
        /**
         * 执行时间
         */
        private String processTime;
        /**
         * 审批节点
         */
        private String lable;

        /**
         * Getters return fields as stored; Strings default to null and extension to 0.
         */
        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getFormName() {
            return formName;
        }

        public String getSystemSn() {
            return systemSn;
        }

        public String getBusinessKey() {
            return businessKey;
        }

        public String getProcessInstanceId() {
            return processInstanceId;
        }

        /**
         * Start time is a raw String; no parsing or time zone handling happens here.
         */
        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Deadline and overdue are separate Strings; nothing here derives one from the other or
         * from extension.
         */
        public String getDeadline() {
            return deadline;
        }

        /**
         * Extension is the only int in the record, so an absent value reads as 0, the same as an
         * explicit zero.
         */
        public int getExtension() {
            return extension;
        }

        public String getOverdue() {
            return overdue;
        }

        public String getType() {
            return type;
        }

        public String getUrgent() {
            return urgent;
        }

        /**
         * Task level is a String here but an int in the leader instruction record, so mapping
         * between them needs parsing, which fails on non-numeric text.
         */
        public String getTaskLevel() {
            return taskLevel;
        }

        public String getTaskType() {
            return taskType;
        }

        /**
         * The upload report id and workLineId are independent strings; either can be null whatever
         * the businessType, since nothing here links them.
         */
        public String getUpReportId() {
            return upReportId;
        }

        public String getWorkLineId() {
            return workLineId;
        }

        /**
         * Business type is returned as raw text; callers comparing it against known type names
         * must match case and spelling exactly, since no enum or normalisation is applied.
         */
        public String getBusinessType() {
            return businessType;
        }

        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public String getBaseWorkId() {
            return baseWorkId;
        }

        /**
         * Process status is a String code, not an int, so comparisons must use equals with a
         * string such as "0" rather than a numeric test; null means unset.
         */
        public String getProcessStatus() {
            return processStatus;
        }

        public String getProcessEvent() {
            return processEvent;
        }

        public String getProcessUser() {
            return processUser;
        }

        public String getProcessTime() {
            return processTime;
        }

        public String getLable() {
            return lable;
        }

        /**
         * Setters store arguments unchecked; null and empty strings are accepted.
         */
        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setFormName(String formName) {
            this.formName = formName;
        }

        public void setSystemSn(String systemSn) {
            this.systemSn = systemSn;
        }

        public void setBusinessKey(String businessKey) {
            this.businessKey = businessKey;
        }

        public void setProcessInstanceId(String processInstanceId) {
            this.processInstanceId = processInstanceId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        /**
         * Takes a primitive int, so null cannot be stored; callers holding a boxed value must
         * unbox it first, which throws on null.
         */
        public void setExtension(int extension) {
            this.extension = extension;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrgent(String urgent) {
            this.urgent = urgent;
        }

        /**
         * Accepts any String; nothing restricts it to numeric text.
         */
        public void setTaskLevel(String taskLevel) {
            this.taskLevel = taskLevel;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setUpReportId(String upReportId) {
            this.upReportId = upReportId;
        }

        public void setWorkLineId(String workLineId) {
            this.workLineId = workLineId;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setBusinessTypeName(String businessTypeName) {
            this.businessTypeName = businessTypeName;
        }

        public void setBaseWorkId(String baseWorkId) {
            this.baseWorkId = baseWorkId;
        }

        /**
         * Stores the status code unchecked; values outside the codes listed on the field are
         * accepted.
         */
        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public void setProcessEvent(String processEvent) {
            this.processEvent = processEvent;
        }

        public void setProcessUser(String processUser) {
            this.processUser = processUser;
        }

        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }
    }
}
