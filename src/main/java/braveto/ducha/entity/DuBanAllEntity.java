/*
 * Holds a start and end time as strings, set once by the constructor.
 */
package braveto.ducha.entity;

public class DuBanAllEntity {
    private String startTime;
    private String endTime;

    public DuBanAllEntity(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
