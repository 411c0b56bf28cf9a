/*
 * Holds a list of item type options, each only a name string; the list is null until set and
 * returned as stored.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 事项类型返回数据
 */
public class ProjectTypeBean {

    private List<ProjectTypeData> data;

    public List<ProjectTypeData> getData() {
        return data;
    }

    public void setData(List<ProjectTypeData> data) {
        this.data = data;
    }

    /**
     * 选项
     */
    public static class ProjectTypeData {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
