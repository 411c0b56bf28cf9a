/*
 * Builds line-chart JSON by filling one shared EchartsLineBean and serializing it with Gson. A
 * synchronized lazy getInstance creates the single instance together with the static Gson and
 * bean, so getInstance must run before any chart method; otherwise lineBean and gson are still
 * null. Each chart method overwrites fields of that same bean and returns gson.toJson of it.
 * Values a call does not overwrite or clear stay from the previous call, and the chart methods
 * themselves are not synchronized.
 */
package braveto.ducha.entity;

import com.google.gson.Gson;

/**
 * 绘制折线图的数据
 */

public class EchartsDataBean {
    /**
     * Static singleton; the constructor is private, so getInstance is the only way to obtain it.
     */
    private static EchartsDataBean echartsDataBean;
    /**
     * Shared by every chart method, which all write into it before serializing, so each result
     * reflects the latest call's fields plus any that call left untouched.
     */
    private static EchartsLineBean lineBean;
    private static Gson gson;

    private EchartsDataBean() {
    }

    /**
     * Synchronized so two first calls cannot both see null and build separate instances. gson and
     * lineBean are created in the same block, so they exist exactly when the singleton does.
     */
    public static synchronized EchartsDataBean getInstance() {
        if (echartsDataBean == null) {
            echartsDataBean = new EchartsDataBean();
            gson = new Gson();
            lineBean = new EchartsLineBean();

        }
        return echartsDataBean;
    }

    /**
     * 获取折线图的json数据（固定示例数据）
     * type为1或2：签约额；type为3或4：回款额
     */
    public String getEchartsLineJson(String type) {
        lineBean.title = "单位(元)";
        lineBean.type = "line";
        // type.equals throws NullPointerException on a null type. For any value other than "1" to
        // "4", names is not assigned and keeps whatever the previous call set, which is null on
        // the very first call.
        if (type.equals("1") || type.equals("2")) {
            lineBean.names = new String[]{"预计签约额辅助", "预计签约额", "实际签约额辅助", "实际签约额"};
        } else if (type.equals("3") || type.equals("4")) {
            lineBean.names = new String[]{"预计回款额辅助", "预计回款额", "实际回款额辅助", "实际回款额"};
        }
        // 15 fixed dates, matching the 15 values in each of the four series arrays below, so point
        // i of every series pairs with times[i].
        lineBean.times = new String[]{"2018-01-03", "2018-01-05", "2018-01-09", "2018-01-10", "2018-01-16", "2018-01-17",
                "2018-01-19", "2018-01-24", "2018-01-25", "2018-01-27", "2018-01-29", "2018-01-30", "2018-01-31", "2018-02-01", "2018-02-02"};
        lineBean.steps = new float[]{18000000, 5000000, 25000000, 10000000, 70000000,
                55000000, 77000000, 3000000, 80000000, 66000000, 35000000, 46000000, 15000000, 40000000, 20000000};
        lineBean.steps_as = new float[]{9000000, 3000000, 15000000, 6000000, 20000000,
                35000000, 70000000, 2200000, 65000000, 20000000, 5000000, 23000000, 12000000, 30000000, 15000000};
        lineBean.steps2 = new float[]{8000000, 10000000, 30000000, 18000000, 80000000,
                35000000, 67000000, 2200000, 75000000, 50000000, 15000000, 66000000, 40000000, 10000000, 35000000};
        lineBean.steps2_as = new float[]{22000000, 6000000, 9000000, 12000000, 50000000, 20000000, 55000000, 1000000, 61000000,
                40000000, 8000000, 33000000, 25000000, 8000000, 15000000};
        // By default Gson leaves out null fields, so arrays that were never set are absent from
        // the JSON. The int fields maxValue and minValue always appear, as 0 unless assigned
        // elsewhere.
        return gson.toJson(lineBean);
    }

    /**
     * Same as getEchartsLineJson but with caller-supplied arrays, stored by reference rather than
     * copied. No length check ties times to the series; for example, 10 times with 12 steps is
     * serialized as is.
     */
    public String getEchartsLineJson1(String type, String[] times, float[] steps, float[] steps_as, float[] steps2, float[] steps2_as) {
        lineBean.title = "单位(元)";
        lineBean.type = "line";
        // Same type rule as the fixed-data method: an unmatched type keeps the previous names.
        if (type.equals("1") || type.equals("2")) {
            lineBean.names = new String[]{"预计签约额辅助", "预计签约额", "实际签约额辅助", "实际签约额"};
        } else if (type.equals("3") || type.equals("4")) {
            lineBean.names = new String[]{"预计回款额辅助", "预计回款额", "实际回款额辅助", "实际回款额"};
        }
        lineBean.times = times;
        lineBean.steps = steps;
        lineBean.steps_as = steps_as;
        lineBean.steps2 = steps2;
        lineBean.steps2_as = steps2_as;
        return gson.toJson(lineBean);
    }

    /**
     * 按签约时间的折线图数据
     */
    public String getEchartsLineJson2(String[] times, float[] steps, float[] steps_as) {
        lineBean.title = "单位(元)";
        lineBean.type = "line";
        // Only two series are set. Any steps2 and steps2_as from earlier calls are cleared from the
        // shared lineBean.
        lineBean.names = new String[]{"按签约时间辅助", "按签约时间"};
        lineBean.times = times;
        lineBean.steps = steps;
        lineBean.steps_as = steps_as;
        lineBean.steps2 = null;
        lineBean.steps2_as = null;
        return gson.toJson(lineBean);
    }

    /**
     * 以个数为单位的折线图数据
     */
    public String getEchartsLineJson3(String[] names, float[] steps) {
        // The unit label switches to a count here; it is the only fixed text that differs from the
        // other methods.
        lineBean.title = "单位(个)";
        lineBean.type = "line";
        // Only names and steps are set. Times, steps_as and the second series from whichever call
        // ran before are cleared.
        lineBean.names = names;
        // The lengths of names and steps are not checked against each other.
        lineBean.steps = steps;
        lineBean.times = null;
        lineBean.steps_as = null;
        lineBean.steps2 = null;
        lineBean.steps2_as = null;
        return gson.toJson(lineBean);
    }
}
