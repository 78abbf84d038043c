/*
 * Stand-in for afinal's FinalHttp, which no package registry serves: sends the request through
 * Apache HttpClient on a background thread and calls the AjaxCallBack on the main thread, onStart
 * first, then onLoading while the body is read, then onSuccess or onFailure. Only the members the
 * app calls.
 */
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class FinalHttp {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(String url, HttpEntity entity, String contentType, AjaxCallBack<String> callBack) {
        send(url, entity, contentType, null, false, callBack);
    }

    /**
     * Saves the body to target; with isResume an existing file is continued from its length.
     */
    public void downloadPost(String url, HttpEntity entity, String contentType, String target, boolean isResume,
            AjaxCallBack<File> callBack) {
        send(url, entity, contentType, new File(target), isResume, callBack);
    }

    @SuppressWarnings("unchecked")
    private <T> void send(final String url, final HttpEntity entity, final String contentType, final File target,
            final boolean isResume, final AjaxCallBack<T> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onStart();
                    }
                });
                // A new client is made and shut down for each request, with no timeouts, retry
                // handler or gzip handling set on it, whereas afinal's own FinalHttp keeps one
                // shared, configured client for all requests.
                DefaultHttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost post = new HttpPost(url);
                    post.setEntity(entity);
                    post.setHeader("Content-Type", contentType);
                    boolean resume = isResume && target.exists();
                    if (resume) {
                        post.setHeader("Range", "bytes=" + target.length() + "-");
                    }
                    HttpResponse response = httpClient.execute(post);
                    final int statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode >= 300) {
                        // An error status reaches onFailure here with a null Throwable and the
                        // bare reason phrase as strMsg, whereas afinal's own FinalHttp passes an
                        // HttpResponseException that carries the status code.
                        fail(callBack, null, statusCode, response.getStatusLine().getReasonPhrase());
                        return;
                    }
                    HttpEntity body = response.getEntity();
                    OutputStream out = target == null ? new ByteArrayOutputStream()
                            : new FileOutputStream(target, resume);
                    copy(body.getContent(), out, body.getContentLength(), callBack);
                    out.close();
                    final Object result = target == null
                            ? ((ByteArrayOutputStream) out).toString("UTF-8") : target;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess((T) result);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, e, 0, String.valueOf(e.getMessage()));
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        });
    }

    private void copy(InputStream in, OutputStream out, final long count, final AjaxCallBack<?> callBack)
            throws Exception {
        byte[] buffer = new byte[4096];
        long current = 0;
        long lastReport = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            current += read;
            long now = System.currentTimeMillis();
            if (callBack.isProgress() && now - lastReport >= callBack.getRate()) {
                lastReport = now;
                final long done = current;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onLoading(count, done);
                    }
                });
            }
        }
        in.close();
    }

    private void fail(final AjaxCallBack<?> callBack, final Throwable t, final int errorNo, final String strMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
