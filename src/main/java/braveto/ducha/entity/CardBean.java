/*
 * Carries a single user id, fixed at construction, with no accessors.
 */
package braveto.ducha.entity;

public class CardBean {
    private String userId;

    public CardBean(String userId) {
        this.userId = userId;
    }
}
