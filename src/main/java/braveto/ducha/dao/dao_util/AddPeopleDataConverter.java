/*
 * Lets greenDAO keep a list of AddPeopleBean.AddPeopleData in one text column as a Gson JSON
 * array, which is parsed back when the entity is loaded.
 */
package braveto.ducha.dao.dao_util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import braveto.ducha.entity.AddPeopleBean;

public class AddPeopleDataConverter implements PropertyConverter<List<AddPeopleBean.AddPeopleData>, String> {
    @Override
    public List<AddPeopleBean.AddPeopleData> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous subclass keeps the generic element type, so Gson builds AddPeopleData
        // objects rather than plain maps.
        TypeToken<List<AddPeopleBean.AddPeopleData>> typeToken = new TypeToken<List<AddPeopleBean.AddPeopleData>>() {
        };
        List<AddPeopleBean.AddPeopleData> addPeopleData = new Gson().fromJson(databaseValue, typeToken.getType());
        return addPeopleData;
    }

    @Override
    public String convertToDatabaseValue(List<AddPeopleBean.AddPeopleData> list) {
        // An empty list is saved as null, so it reads back as null rather than as an empty list.
        if (list == null || list.size() == 0) {
            return null;
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }
}
