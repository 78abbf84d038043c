/*
 * File helpers that resolve a directory on external storage, creating it when needed, and build a
 * view Intent that opens a file by its MIME type.
 */
package net.ixvazo.boss.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * SD卡上的目录, 不存在则创建
     *
     * @throws IOException 未挂载SD卡
     */
    public static String getSDCardPath(String sub) throws IOException {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IOException("SD card not mounted");
        }
        File dir = new File(Environment.getExternalStorageDirectory(), sub);
        // The mkdirs result is not checked; a directory that already exists is fine.
        dir.mkdirs();
        // The trailing slash lets callers append a file name directly, as in filePath + fileName.
        return dir.getAbsolutePath() + "/";
    }

    /**
     * 按扩展名类型打开文件的 Intent
     */
    public static Intent openFile(String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        return intent;
    }
}
