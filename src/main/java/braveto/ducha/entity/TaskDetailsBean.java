/*
 * Holds the detail answer for one task: an int status and a TaskDetailsData object with the task's
 * text fields and status flags, plus nested lists of attachments, images, trail records, copied
 * users, undertaking units and action buttons, and one optional video. The nested classes reuse
 * each other: ButtonStatus serves both the task's own buttons and each WorkLineList's buttons, and
 * ImagesUrl serves both the task and each Records entry. Values are stored as given, nothing
 * parses the date strings or checks codes, and any field not set stays null, or 0 for ints.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 任务详情
 */
public class TaskDetailsBean {

    /**
     * Status of the answer, apart from data.status; it stays 0 when never set.
     */
    private int status;
    /**
     * Null until set, so callers must check it before reaching any detail field.
     */
    private TaskDetailsData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the same object that was set, or null, so a null check comes before any nested
     * getter call.
     */
    public TaskDetailsData getData() {
        return data;
    }

    public void setData(TaskDetailsData data) {
        this.data = data;
    }

    /**
     * 任务详情数据
     */
    public static class TaskDetailsData {

        /**
         * id, workId and taskId are three separate string identifiers; this class does not tie
         * them to each other.
         */
        private String id;
        private String workId;
        private String taskId;
        private String processKey;
        /**
         * The number is a String, so leading zeros or letters are kept exactly as given.
         */
        private String number;
        private String title;
        private String description;
        private String categoryId;
        /**
         * createTime and deadline are plain strings; comparing or sorting by them needs parsing
         * outside this class.
         */
        private String createTime;
        private String deadline;
        private String inspectId;
        /**
         * 0 普通交办业务, 1 督办业务
         */
        private String taskLevel;
        private String taskTypeName;
        private String reportPeriod;
        /**
         * operatorName, phone and faxNo are contact text stored as given, with no format check.
         */
        private String operatorName;
        private String phone;
        private String faxNo;
        private String demand;
        private String forceImage;
        private String label;
        private String result;
        /**
         * Task status is an int, while ButtonStatus.status is a String, so the two can't be
         * compared directly.
         */
        private int status;
        /**
         * 1 延期申请
         */
        private int extension;
        /**
         * Attachment entries use the FileAffixBean type, whereas WorkReportBean nests its own
         * attachment class.
         */
        private List<FileAffixBean> affixVOList;
        private List<ImagesUrl> imagesUrl;
        /**
         * One optional video object rather than a list; it is null when the task has no video set.
         */
        private VideoVO videoVO;
        /**
         * Trail entries are kept in the order given; nothing here sorts them by createTime.
         */
        private List<Records> records;
        /**
         * Copied users, each holding only a name and an avatar url.
         */
        private List<CcUserSimple> ccUserSimple;
        /**
         * One entry per undertaking unit, each with its own result and its own buttons.
         */
        private List<WorkLineList> workLineList;
        /**
         * Named button in the singular, yet it holds a list of ButtonStatus entries.
         */
        private List<ButtonStatus> button;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getProcessKey() {
            return processKey;
        }

