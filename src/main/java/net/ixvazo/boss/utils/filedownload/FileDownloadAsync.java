/*
 * Downloads a stored file from a file server by its GUID and signs each request. downloadFile puts
 * the GUID in a parameter map, and addGeneralParams adds version, system, time and finally a
 * digest of them all. HttpClientContext then posts the map and writes the file to the given folder
 * and name.
 */
package net.ixvazo.boss.utils.filedownload;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ixvazo.boss.utils.Log;
import net.ixvazo.boss.utils.TimeHelper;
import net.ixvazo.boss.utils.Utils;

public class FileDownloadAsync {

    public FileDownloadAsync() {
    }

    /**
     * 下载文件
     * 
     * @param guid
     *            文件GUID
     * @param filePath
     *            保存到本地的文件路径
     * @param fileName
     *            保存到本地的文件名
     * @param listener
     *            进度监听
     * @return 下载文件成功返回file，失败返回null
     */
    public File downloadFile(Context context, String guid, String filePath, String fileName, long size, OnDownloadListener listener) {
        // Stays null when the download throws an IOException, so callers get null for failure.
        File responseFile = null;

        HashMap<String, String> paramMap = new HashMap<String, String>();

        Log.d("NETWORK", "http://fileserver.example/Res_FileServer/StreamInterface/Download");

        paramMap.put("objName", guid);
        addGeneralParams(paramMap);
        try {
            responseFile = HttpClientContext.executePostDownload("http://fileserver.example/Res_FileServer/StreamInterface/Download", filePath, fileName, size, paramMap, listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseFile;
    }

    /**
     * 添加公共参数
     * 
     * @param paramBody
     *            系统参数
     */
    private void addGeneralParams(Map<String, String> paramBody) {
        paramBody.put("apiVersion", "1.0");
        paramBody.put("system", "android");
        paramBody.put("time", TimeHelper.getDateTime());
        // Must run last: the digest covers only the fields already in the map, and because it
        // includes the time, it changes on every call.
        paramBody.put("digest", generateDigest(paramBody));
    }

    /**
     * Sorts entries by key with a Chinese-locale Collator, then joins each key and value between
     * two copies of a fixed key string and returns the MD5. For example, keys apiVersion, objName,
     * system and time give key+"apiVersion1.0objName"+guid+"systemandroid"+"time"+time+key.
     */
    private String generateDigest(Map<String, String> paramBody) {
        List<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>(paramBody.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
                return Collator.getInstance(Locale.CHINESE).compare(entry1.getKey(), entry2.getKey());
            }
        });

        StringBuilder builder = new StringBuilder();
        builder.append("YOUR_SERVER_KEY");
        for (Map.Entry<String, String> entry : entryList) {
            builder.append(entry.getKey()).append(entry.getValue());
        }
        builder.append("YOUR_SERVER_KEY");

        return Utils.getMD5(builder.toString());
    }

    /**
     * Callbacks for connection, completion with the saved file, an error message and a progress
     * percentage.
     */
    public interface OnDownloadListener {
        void onDownloadConnect();

        void onDownloadComplete(File file);

        void onDownloadError(String error);

        void onDownloadUpdate(int percent);
    }
}
