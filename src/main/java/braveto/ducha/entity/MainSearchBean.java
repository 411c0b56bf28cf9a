/*
 * Holds a global-search response grouped in two levels: a list of MainSearchData categories, each
 * with a title and its own list of MainSearchList hits. Reaching a hit means iterating the
 * categories and then each category's list, either of which may be null when not set. Values are
 * stored and returned unchanged, and lists are shared by reference rather than copied.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 全局搜索返回数据
 */
public class MainSearchBean {

    /**
     * No status field in this wrapper, only the grouped data.
     */
    private List<MainSearchData> data;

    public List<MainSearchData> getData() {
        return data;
    }

    public void setData(List<MainSearchData> data) {
        this.data = data;
    }

    /**
     * 搜索分类
     */
    public static class MainSearchData {

        private String title;
        /**
         * Each category owns its hit list; an empty category and an unset one differ only as empty
         * list versus null.
         */
        private List<MainSearchList> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<MainSearchList> getList() {
            return list;
        }

        public void setList(List<MainSearchList> list) {
            this.list = list;
        }

        /**
         * 搜索结果
         */
        public static class MainSearchList {

            /**
             * referenceId, type and flowType are kept as strings and status as an int that reads 0
             * when unset; nothing here chooses behaviour from them.
             */
            private String referenceId;
            private String title;
            private String type;
            private String flowType;
            private int status;

            public String getReferenceId() {
                return referenceId;
            }

            public void setReferenceId(String referenceId) {
                this.referenceId = referenceId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getFlowType() {
                return flowType;
            }

            public void setFlowType(String flowType) {
                this.flowType = flowType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
