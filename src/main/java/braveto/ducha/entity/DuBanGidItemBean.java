/*
 * Holds one name with an int count; num is 0 until set, which reads the same as a real count of
 * zero.
 */
package braveto.ducha.entity;

/**
 * 督办统计格子项
 */
public class DuBanGidItemBean {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
