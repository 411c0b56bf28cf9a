/*
 * Models a paged response: a status code, a message, a total count, a total page count and a list
 * of leader instruction records, each record an inner class of plain getters and setters.
 * LeaderInstructionData is non-static, so every record is tied to an outer instance and is created
 * as outer.new LeaderInstructionData().
 */
package braveto.ducha.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @package braveto.ducha.entity
 * 领导指示返回实体类
 */
public class LeaderInstructionBean {
    /**
     * 返回码
     */
    private int status;
    /**
     * 领导指示集合
     */
    private List<LeaderInstructionData> data;
    /**
     * 信息
     */
    private String msg;
    /**
     * 总数
     */
    private int totalNum;
    /**
     * 总页
     */
    private int totalPage;

    /**
     * Returns the response code as stored; it is an int, so a response that never set it reads as
     * 0, not as missing.
     */
    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Both totals are independent ints; nothing here checks that totalPage agrees with totalNum
     * and the page size.
     */
    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Returns the live list reference, not a copy, or null if setData was never called; callers
     * that add or remove entries change this response.
     */
    public List<LeaderInstructionData> getData() {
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
     * Keeps the caller's list itself; passing null makes getData return null.
     */
    public void setData(List<LeaderInstructionData> data) {
        this.data = data;
    }

    /**
     * 领导指示集合
     */
    public class LeaderInstructionData {
        /**
         * id
         */
        private String id;

        /**
         * 添加任务 id
         */
        private String baseWorkId;

        /**
         * 附件
         */
        private String affix;

        /**
         * 内容
         */
        private String content;

        /**
         * 抄送部门
         */
        private String ccUserDeps;

        /**
         * 部门名称
         */
        private String deptName;

        /**
         * 用户id
         */
        private String userId;

        /**
         * 用户名称
         */
        private String userName;

        /**
         * 创建时间
         */
        private String crtTime;

        /**
         * 标题
         */
        private String title;

        /**
         * 考核类型id
         */
        private String categoryId;

        /**
         * 任务级别
         */
        private int taskLevel;

        /**
         * 任务类型：1 常规紧急、2 常规会议、3 常规任务、4 其他事务
         */
        private String taskType;

        /**
         * 截止时间
         */
        private String deadline;

        /**
         * 要求
         */
        private String demand;

        /**
         * 描述
         */
        private String description;

        /**
         * 附件
         */
        private List<FileAffixBean> affixVOList = new ArrayList<>();

        /**
         * 检查Id
         */
        private String inspectId;

        /**
         * Getters in this record return the stored field directly; String fields stay null until
         * set, and taskLevel defaults to 0.
         */
        public String getId() {
            return id;
        }

        public String getBaseWorkId() {
            return baseWorkId;
        }

        public String getAffix() {
            return affix;
        }

        public String getContent() {
            return content;
        }

        public String getCcUserDeps() {
            return ccUserDeps;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Creation time is kept as a String, so no date parsing or validation happens here;
         * comparing times needs parsing by the caller.
         */
        public String getCrtTime() {
            return crtTime;
        }

        public String getTitle() {
            return title;
        }

        public String getCategoryId() {
            return categoryId;
        }

        /**
         * Task level is an int here, while the approval record type in this package keeps its task
         * level as a String, so values moving between them need conversion.
         */
        public int getTaskLevel() {
            return taskLevel;
        }

        public String getTaskType() {
            return taskType;
        }

        /**
         * Deadline is also a raw String; ordering it against crtTime requires parsing first, since
         * string comparison only works if both share one fixed-width format.
         */
        public String getDeadline() {
            return deadline;
        }

        public String getDemand() {
            return demand;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Starts as an empty ArrayList, so this returns a non-null list unless setAffixVOList
         * stored null; it returns the live list, so additions through it change the record.
         */
        public List<FileAffixBean> getAffixVOList() {
            return affixVOList;
        }

        /**
         * Setters store their argument unchecked, accepting null and empty strings alike.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setBaseWorkId(String baseWorkId) {
            this.baseWorkId = baseWorkId;
        }

        public void setAffix(String affix) {
            this.affix = affix;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCcUserDeps(String ccUserDeps) {
            this.ccUserDeps = ccUserDeps;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setTaskLevel(int taskLevel) {
            this.taskLevel = taskLevel;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Replaces the default empty list with the caller's list or null, after which
         * getAffixVOList no longer guarantees a non-null result.
         */
        public void setAffixVOList(List<FileAffixBean> affixVOList) {
            this.affixVOList = affixVOList;
        }

        public String getInspectId() {
            return inspectId;
        }

        public void setInspectId(String inspectId) {
            this.inspectId = inspectId;
        }
    }
}
