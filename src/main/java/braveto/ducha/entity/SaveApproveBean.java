/*
 * Carries ten String fields describing an approval submission, all set only through the
 * constructor and not exposed by any accessor.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 * 上传请求参数
 */
public class SaveApproveBean {
    /**
     * 标题
     */
    private String title;
    /**
     * 考核类型
     */
    private String categoryId;
    /**
     * 分派部门
     */
    private String dept;
    /**
     * 交办号
     */
    private String number;
    /**
     * 起草人
     */
    private String editing;
    /**
     * 交办时间
     */
    private String receivedDate;
    /**
     * 完成时间
     */
    private String deadline;
    /**
     * 紧急程度
     */
    private String emergencyLevel;
    /**
     * 保密级别
     */
    private String secretLevel;
    /**
     * 下一个人id
     */
    private String nextPeopleIds;

    /**
     * Every parameter is a String, so order is the only guard: swapping receivedDate and deadline,
     * or dept and number, compiles and is stored unchecked. Dates are not parsed here, so their
     * format is whatever the caller supplies.
     */
    public SaveApproveBean(String title, String categoryId, String dept, String number, String editing, String receivedDate, String deadline, String emergencyLevel, String secretLevel, String nextPeopleIds) {
        this.title = title;
        this.categoryId = categoryId;
        this.dept = dept;
        this.number = number;
        this.editing = editing;
        this.receivedDate = receivedDate;
        this.deadline = deadline;
        this.emergencyLevel = emergencyLevel;
        this.secretLevel = secretLevel;
        this.nextPeopleIds = nextPeopleIds;
    }
}
