/*
 * Downloads a file by POSTing form-style parameters and streaming the reply to disk. It builds the
 * same quoted, URL-encoded k=v body as HttpUtil.buildRequestParams, posts it with a JSON content
 * type, checks for HTTP 200, then copies the body in 4 KB chunks while reporting connect,
 * progress, completion or error to the optional listener. The client's connection manager is shut
 * down however the call ends.
 */
package net.ixvazo.boss.utils.filedownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientContext {

    /**
     * 以 "k=v&k=v" 形式 POST 参数 (值 URL 编码), 把返回的文件流保存为 filePath + fileName
     *
     * @param size 文件大小, 用于计算进度
     * @return 保存的文件
     * @throws IOException 网络错误或服务器没有返回文件
     */
    public static File executePostDownload(String url, String filePath, String fileName, long size,
            Map<String, String> params, FileDownloadAsync.OnDownloadListener listener) throws IOException {
        StringBuilder body = new StringBuilder("\"");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 1)
                body.append("&");
            // String.valueOf turns a null value into the text null instead of failing.
            body.append(entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        body.append("\"");
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(body.toString(), "UTF-8"));
        post.setHeader("Content-Type", "application/json");
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse response = httpClient.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                // On a non-200 status the listener hears the error and the caller still gets the
                // IOException; other I/O failures reach only the caller.
                if (listener != null)
                    listener.onDownloadError("HTTP " + statusCode);
                throw new IOException("HTTP " + statusCode);
            }
            if (listener != null)
                listener.onDownloadConnect();
            HttpEntity entity = response.getEntity();
            // filePath must end with its own separator, since the two parts are joined directly.
            File file = new File(filePath + fileName);
            InputStream in = entity.getContent();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // With size 0 or less no progress is reported, which also avoids dividing by zero;
                // otherwise size 2000 with 500 bytes done gives 25. The value can pass 100 if more
                // bytes arrive than size promised.
                if (listener != null && size > 0)
                    listener.onDownloadUpdate((int) (done * 100 / size));
            }
            out.close();
            in.close();
            if (listener != null)
                listener.onDownloadComplete(file);
            return file;
        } finally {
            // Runs even when execute or the copy throws.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
