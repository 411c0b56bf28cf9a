/*
 * Pairs a department id with a filter name, both set only by the constructor.
 */
package braveto.ducha.entity;

public class ChooseOnlyDeptEntity {
    private String deptId;
    private String filterName;

    public ChooseOnlyDeptEntity(String deptId, String filterName) {
        this.deptId = deptId;
        this.filterName = filterName;
    }
}
