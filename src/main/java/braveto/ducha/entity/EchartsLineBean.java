/*
 * Plain data holder for one line chart. All fields are public and are written directly by
 * EchartsDataBean, and toString prints every field, with arrays shown through Arrays.toString.
 */
package braveto.ducha.entity;

import java.util.Arrays;

/**
 * 折线图的数据
 */

public class EchartsLineBean {
    public String type;//类型
    public String title;//标题
    /**
     * int with default 0. EchartsDataBean never assigns maxValue or minValue, so in its JSON both
     * are 0 unless other code sets them.
     */
    public int maxValue;//最大的值
    public int minValue;//最小的值
    public String imageUrl;
    public String colors[];//颜色
    public String times[];//横坐标的文字
    /**
     * In EchartsDataBean's fixed cases this holds either four names, when all four series arrays
     * are filled, or two, when only steps and steps_as are filled.
     */
    public String names[];
    public String mValue[];
    public float steps[];//计数
    public float steps_as[];//辅助
    public float steps2[];//计数
    public float steps2_as[];//辅助
    public String steps3[];


    @Override
    public String toString() {
        // Arrays.toString returns "null" for a null array, so unset arrays print as null instead
        // of throwing.
        return "EchartsLineBean{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", imageUrl='" + imageUrl + '\'' +
                ", colors=" + Arrays.toString(colors) +
                ", times=" + Arrays.toString(times) +
                ", names=" + Arrays.toString(names) +
                ", mValue=" + Arrays.toString(mValue) +
                ", steps=" + Arrays.toString(steps) +
                ", steps_as=" + Arrays.toString(steps_as) +
                ", steps2=" + Arrays.toString(steps2) +
                ", steps2_as=" + Arrays.toString(steps2_as) +
                ", steps3=" + Arrays.toString(steps3) +
                '}';
    }
}
