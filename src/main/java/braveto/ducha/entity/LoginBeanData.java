/*
 * Holds a login response: an outer wrapper with one LoginData, which carries the result code, a
 * session id, the file-approval flag and a nested LoginUser profile. Callers reach the user
 * through getData() and then getUser(), and either may be null when not set. The class only stores
 * values; it does not check the code or tie it to the other fields.
 */
package braveto.ducha.entity;

/**
 * 登录返回数据: code 200 成功, 201 密码错误, 202 无效账号
 */
public class LoginBeanData {

    /**
     * No status field at this level; the result code lives inside LoginData.
     */
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    public static class LoginData {
        /**
         * An unset code reads as 0, which matches none of the values named in the class comment.
         */
        private int code;
        /**
         * Stored as given; nothing here clears or refreshes it.
         */
        private String sessionId;
        private LoginUser user;
        /**
         * 文件批办权限: "y" 有
         */
        private String file;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public LoginUser getUser() {
            return user;
        }

        public void setUser(LoginUser user) {
            this.user = user;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public static class LoginUser {
            private String id;
            private String name;
            private String post;
            /**
             * 角色: leader, inspector, confidential, secretary, 其他为一般用户
             */
            private String inspector;
            /**
             * Both booleans in this class default to false when unset, so a missing organizerStaff
             * or pwdChanged reads the same as an explicit false.
             */
            private boolean organizerStaff;
            /**
             * username, phone, deptName and avatarUrl are plain strings with no format checks.
             */
            private String username;
            private String phone;
            private String deptName;
            private String avatarUrl;
            /**
             * 待办数量
             */
            private String reportCount;
            /**
             * 是否已修改过初始密码
             */
            private boolean pwdChanged;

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

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            /**
             * Returns the role text exactly as stored; no case or spacing normalisation happens
             * here.
             */
            public String getInspector() {
                return inspector;
            }

            public void setInspector(String inspector) {
                this.inspector = inspector;
            }

            public boolean isOrganizerStaff() {
                return organizerStaff;
            }

            public void setOrganizerStaff(boolean organizerStaff) {
                this.organizerStaff = organizerStaff;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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

            /**
             * The count is text, so it must be parsed before any arithmetic or comparison as a
             * number.
             */
            public String getReportCount() {
                return reportCount;
            }

            public void setReportCount(String reportCount) {
                this.reportCount = reportCount;
            }

            public boolean isPwdChanged() {
                return pwdChanged;
            }

            public void setPwdChanged(boolean pwdChanged) {
                this.pwdChanged = pwdChanged;
            }
        }
    }
}
