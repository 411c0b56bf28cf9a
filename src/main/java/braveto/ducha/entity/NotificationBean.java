package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 * 请求消息列表参数实体类
 */
public class NotificationBean {

    /**
     * type takes the codes 1 to 5 from the field comment, written as Strings.
     */
    public NotificationBean(String pageNo, String pageSize, String type) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
    }

    /**
     * 页码
     */
    private String pageNo;
    /**
     * 页大小
     */
    private String pageSize;
    /**
     * 消息类型
     * 1：督办，2：公告，3：待办 4：代阅 5：关注
     */
    private String type;
}
