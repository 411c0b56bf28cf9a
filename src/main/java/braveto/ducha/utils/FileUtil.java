/*
 * Gives three static helpers: one re-encodes a bitmap as JPEG at falling quality until it fits
 * about 100 KB and saves it to a new file, one renders a byte count as B, KB, MB or GB text, and
 * one rounds a number to two decimals.
 */
package braveto.ducha.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import braveto.ducha.api.Constants;

/**
 * 文件工具：压缩图片、格式化文件大小、保留两位小数
 */
public class FileUtil {

    /**
     * 把图片压缩到100KB以内，存为Constants.myPhotoPath下的文件
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Uses integer division, so 103423 bytes gives 100 and stops, while 103424 gives 101 and
        // tries again. Quality steps 100, 90 and so on down to 10; if 10 is still too big, those
        // bytes are saved anyway.
        while (baos.toByteArray().length / 1024 > 100 && options > 10) {
            // Reset drops the previous attempt, so the stream holds only the latest encoding.
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        File dir = new File(Constants.myPhotoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, Tools.getMyUUID() + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                // Closed even when the write throws, before the catch deletes the partial file.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file, and the caller then gets null instead of a File.
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * 文件大小转成B、KB、MB、GB
     */
    public static String formatFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Zero and negative sizes both give 0B.
        if (fileSize <= 0) {
            return "0B";
        } else if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1048576) {
            // For example, 1536 bytes gives 1.50KB, and 1048575 bytes still falls in this branch
            // and shows as 1024.00KB.
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return df.format((double) fileSize / 1048576) + "MB";
        } else {
            return df.format((double) fileSize / 1073741824) + "GB";
        }
    }

    /**
     * 保留两位小数，如0.4267得0.43 (NaN gives 0)
     */
    public static double getTwoDecimal(double num) {
        // Math.round rounds halves up, so -0.125 becomes -12.5 and then -12, giving -0.12;
        // products beyond the long range clamp to its limits.
        return Math.round(num * 100) / 100.0;
    }
}
