package braveto.ducha.dao.dao_util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores bitmaps as a JSON text column that lists each one's PNG bytes in Base64; an empty list is
 * saved as null.
 */
public class BitMapConverter implements PropertyConverter<List<Bitmap>, String> {
    @Override
    public List<Bitmap> convertToEntityProperty(String s) {
        if (s == null) {
            return null;
        }
        // Anonymous TypeToken subclass keeps List<String> as the target type for Gson.
        TypeToken<List<String>> com = new TypeToken<List<String>>() {
        };
        List<String> pngList = new Gson().fromJson(s, com.getType());
        List<Bitmap> category = new ArrayList<>();
        for (String png : pngList) {
            byte[] bytes = Base64.decode(png, Base64.NO_WRAP);
            category.add(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        return category;
    }

    @Override
    public String convertToDatabaseValue(List<Bitmap> bitmapList) {
        if (bitmapList == null || bitmapList.size() == 0) {
            return null;
        }
        List<String> pngList = new ArrayList<>();
        for (Bitmap bitmap : bitmapList) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            pngList.add(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        }
        Gson gson = new Gson();
        String json = gson.toJson(pngList);
        return json;
    }
}
