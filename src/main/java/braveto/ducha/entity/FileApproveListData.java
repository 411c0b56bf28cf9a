/*
 * Holds an int status and a list of file approval rows, each a flat record of id, title, creation
 * time, result and int status. The list field is named items and sits directly on the outer class,
 * whereas the other list holders in these files use a field named data, so readers call getItems()
 * directly.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 文件批办列表返回数据
 */
public class FileApproveListData {

    private int status;
    private List<FileApproveListItems> items;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FileApproveListItems> getItems() {
        return items;
    }

    public void setItems(List<FileApproveListItems> items) {
        this.items = items;
    }

    /**
     * 文件批办
     */
    public static class FileApproveListItems {

        private String id;
        private String title;
        private String createTime;
        private String result;
        /**
         * Row status is an int and reads 0 when never set, the same as a stored 0.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
