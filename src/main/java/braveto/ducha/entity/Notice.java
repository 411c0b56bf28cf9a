/*
 * Holds one scrolling notice as an id and a title, both strings stored and returned unchanged.
 */
package braveto.ducha.entity;

/**
 * 首页滚动公告
 */
public class Notice {

    private String noticeId;
    private String title;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
