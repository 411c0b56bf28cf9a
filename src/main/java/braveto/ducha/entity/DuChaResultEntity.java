/*
 * Holds filter options: a flat category list and a dept object that groups units into three lists.
 * All four lists use the same id and name record, ChaResultCategory, so one selection routine can
 * serve any of them. Each list or object field is null until set, so readers check getData() and
 * getDept() before going further.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 督查筛选条件返回数据
 */
public class DuChaResultEntity {

    private int status;
    private DuChaResultData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DuChaResultData getData() {
        return data;
    }

    public void setData(DuChaResultData data) {
        this.data = data;
    }

    /**
     * 筛选条件
     */
    public static class DuChaResultData {

        /**
         * Stored and returned by reference, so the caller's list becomes this object's list.
         */
        private List<ChaResultCategory> category;
        /**
         * dept is a single object holding three lists, not a list itself.
         */
        private DuChaResultDept dept;

        public List<ChaResultCategory> getCategory() {
            return category;
        }

        public void setCategory(List<ChaResultCategory> category) {
            this.category = category;
        }

        public DuChaResultDept getDept() {
            return dept;
        }

        public void setDept(DuChaResultDept dept) {
            this.dept = dept;
        }

        /**
         * 筛选项
         */
        public static class ChaResultCategory {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * 单位分组
         */
        public static class DuChaResultDept {

            /**
             * The three groups are separate lists of the same record type, and nothing here checks
             * for an id repeated across them.
             */
            private List<ChaResultCategory> jieban;
            private List<ChaResultCategory> fenju;
            private List<ChaResultCategory> bumen;

            public List<ChaResultCategory> getJieban() {
                return jieban;
            }

            public void setJieban(List<ChaResultCategory> jieban) {
                this.jieban = jieban;
            }

            public List<ChaResultCategory> getFenju() {
                return fenju;
            }

            public void setFenju(List<ChaResultCategory> fenju) {
                this.fenju = fenju;
            }

            public List<ChaResultCategory> getBumen() {
                return bumen;
            }

            public void setBumen(List<ChaResultCategory> bumen) {
                this.bumen = bumen;
            }
        }
    }
}
