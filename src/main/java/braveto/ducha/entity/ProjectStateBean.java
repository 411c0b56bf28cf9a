/*
 * Holds a list of item state or category options, each only a name string; the list is null until
 * set and returned as stored.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 事项状态/分类返回数据
 */
public class ProjectStateBean {

    private List<ProjectStateData> data;

    public List<ProjectStateData> getData() {
        return data;
    }

    public void setData(List<ProjectStateData> data) {
        this.data = data;
    }

    /**
     * 选项
     */
    public static class ProjectStateData {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
