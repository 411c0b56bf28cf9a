/*
 * Holds a list of problem-source options, each carrying only a name string; the list is null until
 * set.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 问题来源返回数据
 */
public class ProblemSourceBean {

    private List<ProblemSourceData> data;

    public List<ProblemSourceData> getData() {
        return data;
    }

    public void setData(List<ProblemSourceData> data) {
        this.data = data;
    }

    /**
     * 问题来源
     */
    public static class ProblemSourceData {

        /**
         * The only field, so options carry no separate id.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
