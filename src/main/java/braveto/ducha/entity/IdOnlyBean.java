/*
 * Wraps one id string, set only through the constructor and never exposed.
 */
package braveto.ducha.entity;

/**
 * @package braveto.ducha.entity
 *
 *  id实体类
 */
public class IdOnlyBean {
    private String id;

    public IdOnlyBean(String id) {
        this.id = id;
    }
}
