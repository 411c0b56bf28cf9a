package braveto.ducha.entity;

/**
 * 任务详情
 */
public class TaskDetailsBean {

    public static class TaskDetailsData {

        public static class ButtonStatus {
        }
    }
}
