/*
 * Writes a Bitmap as a lossless PNG into a named folder under the app's internal files directory.
 * It returns the absolute path, or "" when opening the file throws.
 */
package com.elvelin.mall.phone.act.utils;

import android.graphics.Bitmap;

import com.elvelin.mall.phone.act.golbal.ASDApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 把图片存为应用目录下 dirName/fileName.png
     *
     * @return 文件的绝对路径, 失败时返回""
     */
    public static String saveMyBitmap(String dirName, String fileName, Bitmap bitmap) {
        File dir = new File(ASDApplication.getInstance().getFilesDir(), dirName);
        // Calling this on an existing folder does no harm. If the folder cannot be made, the
        // FileOutputStream below throws and "" is returned.
        dir.mkdirs();
        File file = new File(dir, fileName + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