        public void setProcessKey(String processKey) {
            this.processKey = processKey;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getInspectId() {
            return inspectId;
        }

        public void setInspectId(String inspectId) {
            this.inspectId = inspectId;
        }

        /**
         * Returns the code as a String, so it must be compared with "1" and not with the int 1.
         */
        public String getTaskLevel() {
            return taskLevel;
        }

        public void setTaskLevel(String taskLevel) {
            this.taskLevel = taskLevel;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public String getReportPeriod() {
            return reportPeriod;
        }

        public void setReportPeriod(String reportPeriod) {
            this.reportPeriod = reportPeriod;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFaxNo() {
            return faxNo;
        }

        public void setFaxNo(String faxNo) {
            this.faxNo = faxNo;
        }

        public String getDemand() {
            return demand;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public String getForceImage() {
            return forceImage;
        }

        public void setForceImage(String forceImage) {
            this.forceImage = forceImage;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        /**
         * Returns 0 both when never set and when set to 0; the int can't show that the value is
         * absent.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getExtension() {
            return extension;
        }

        public void setExtension(int extension) {
            this.extension = extension;
        }

        /**
         * Returns the stored list, not a copy, so changes through it change this object; the same
         * holds for every list getter here.
         */
        public List<FileAffixBean> getAffixVOList() {
            return affixVOList;
        }

        public void setAffixVOList(List<FileAffixBean> affixVOList) {
            this.affixVOList = affixVOList;
        }

        public List<ImagesUrl> getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(List<ImagesUrl> imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        /**
         * Null when no video is set; check it before reading the video urls.
         */
        public VideoVO getVideoVO() {
            return videoVO;
        }

        public void setVideoVO(VideoVO videoVO) {
            this.videoVO = videoVO;
        }

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }

        public List<CcUserSimple> getCcUserSimple() {
            return ccUserSimple;
        }

        public void setCcUserSimple(List<CcUserSimple> ccUserSimple) {
            this.ccUserSimple = ccUserSimple;
        }

        public List<WorkLineList> getWorkLineList() {
            return workLineList;
        }

        public void setWorkLineList(List<WorkLineList> workLineList) {
            this.workLineList = workLineList;
        }

        /**
         * Null when never set, so a loop over the buttons needs a null check first.
         */
        public List<ButtonStatus> getButton() {
            return button;
        }

        public void setButton(List<ButtonStatus> button) {
            this.button = button;
        }

        /**
         * 操作按钮
         */
        public static class ButtonStatus {

            /**
             * Button name and its status, both as text; nothing here lists the allowed values.
             */
            private String name;
            /**
             * A String here, unlike the int status on the task itself.
             */
            private String status;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * 抄送人
         */
        public static class CcUserSimple {

            /**
             * Display name and avatar url only; this type carries no id.
             */
            private String username;
            private String avatarUrl;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }

        /**
         * 图片
         */
        public static class ImagesUrl {

            /**
             * Full-size url and thumbnail url; this ImagesUrl has no key field, unlike
             * WorkReportData.ImagesUrl.
             */
            private String url;
            private String thumbnailUrl;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }
        }

        /**
         * 轨迹
         */
        public static class Records {

            /**
             * Who acted in one trail step, with avatar, time, opinion and result text, all as
             * strings.
             */
            private String operatorName;
            private String avatarUrl;
            private String createTime;
            private String opinion;
            private String result;
            /**
             * Images attached to this one step, of the same ImagesUrl type as the task's own
             * images.
             */
            private List<ImagesUrl> imagesUrl;

            public String getOperatorName() {
                return operatorName;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOpinion() {
                return opinion;
            }

            public void setOpinion(String opinion) {
                this.opinion = opinion;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public List<ImagesUrl> getImagesUrl() {
                return imagesUrl;
            }

            public void setImagesUrl(List<ImagesUrl> imagesUrl) {
                this.imagesUrl = imagesUrl;
            }
        }

        /**
         * 视频
         */
        public static class VideoVO {

            /**
             * The video url plus its cover image url; VideoFileBean instead carries keys for a
             * video being reported.
             */
            private String videoUrl;
            private String videoImageUrl;

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getVideoImageUrl() {
                return videoImageUrl;
            }

            public void setVideoImageUrl(String videoImageUrl) {
                this.videoImageUrl = videoImageUrl;
            }
        }

        /**
         * 承办单位
         */
        public static class WorkLineList {

            /**
             * Identifies this unit's work line; deptName is the unit's display name.
             */
            private String workLineId;
            private String deptName;
            /**
             * Y 可查看
             */
            private String join;
            /**
             * Result text for this unit only, separate from the task-level result.
             */
            private String result;
            /**
             * Buttons for this unit, reusing ButtonStatus but separate from the task-level button
             * list.
             */
            private List<ButtonStatus> button;

            public String getWorkLineId() {
                return workLineId;
            }

            public void setWorkLineId(String workLineId) {
                this.workLineId = workLineId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            /**
             * Returns the raw String, so the check must be an exact match with "Y", case included.
             */
            public String getJoin() {
                return join;
            }

            public void setJoin(String join) {
                this.join = join;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public List<ButtonStatus> getButton() {
                return button;
            }

            public void setButton(List<ButtonStatus> button) {
                this.button = button;
            }
        }
    }
}
