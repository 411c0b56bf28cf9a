/*
 * Holds a notice-list response as a status code and a list of NoticeDataItems, each with id,
 * title, sender and send time as strings; accessors store and return values without checks.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 公告列表返回数据
 */
public class NoticeDataBean {

    private int status;
    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * bean.
     */
    private List<NoticeDataItems> items;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<NoticeDataItems> getItems() {
        return items;
    }

    public void setItems(List<NoticeDataItems> items) {
        this.items = items;
    }

    /**
     * 公告
     */
    public static class NoticeDataItems {

        private String id;
        private String title;
        private String sender;
        /**
         * The send time stays text; no date parsing happens here.
         */
        private String sendTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
