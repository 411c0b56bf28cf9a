/*
 * Holds one feedback submission; a single constructor fills all seven private fields, and with no
 * accessors the values cannot be read or changed afterwards except reflectively.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * @package braveto.ducha.entity
 */

public class HuiBaoEntity {

    /**
     * Stores arguments unchecked; the attachment list is kept by reference, so later edits to the
     * caller's list show through.
     */
    public HuiBaoEntity(String id, String baseWorkId, String workLineId, String description, String images, List<FileAffixBean> affixVOList, String status) {
        this.id = id;
        this.baseWorkId = baseWorkId;
        this.workLineId = workLineId;
        this.description = description;
        this.images = images;
        this.affixVOList = affixVOList;
        this.status = status;
    }

    /**
     * id
     */
    private String id;

    /**
     * 任务Id
     */
    private String baseWorkId;

    /**
     * 日志Id
     */
    private String workLineId;

    /**
     * 反馈描述
     */
    private String description;

    /**
     * 图片
     */
    private String images;

    /**
     * 附件
     */
    private List<FileAffixBean> affixVOList;

    /**
     * 状态
     */
    private String status;
}
