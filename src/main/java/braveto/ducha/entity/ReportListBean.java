/*
 * Holds one answer for the reported or issued task list: an int status and a list of
 * ReportListData items, each a flat record of strings and two ints reached only through getters
 * and setters. Nothing here checks or converts values, and any field never set stays null, or 0
 * for the ints, so callers must handle a missing list or title themselves.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 我的上报/下达列表返回数据
 */
public class ReportListBean {

    /**
     * Status of the whole answer, apart from each item's own status; it is an int, so an absent
     * value and 0 look the same.
     */
    private int status;
    private List<ReportListData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change the bean; null if it
     * was never set.
     */
    public List<ReportListData> getData() {
        return data;
    }

    public void setData(List<ReportListData> data) {
        this.data = data;
    }

    /**
     * 事项
     */
    public static class ReportListData {

        private String id;
        private String workId;
        private String title;
        /**
         * Creation time is kept as a string; nothing here parses it or orders items by it.
         */
        private String createTime;
        private String label;
        private String result;
        private int status;
        private String urgent;
        private int extension;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUrgent() {
            return urgent;
        }

        public void setUrgent(String urgent) {
            this.urgent = urgent;
        }

        public int getExtension() {
            return extension;
        }

        public void setExtension(int extension) {
            this.extension = extension;
        }
    }
}
