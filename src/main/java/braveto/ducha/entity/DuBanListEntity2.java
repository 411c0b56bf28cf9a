/*
 * Wraps a page of overdue items in data and then items. Each item has an id, a title and a list of
 * overdue units, and each unit has a department name and a date. The nesting goes three levels
 * below the outer class, and every list or object field is null until set, so readers must check
 * each step from getData() down to getOverdueChild().
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 督办事项(逾期)列表返回数据
 */
public class DuBanListEntity2 {

    private DuBanListEntity2Data data;

    public DuBanListEntity2Data getData() {
        return data;
    }

    public void setData(DuBanListEntity2Data data) {
        this.data = data;
    }

    /**
     * 分页数据
     */
    public static class DuBanListEntity2Data {

        private List<DuBanListEntity2Items> items;

        public List<DuBanListEntity2Items> getItems() {
            return items;
        }

        public void setItems(List<DuBanListEntity2Items> items) {
            this.items = items;
        }

        /**
         * 督办事项
         */
        public static class DuBanListEntity2Items {

            private String id;
            private String title;
            /**
             * One item may list several units; each OverdueChild is independent, and the list
             * order is whatever the setter received.
             */
            private List<OverdueChild> overdueChild;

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

            public List<OverdueChild> getOverdueChild() {
                return overdueChild;
            }

            public void setOverdueChild(List<OverdueChild> overdueChild) {
                this.overdueChild = overdueChild;
            }

            /**
             * 逾期单位
             */
            public static class OverdueChild {

                private String deptName;
                /**
                 * The date is kept as plain text and never parsed here, so its format is whatever
                 * the setter received.
                 */
                private String date;

                public String getDeptName() {
                    return deptName;
                }

                public void setDeptName(String deptName) {
                    this.deptName = deptName;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }
            }
        }
    }
}
