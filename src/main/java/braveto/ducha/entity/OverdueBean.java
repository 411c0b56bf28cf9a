/*
 * Bundles paging, type and title Strings for a list query; values are stored unchecked and,
 * lacking accessors, are not read back anywhere in this class.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 * 获取下拉到逾期列表请求实体对象
 */
public class OverdueBean {

    public OverdueBean(String pageNo, String pageSize, String type, String title) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
        this.title = title;
    }

    /**
     * 当前页
     */
    private String pageNo;
    /**
     * 页大小
     */
    private String pageSize;
    /**
     * 类型
     */
    private String type;
    /**
     * 标题
     */
    private String title;
}
