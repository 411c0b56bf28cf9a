/*
 * Holds a list of nodes forming a tree, since each DepartmentData carries its own list of child
 * nodes of the same type in organization. Walking the tree means recursing into getOrganization(),
 * which returns null for any node where it was never set.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 选择部门/联系人返回数据
 */
public class ChooseDepartmentBean {

    private List<DepartmentData> data;

    public List<DepartmentData> getData() {
        return data;
    }

    public void setData(List<DepartmentData> data) {
        this.data = data;
    }

    /**
     * 部门节点: type 0 部门, 1 下级机构, 2 人员
     */
    public static class DepartmentData {

        private String id;
        private String name;
        /**
         * type is a String, so the codes in the class note must be compared as text, for example
         * "2".equals(getType()) for a person node.
         */
        private String type;
        private String avatarUrl;
        private List<DepartmentData> organization;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public List<DepartmentData> getOrganization() {
            return organization;
        }

        public void setOrganization(List<DepartmentData> organization) {
            this.organization = organization;
        }
    }
}
