/*
 * Wraps a list of handler users in two levels, outer data and then users, each level a mutable
 * holder with plain accessors. Reaching a user means calling getData() then getUsers(), and either
 * step can return null because nothing initializes these fields.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 承办人列表返回数据
 */
public class ChengBanInfoEntity {

    private ChengBanInfoData data;

    public ChengBanInfoData getData() {
        return data;
    }

    public void setData(ChengBanInfoData data) {
        this.data = data;
    }

    /**
     * 承办人数据
     */
    public static class ChengBanInfoData {

        /**
         * The list is stored and returned by reference, so changes made through the getter alter
         * this object's list.
         */
        private List<ChengBanInfoUsers> users;

        public List<ChengBanInfoUsers> getUsers() {
            return users;
        }

        public void setUsers(List<ChengBanInfoUsers> users) {
            this.users = users;
        }

        /**
         * 承办人
         */
        public static class ChengBanInfoUsers {

            /**
             * All four user fields are plain strings; avatarUrl is kept as text and not checked
             * here.
             */
            private String id;
            private String name;
            private String deptName;
            private String avatarUrl;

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

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }
    }
}
