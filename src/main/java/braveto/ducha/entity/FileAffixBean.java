/*
 * Describes one attachment by name, key, URL and length, each a String with a plain getter and
 * setter. ApprovalDetailsBean.CommentList holds a list of these.
 */
package braveto.ducha.entity;

public class FileAffixBean {

    private String affixName;
    private String affixKey;
    private String affixUrl;
    /**
     * length is text, not a number, so it must be converted before any arithmetic, and it is null
     * when unset.
     */
    private String length;

    public String getAffixName() {
        return affixName;
    }

    public void setAffixName(String affixName) {
        this.affixName = affixName;
    }

    public String getAffixKey() {
        return affixKey;
    }

    public void setAffixKey(String affixKey) {
        this.affixKey = affixKey;
    }

    public String getAffixUrl() {
        return affixUrl;
    }

    public void setAffixUrl(String affixUrl) {
        this.affixUrl = affixUrl;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
