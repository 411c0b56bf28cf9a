/*
 * Carries two ids, an opinion and a status string, all fixed by the constructor, with no getters
 * or validation.
 */
package braveto.ducha.entity;

public class FinishFileApproveBean {
    private String fileWorkId;
    private String workLineId;
    private String opinion;
    private String status;

    public FinishFileApproveBean(String fileWorkId, String workLineId, String opinion, String status) {
        this.fileWorkId = fileWorkId;
        this.workLineId = workLineId;
        this.opinion = opinion;
        this.status = status;
    }
}
