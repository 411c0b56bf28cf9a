/*
 * Holds one department's name and its member list under data, where each member is an id and name
 * pair in ChooseOnlyDeptList. Callers reach members through getData().getList(), and both steps
 * can return null because no field is initialized.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 本部门人员返回数据
 */
public class ChooseOnlyDeptBean {

    private ChooseOnlyDeptData data;

    public ChooseOnlyDeptData getData() {
        return data;
    }

    public void setData(ChooseOnlyDeptData data) {
        this.data = data;
    }

    /**
     * 部门及人员
     */
    public static class ChooseOnlyDeptData {

        private String deptName;
        /**
         * The member list is stored and returned by reference; an empty list and a null list are
         * distinct cases for the reader.
         */
        private List<ChooseOnlyDeptList> list;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public List<ChooseOnlyDeptList> getList() {
            return list;
        }

        public void setList(List<ChooseOnlyDeptList> list) {
            this.list = list;
        }

        /**
         * 人员
         */
        public static class ChooseOnlyDeptList {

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
    }
}
