/*
 * Holds a name, a type and an isFile flag as Strings for a search; isFile is text, not a boolean,
 * and all three are stored unchecked.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 *  搜索参数类
 */
public class SearchPeopleEntity {
    /**
     * 名称
     */
    private String name;
    /**
     * 类型
     */
    private String type;
    /**
     * 是否是文件
     */
    private String isFile;

    public SearchPeopleEntity(String name, String type, String isFile ) {
        this.name = name;
        this.type = type;
        this.isFile = isFile;
    }
}
