/*
 * Pairs a department id with an isFile string, set only through the constructor.
 */
package braveto.ducha.entity;

public class ChoosePeopleEntity {
    private String deptId;
    private String isFile;

    public ChoosePeopleEntity(String deptId, String isFile) {
        this.deptId = deptId;
        this.isFile = isFile;
    }
}
