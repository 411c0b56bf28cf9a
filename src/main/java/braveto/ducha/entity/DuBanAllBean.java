/*
 * Wraps an int status, a message and one counts object holding six int tallies, each exposed
 * through a plain getter and setter.
 */
package braveto.ducha.entity;

public class DuBanAllBean {
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int status;
    private String msg;
    private DuBanAllData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null until setData runs, so callers must check before reading the counts.
     */
    public DuBanAllData getData() {
        return data;
    }

    public void setData(DuBanAllData data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing DuBanAllBean. Its six counters
     * are ints that read 0 until set, so a missing count and a real zero look the same.
     */
    public class DuBanAllData {
        private int doing;
        private int complete;
        private int extension;
        private int overdue;
        private int backout;
        private int urgent;

        public int getDoing() {
            return doing;
        }

        public void setDoing(int doing) {
            this.doing = doing;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public int getExtension() {
            return extension;
        }

        public void setExtension(int extension) {
            this.extension = extension;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public int getBackout() {
            return backout;
        }

        public void setBackout(int backout) {
            this.backout = backout;
        }

        public int getUrgent() {
            return urgent;
        }

        public void setUrgent(int urgent) {
            this.urgent = urgent;
        }
    }


}
