/*
 * Stores a list of FileItemBean in one text column as Gson JSON for greenDAO, and parses it back
 * when the entity is loaded.
 */
package braveto.ducha.dao.dao_util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import braveto.ducha.entity.FileItemBean;

public class FileItemConverter implements PropertyConverter<List<FileItemBean>, String> {

    @Override
    public List<FileItemBean> convertToEntityProperty(String databaseValue) {
        // A null column yields a null list, so callers must handle null rather than an empty list.
        if (databaseValue == null) {
            return null;
        }
        TypeToken<List<FileItemBean>> typeToken = new TypeToken<List<FileItemBean>>() {
        };
        List<FileItemBean> fileItemBeans = new Gson().fromJson(databaseValue, typeToken.getType());
        return fileItemBeans;
    }

    @Override
    public String convertToDatabaseValue(List<FileItemBean> entityProperty) {
        // Null and empty lists both become a null column, so an empty list round-trips to null.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        }
        Gson gson = new Gson();
        String json = gson.toJson(entityProperty);
        return json;
    }
}
