/*
 * Bundles 23 String values, each set once by its single constructor in the same order as the
 * fields are declared. It has no getters or setters, so once built its contents can be read only
 * by reflection-based tools such as a serializer.
 */
package braveto.ducha.entity;

public class CommitApproveBean {
    private String id;
    private String title;
    private String categoryId;
    private String dept;
    private String number;
    private String editing;
    /**
     * Dates travel as plain strings; no format is checked and deadline is not compared with
     * receivedDate.
     */
    private String receivedDate;
    private String deadline;
    private String emergencyLevel;
    private String secretLevel;
    private String proposedOpinion;
    private String reviewer;
    private String reviewerId;
    private String reviewerTime;
    private String undertaker;
    private String undertakerId;
    private String circulatingDocuments;
    private String documentsNumber;
    private String directorOpinion;
    private String leadershipOpinion;
    private String result;
    private String remarks;
    /**
     * One String for possibly several people; no splitting or validation is done here.
     */
    private String nextPeopleIds;

    /**
     * All 23 parameters are positional Strings, so swapping two of them, for example reviewer and
     * reviewerId, or undertaker and undertakerId, still compiles and silently stores values in the
     * wrong fields. Keep call sites aligned with this order.
     */
    public CommitApproveBean(String id, String title, String categoryId, String dept, String number, String editing, String receivedDate, String deadline, String emergencyLevel, String secretLevel, String proposedOpinion, String reviewer, String reviewerId, String reviewerTime, String undertaker, String undertakerId, String circulatingDocuments, String documentsNumber, String directorOpinion, String leadershipOpinion, String result, String remarks, String nextPeopleIds) {
        this.id = id;
        this.title = title;
        this.categoryId = categoryId;
        this.dept = dept;
        this.number = number;
        this.editing = editing;
        this.receivedDate = receivedDate;
        this.deadline = deadline;
        this.emergencyLevel = emergencyLevel;
        this.secretLevel = secretLevel;
        this.proposedOpinion = proposedOpinion;
        this.reviewer = reviewer;
        this.reviewerId = reviewerId;
        this.reviewerTime = reviewerTime;
        this.undertaker = undertaker;
        this.undertakerId = undertakerId;
        this.circulatingDocuments = circulatingDocuments;
        this.documentsNumber = documentsNumber;
        this.directorOpinion = directorOpinion;
        this.leadershipOpinion = leadershipOpinion;
        this.result = result;
        this.remarks = remarks;
        this.nextPeopleIds = nextPeopleIds;
    }

}
