/*
 * Wraps a single FileHistoryEntityData entry rather than a list, so any change to that nested type
 * changes this record too.
 */
package braveto.ducha.entity;

/**
 * 文件批办汇报返回数据
 */
public class FileHistoryEntity2 {

    private FileHistoryEntity.FileHistoryEntityData data;

    public FileHistoryEntity.FileHistoryEntityData getData() {
        return data;
    }

    public void setData(FileHistoryEntity.FileHistoryEntityData data) {
        this.data = data;
    }
}
