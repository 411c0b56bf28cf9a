/*
 * Wraps one title string for a search request, set only by the constructor.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 * 搜素任务的实体类
 */
public class SearchTaskEntity {

    /**
     * 模糊搜索
     */
    private String title;

    public SearchTaskEntity(String title) {
        this.title = title;
    }
}
