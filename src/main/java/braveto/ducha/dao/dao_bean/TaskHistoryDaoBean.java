package braveto.ducha.dao.dao_bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search history entry: the task opened from a search screen (searchType) by a user.
 * Written in the form GreenDAO 3.2.2 generates for an @Entity.
 */
@Entity
public class TaskHistoryDaoBean {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String taskId;
    private String taskType;
    private String taskName;
    private String searchType;
    private String reserveField1;

    @Generated(hash = 191279351)
    public TaskHistoryDaoBean(Long id, String userId, String taskId, String taskType,
            String taskName, String searchType, String reserveField1) {
        this.id = id;
        this.userId = userId;
        this.taskId = taskId;
        this.taskType = taskType;
        this.taskName = taskName;
        this.searchType = searchType;
        this.reserveField1 = reserveField1;
    }

    @Generated(hash = 292627329)
    public TaskHistoryDaoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return this.taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getSearchType() {
        return this.searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getReserveField1() {
        return this.reserveField1;
    }

    public void setReserveField1(String reserveField1) {
        this.reserveField1 = reserveField1;
    }

}
