/*
 * Models a points-statistics response in three nested layers: the outer bean holds a status and an
 * IntegralPageData, which holds a list of IntegralPage entries, each carrying score figures and
 * one EventData of event counts. Reading a count means walking getData(), getItems(), then
 * getEventData(), and any layer may be null when not set, so each step needs a null check. All
 * figures are kept as strings, so any sum or comparison must parse them first; nothing in these
 * classes does arithmetic.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 积分统计返回数据
 */
public class IntegralPageBean {

    private int status;
    /**
     * Null until set; getData() returns it exactly as stored.
     */
    private IntegralPageData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public IntegralPageData getData() {
        return data;
    }

    public void setData(IntegralPageData data) {
        this.data = data;
    }

    /**
     * 分页数据
     */
    public static class IntegralPageData {

        /**
         * The list of per-unit entries, shared by reference between setter and getter.
         */
        private List<IntegralPage> items;

        public List<IntegralPage> getItems() {
            return items;
        }

        public void setItems(List<IntegralPage> items) {
            this.items = items;
        }
    }

    /**
     * 单位积分
     */
    public static class IntegralPage {

        /**
         * score, residue, total, addScore and deduct are plain text; no relation among them is
         * enforced here, so a total that does not match its parts is kept as given.
         */
        private String score;
        private String residue;
        private String total;
        private String addScore;
        private String deduct;
        /**
         * One EventData per entry rather than a list of them.
         */
        private EventData eventData;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getResidue() {
            return residue;
        }

        public void setResidue(String residue) {
            this.residue = residue;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getAddScore() {
            return addScore;
        }

        public void setAddScore(String addScore) {
            this.addScore = addScore;
        }

        public String getDeduct() {
            return deduct;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }

        public EventData getEventData() {
            return eventData;
        }

        public void setEventData(EventData eventData) {
            this.eventData = eventData;
        }

        /**
         * 事件统计
         */
        public static class EventData {

            /**
             * A name plus seven counts, all strings; an empty or non-numeric value is stored as
             * is, and any parsing happens outside this class.
             */
            private String name;
            private String complete;
            private String doing;
            private String overdue;
            private String urgeDo;
            private String redHandle;
            private String backout;
            private String extension;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getComplete() {
                return complete;
            }

            public void setComplete(String complete) {
                this.complete = complete;
            }

            public String getDoing() {
                return doing;
            }

            public void setDoing(String doing) {
                this.doing = doing;
            }

            public String getOverdue() {
                return overdue;
            }

            public void setOverdue(String overdue) {
                this.overdue = overdue;
            }

            public String getUrgeDo() {
                return urgeDo;
            }

            public void setUrgeDo(String urgeDo) {
                this.urgeDo = urgeDo;
            }

            public String getRedHandle() {
                return redHandle;
            }

            public void setRedHandle(String redHandle) {
                this.redHandle = redHandle;
            }

            public String getBackout() {
                return backout;
            }

            public void setBackout(String backout) {
                this.backout = backout;
            }

            public String getExtension() {
                return extension;
            }

            public void setExtension(String extension) {
                this.extension = extension;
            }
        }
    }
}
