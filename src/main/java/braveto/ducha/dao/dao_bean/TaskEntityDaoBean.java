package braveto.ducha.dao.dao_bean;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import braveto.ducha.dao.dao_util.AddPeopleDataConverter;
import braveto.ducha.dao.dao_util.FileItemConverter;
import braveto.ducha.dao.dao_util.StringConverter;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.FileItemBean;

/**
 * Draft of a report or task being written, one row per user and saveType ("report" / "down").
 * Written in the form GreenDAO 3.2.2 generates for an @Entity.
 */
@Entity
public class TaskEntityDaoBean {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String saveType;
    private String title;
    private String typeId;
    private String typeName;
    private String typeStr;
    private String taskSource;
    private String describe;
    private String isSecret;
    private String finishTimeDay;
    private String finishTimeHour;
    @Convert(converter = StringConverter.class, columnType = String.class)
    private List<String> duChaTimeList;
    private String requirement;
    private String videoImageUrl;
    private String videoUrl;
    @Convert(converter = StringConverter.class, columnType = String.class)
    private List<String> photoUrlList;
    @Convert(converter = FileItemConverter.class, columnType = String.class)
    private List<FileItemBean> fileBeanList;
    @Convert(converter = AddPeopleDataConverter.class, columnType = String.class)
    private List<AddPeopleBean.AddPeopleData> zhuSongPeopleList;
    @Convert(converter = AddPeopleDataConverter.class, columnType = String.class)
    private List<AddPeopleBean.AddPeopleData> chaoSongPeopleList;
    private String reserveField1;
    private String reserveField2;
    private String reserveField3;

    @Generated(hash = 509323410)
    public TaskEntityDaoBean(Long id, String userId, String saveType, String title, String typeId,
            String typeName, String typeStr, String taskSource, String describe, String isSecret,
            String finishTimeDay, String finishTimeHour, List<String> duChaTimeList,
            String requirement, String videoImageUrl, String videoUrl, List<String> photoUrlList,
            List<FileItemBean> fileBeanList, List<AddPeopleBean.AddPeopleData> zhuSongPeopleList,
            List<AddPeopleBean.AddPeopleData> chaoSongPeopleList, String reserveField1,
            String reserveField2, String reserveField3) {
        this.id = id;
        this.userId = userId;
        this.saveType = saveType;
        this.title = title;
        this.typeId = typeId;
        this.typeName = typeName;
        this.typeStr = typeStr;
        this.taskSource = taskSource;
        this.describe = describe;
        this.isSecret = isSecret;
        this.finishTimeDay = finishTimeDay;
        this.finishTimeHour = finishTimeHour;
        this.duChaTimeList = duChaTimeList;
        this.requirement = requirement;
        this.videoImageUrl = videoImageUrl;
        this.videoUrl = videoUrl;
        this.photoUrlList = photoUrlList;
        this.fileBeanList = fileBeanList;
        this.zhuSongPeopleList = zhuSongPeopleList;
        this.chaoSongPeopleList = chaoSongPeopleList;
        this.reserveField1 = reserveField1;
        this.reserveField2 = reserveField2;
        this.reserveField3 = reserveField3;
    }

    @Generated(hash = 855564212)
    public TaskEntityDaoBean() {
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

    public String getSaveType() {
        return this.saveType;
    }

    public void setSaveType(String saveType) {
        this.saveType = saveType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeId() {
        return this.typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeStr() {
        return this.typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getTaskSource() {
        return this.taskSource;
    }

    public void setTaskSource(String taskSource) {
        this.taskSource = taskSource;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIsSecret() {
        return this.isSecret;
    }

    public void setIsSecret(String isSecret) {
        this.isSecret = isSecret;
    }

    public String getFinishTimeDay() {
        return this.finishTimeDay;
    }

    public void setFinishTimeDay(String finishTimeDay) {
        this.finishTimeDay = finishTimeDay;
    }

    public String getFinishTimeHour() {
        return this.finishTimeHour;
    }

    public void setFinishTimeHour(String finishTimeHour) {
        this.finishTimeHour = finishTimeHour;
    }

    public List<String> getDuChaTimeList() {
        return this.duChaTimeList;
    }

    public void setDuChaTimeList(List<String> duChaTimeList) {
        this.duChaTimeList = duChaTimeList;
    }

    public String getRequirement() {
        return this.requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getVideoImageUrl() {
        return this.videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<String> getPhotoUrlList() {
        return this.photoUrlList;
    }

    public void setPhotoUrlList(List<String> photoUrlList) {
        this.photoUrlList = photoUrlList;
    }

    public List<FileItemBean> getFileBeanList() {
        return this.fileBeanList;
    }

    public void setFileBeanList(List<FileItemBean> fileBeanList) {
        this.fileBeanList = fileBeanList;
    }

    public List<AddPeopleBean.AddPeopleData> getZhuSongPeopleList() {
        return this.zhuSongPeopleList;
    }

    public void setZhuSongPeopleList(List<AddPeopleBean.AddPeopleData> zhuSongPeopleList) {
        this.zhuSongPeopleList = zhuSongPeopleList;
    }

    public List<AddPeopleBean.AddPeopleData> getChaoSongPeopleList() {
        return this.chaoSongPeopleList;
    }

    public void setChaoSongPeopleList(List<AddPeopleBean.AddPeopleData> chaoSongPeopleList) {
        this.chaoSongPeopleList = chaoSongPeopleList;
    }

    public String getReserveField1() {
        return this.reserveField1;
    }

    public void setReserveField1(String reserveField1) {
        this.reserveField1 = reserveField1;
    }

    public String getReserveField2() {
        return this.reserveField2;
    }

    public void setReserveField2(String reserveField2) {
        this.reserveField2 = reserveField2;
    }

    public String getReserveField3() {
        return this.reserveField3;
    }

    public void setReserveField3(String reserveField3) {
        this.reserveField3 = reserveField3;
    }

}
