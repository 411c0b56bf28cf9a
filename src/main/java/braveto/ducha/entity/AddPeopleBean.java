/*
 * Holds a parsed people-list response as plain fields with getters and setters and no checks, and
 * nests the AddPeopleData element type. The draft beans keep AddPeopleData lists in their
 * chengBan, zhuSong and chaoSong fields through AddPeopleDataConverter.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 人员列表返回数据: status 200 成功, items 为人员集合. AddPeopleData is also the item the people
 * pickers and grids pass around, and it is stored as JSON in the GreenDAO draft tables.
 */
public class AddPeopleBean {

    /**
     * Stays 0 until set, so a missing status never equals 200.
     */
    private int status;
    /**
     * Null until set; callers must not assume an empty list.
     */
    private List<AddPeopleData> items;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AddPeopleData> getItems() {
        return items;
    }

    public void setItems(List<AddPeopleData> items) {
        this.items = items;
    }

    /**
     * Static, so instances can be created and stored without an AddPeopleBean around them.
     */
    public static class AddPeopleData {
        private String id;
        private String name;
        private String avatarUrl;
        private String deptName;
        /**
         * 经办状态: 7 已完成
         */
        private int status;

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

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        /**
         * Defaults to 0, which is not the completed value 7.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
