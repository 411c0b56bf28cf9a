/*
 * Holds page number and size as Strings, stored unchecked through the only constructor.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 * 获取消息列表请求实体类
 */
public class PageListBean {
    public PageListBean(String pageNo, String pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * 页面
     */
    private String pageNo;
    /**
     * 页大小
     */
    private String pageSize;
}
