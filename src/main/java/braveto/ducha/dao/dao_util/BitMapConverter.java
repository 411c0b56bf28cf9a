package braveto.ducha.dao.dao_util;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores bitmaps as a JSON text column through Gson reflection on Bitmap fields; an empty list is
 * saved as null.
 */
public class BitMapConverter implements PropertyConverter<List<Bitmap>, String> {
    @Override
    public List<Bitmap> convertToEntityProperty(String s) {
        if (s == null) {
            return null;
        }
        // Anonymous TypeToken subclass keeps List<Bitmap> as the target type for Gson.
        TypeToken<List<Bitmap>> com = new TypeToken<List<Bitmap>>() {
        };
        List<Bitmap> category = new Gson().fromJson(s, com.getType());
        return category;
    }

    @Override
    public String convertToDatabaseValue(List<Bitmap> bitmapList) {
        if (bitmapList == null || bitmapList.size() == 0) {
            return null;
        }
        Gson gson = new Gson();
        String json = gson.toJson(bitmapList);
        return json;
    }
}
