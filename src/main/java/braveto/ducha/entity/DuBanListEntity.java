/*
 * Wraps a page of supervision items in data and then items, each level a mutable holder with plain
 * accessors and no logic. Readers go through getData().getItems() and must handle null at each
 * step, since no field is initialized. Each item mixes String and int codes: status and urgent are
 * Strings while extension is an int.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 督办列表返回数据
 */
public class DuBanListEntity {

    private DuBanListData data;

    public DuBanListData getData() {
        return data;
    }

    public void setData(DuBanListData data) {
        this.data = data;
    }

    /**
     * 分页数据
     */
    public static class DuBanListData {

        /**
         * Stored and returned by reference, not copied.
         */
        private List<DuBanListItems> items;

        public List<DuBanListItems> getItems() {
            return items;
        }

        public void setItems(List<DuBanListItems> items) {
            this.items = items;
        }

        /**
         * 督办事项
         */
        public static class DuBanListItems {

            private String id;
            private String type;
            private String title;
            private String createTime;
            /**
             * status is a String here, unlike the int status in the other record types of these
             * files, so it must be compared as text.
             */
            private String status;
            private String label;
            /**
             * Y 加急
             */
            private String urgent;
            /**
             * 1 延期
             */
            private int extension;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            /**
             * Comparing as "Y".equals(getUrgent()) avoids a NullPointerException when the field
             * was never set.
             */
            public String getUrgent() {
                return urgent;
            }

            public void setUrgent(String urgent) {
                this.urgent = urgent;
            }

            /**
             * Returns 0 when never set, so a missing value and a stored 0 look the same.
             */
            public int getExtension() {
                return extension;
            }

            public void setExtension(int extension) {
                this.extension = extension;
            }
        }
    }
}
