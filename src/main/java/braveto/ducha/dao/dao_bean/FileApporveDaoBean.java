package braveto.ducha.dao.dao_bean;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import braveto.ducha.dao.dao_util.AddPeopleDataConverter;
import braveto.ducha.entity.AddPeopleBean;

/**
 * Draft of the document approval form (文件批办), one row per user.
 * Written in the form GreenDAO 3.2.2 generates for an @Entity.
 */
@Entity
public class FileApporveDaoBean {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String title;
    private String typeName;
    private String danWeiName;
    private String laiWenHao;
    private String banWenBianHao;
    private String shouWenDate;
    private String shiXianDate;
    private String jinJiChengDu;
    private String miJi;
    @Convert(converter = AddPeopleDataConverter.class, columnType = String.class)
    private List<AddPeopleBean.AddPeopleData> chengBanPeopleList;

    @Generated(hash = 986308493)
    public FileApporveDaoBean(Long id, String userId, String title, String typeName,
            String danWeiName, String laiWenHao, String banWenBianHao, String shouWenDate,
            String shiXianDate, String jinJiChengDu, String miJi,
            List<AddPeopleBean.AddPeopleData> chengBanPeopleList) {
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.typeName = typeName;
        this.danWeiName = danWeiName;
        this.laiWenHao = laiWenHao;
        this.banWenBianHao = banWenBianHao;
        this.shouWenDate = shouWenDate;
        this.shiXianDate = shiXianDate;
        this.jinJiChengDu = jinJiChengDu;
        this.miJi = miJi;
        this.chengBanPeopleList = chengBanPeopleList;
    }

    @Generated(hash = 84471415)
    public FileApporveDaoBean() {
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

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDanWeiName() {
        return this.danWeiName;
    }

    public void setDanWeiName(String danWeiName) {
        this.danWeiName = danWeiName;
    }

    public String getLaiWenHao() {
        return this.laiWenHao;
    }

    public void setLaiWenHao(String laiWenHao) {
        this.laiWenHao = laiWenHao;
    }

    public String getBanWenBianHao() {
        return this.banWenBianHao;
    }

    public void setBanWenBianHao(String banWenBianHao) {
        this.banWenBianHao = banWenBianHao;
    }

    public String getShouWenDate() {
        return this.shouWenDate;
    }

    public void setShouWenDate(String shouWenDate) {
        this.shouWenDate = shouWenDate;
    }

    public String getShiXianDate() {
        return this.shiXianDate;
    }

    public void setShiXianDate(String shiXianDate) {
        this.shiXianDate = shiXianDate;
    }

    public String getJinJiChengDu() {
        return this.jinJiChengDu;
    }

    public void setJinJiChengDu(String jinJiChengDu) {
        this.jinJiChengDu = jinJiChengDu;
    }

    public String getMiJi() {
        return this.miJi;
    }

    public void setMiJi(String miJi) {
        this.miJi = miJi;
    }

    public List<AddPeopleBean.AddPeopleData> getChengBanPeopleList() {
        return this.chengBanPeopleList;
    }

    public void setChengBanPeopleList(List<AddPeopleBean.AddPeopleData> chengBanPeopleList) {
        this.chengBanPeopleList = chengBanPeopleList;
    }

}
