package braveto.ducha.dao.dao_util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a list of strings as one JSON text column; null and empty lists are both written as null
 * and both read back as null.
 */
public class StringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous subclass keeps the String element type for Gson.
        TypeToken<List<String>> typeToken = new TypeToken<List<String>>() {
        };
        List<String> list = new Gson().fromJson(databaseValue, typeToken.getType());
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        }
        Gson gson = new Gson();
        String json = gson.toJson(entityProperty);
        return json;
    }
}
