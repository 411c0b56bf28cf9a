/*
 * Holds the answer to a same-title task lookup: an optional data object whose only field is a
 * creation time string, and getData returns null when no data was set.
 */
package braveto.ducha.entity;

/**
 * 同名任务查询返回数据
 */
public class TaskTitleBean {

    private TaskTitleData data;

    public TaskTitleData getData() {
        return data;
    }

    public void setData(TaskTitleData data) {
        this.data = data;
    }

    /**
     * 已下发任务
     */
    public static class TaskTitleData {

        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
