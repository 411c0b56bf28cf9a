/*
 * Holds a title and paging values as Strings, so page numbers are not checked for being numeric;
 * the constructor stores them as given.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 * 获取消息未读数请求实体类
 */
public class NoticeInfoBean {

    public NoticeInfoBean(String title, String pageNo, String pageSize) {
        this.title = title;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * 标题
     */
    private String title;
    /**
     * 页面
     */
    private String pageNo;
    /**
     * 页大小
     */
    private String pageSize;
}
