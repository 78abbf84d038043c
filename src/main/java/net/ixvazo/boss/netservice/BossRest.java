/*
 * Sends the app's signed requests through one shared FinalHttp client and passes the replies on to
 * caller callbacks. Each request method first adds apiVersion, system, time and an MD5 digest to
 * the caller's map, then sends a quoted, URL-encoded key=value body as UTF-8. The post overloads
 * unwrap a ResponseResult envelope: status 1 reaches onSuccess, statuses 21 and 22 go to
 * ActivityList's token handler, and any other status or a parse error reaches onFailure. The
 * download methods use a fixed file-server endpoint and skip the envelope.
 */
package net.ixvazo.boss.netservice;

import com.ixvazo.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ixvazo.boss.app.ActivityList;
import net.ixvazo.boss.entity.ResponseResult;
import net.ixvazo.boss.utils.FileUtils;
import net.ixvazo.boss.utils.JSONUtils;
import net.ixvazo.boss.utils.Log;
import net.ixvazo.boss.utils.TimeHelper;
import net.ixvazo.boss.utils.Utils;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.FinalHttp;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class BossRest {

    private FinalHttp httpClient;

    private BossRest() {
        httpClient = new FinalHttp();
    }

    public FinalHttp getFinalHttp() {
        return httpClient;
    }

    private static BossRest single_instance = null;

    /**
     * Lazily builds the single instance on the first call. The method is synchronized so that two
     * threads arriving at once cannot each create their own client.
     */
    public static synchronized BossRest instance() {
        if (single_instance == null) {
            single_instance = new BossRest();
        }
        return single_instance;
    }


    /**
     * Signs a parameter map by sorting entries by key, joining each key and value with no
     * separator, wrapping the run in the same salt literal on both sides and hashing it with
     * Utils.getMD5. For {b=2, a=1} the hashed text is the salt, then a1b2, then the salt again. A
     * null value contributes the text null.
     */
    private String generateDigest(Map<String, String> params) {
        List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            //升序排序
            public int compare(Map.Entry<String, String> o1,
                               Map.Entry<String, String> o2) {
                // Keys are ordered by a Chinese-locale Collator, not by raw char codes, so
                // uppercase letters do not all sort ahead of lowercase ones. Changing the
                // comparator changes the digest whenever it reorders keys.
                return Collator.getInstance(Locale.CHINESE).compare(o1.getKey(), o2.getKey());
            }
        });
        StringBuilder sb = new StringBuilder();
        sb.append("YOUR_DIGEST_SALT");
        for (Map.Entry<String, String> stringStringEntry : list) {
            sb.append(stringStringEntry.getKey()).append(stringStringEntry.getValue());
        }
        sb.append("YOUR_DIGEST_SALT");
        return Utils.getMD5(sb.toString());
    }

    /**
     * Adds the fields that every request carries and then signs the map. It writes into the
     * caller's map, so each call needs a fresh map.
     */
    private void addGeneralParams(Map<String, String> params) {
        params.put("apiVersion", "1.0");
        params.put("system", "android");
        params.put("time", TimeHelper.getDateTime());
        // The digest is computed last, so it covers apiVersion, system, time and any token fields
        // the caller already added, but not itself. Reusing a map that still holds a digest would
        // fold the old digest into the new one.
        params.put("digest", generateDigest(params));
    }

    /**
     * Builds the body as key=value pairs joined by &. Each value is URL-encoded as UTF-8, keys are
     * left as they are, and the whole string is wrapped in literal double quotes. Pair order
     * follows the map's iteration order, which does not affect the digest. For example, {a=x y}
     * gives "a=x+y" with the quotes included.
     */
    private String generateQueryString(Map<String, String> param) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        sb.append("\"");
        for (Map.Entry<String, String> stringStringEntry : param.entrySet()) {
            // The opening quote already makes the length 1, so any length above 1 means a pair was
            // written and an & must come first.
            if (sb.length() > 1)
                sb.append("&");
            // 参数值 URL 编码, 值里的 & = " 不会拆开请求体
            sb.append(stringStringEntry.getKey()).append("=")
                    .append(URLEncoder.encode(String.valueOf(stringStringEntry.getValue()), "UTF-8"));
        }
        sb.append("\"");
        return sb.toString();
    }

    /**
     * 发送post请求
     *
     * @param url         请求地址
     * @param params      参数
     * @param contentType UTF-8
     * @param callBack    接口回调
     * @param <T>         json转换类型
     */
    public <T> void post(String url, Map<String, String> params, String contentType, final AjaxCallBack<T> callBack, final TypeToken<T> token) {
        // Posts to url and decodes the ResponseResult envelope. Only status 1 reaches onSuccess,
        // with the result field parsed through token into T. Statuses 21 and 22 call neither
        // onSuccess nor onFailure. Any other status reaches onFailure with a null Throwable, the
        // server status as the code and its error_msg.
        try {
            addGeneralParams(params);

            Log.d("NETWORK", url);
            final String queryString = generateQueryString(params);
            HttpEntity entity = new StringEntity(queryString, "UTF-8");
            // The wrapper forwards each lifecycle event to the caller's callback, so the caller
            // sees start, loading and progress as they happen.
            httpClient.post(url, entity, "application/json", new AjaxCallBack<String>() {
                @Override
                public AjaxCallBack<String> progress(boolean progress, int rate) {
                    callBack.progress(progress, rate);
                    return super.progress(progress, rate);
                }

                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onLoading(long count, long current) {
                    callBack.onLoading(count, current);
                }

                @Override
                public void onSuccess(String t) {
                    Log.d("NETWORK", t);
                    try {
                        ResponseResult result = JSONUtils.fromJson(t, new TypeToken<ResponseResult>() {
                        });
                        int status = result.getStatus();
                        if (status == 1) {
                            callBack.onSuccess(JSONUtils.fromJson(result.getResult(), token));

                        } else if (status == 21 || status == 22) {
                            ActivityList.getInstance().tokenInvalid();
                        } else {
                            callBack.onFailure(null, status, result.getError_msg());
                        }
                    } catch (Exception e) {
                        // This catches JSON errors and also anything thrown by the caller's own
                        // onSuccess, and reports both as code 5000.
                        e.printStackTrace();
                        callBack.onFailure(e, 5000, "数据格式错误!");
                    }

                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    // The library's code and message are dropped here: callers always get 4000
                    // with a fixed network message, and only the Throwable is kept.
                    callBack.onFailure(t, 4000, "网络不给力啊!");
                }
            });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not expected to run; if it did,
            // no callback would be invoked.
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as the typed post, but on status 1 it passes the raw result string to
     * onSuccess without parsing it.
     */
    public void post(String url, Map<String, String> params, String contentType, final AjaxCallBack<String> callBack) {
        try {
            addGeneralParams(params);

            Log.d("NETWORK", url);
            final String queryString = generateQueryString(params);
            HttpEntity entity = new StringEntity(queryString, "UTF-8");
            httpClient.post(url, entity, "application/json", new AjaxCallBack<String>() {
                @Override
                public AjaxCallBack<String> progress(boolean progress, int rate) {
                    callBack.progress(progress, rate);
                    return super.progress(progress, rate);
                }

                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onLoading(long count, long current) {
                    callBack.onLoading(count, current);
                }

                @Override
                public void onSuccess(String t) {
                    Log.d("NETWORK", t);
                    try {
                        ResponseResult result = JSONUtils.fromJson(t, new TypeToken<ResponseResult>() {
                        });
                        int status = result.getStatus();
                        if (status == 1) {
                            callBack.onSuccess(result.getResult());

                        } else if (status == 21 || status == 22) {
                            ActivityList.getInstance().tokenInvalid();
                        } else {
                            callBack.onFailure(null, status, result.getError_msg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFailure(e, 5000, "数据格式错误!");
                    }

                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    callBack.onFailure(t, 4000, "网络不给力啊!");
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts signed parameters to the fixed file-server endpoint and hands the whole response body
     * to onSuccess. No envelope is decoded, so statuses 21 and 22 get no special handling.
     */
    public void downLoadPostString(Map<String, String> params, final AjaxCallBack<String> callBack) {
        try {
            addGeneralParams(params);
            final String queryString = generateQueryString(params);
            Log.d("NETWORK", queryString);
            HttpEntity entity = new StringEntity(queryString, "UTF-8");
            httpClient.post("http://files.example/Res_FileServer/StreamInterface/Download", entity, "application/json", new AjaxCallBack<String>() {
                @Override
                public AjaxCallBack<String> progress(boolean progress, int rate) {
                    callBack.progress(progress, rate);
                    return super.progress(progress, rate);
                }

                @Override
                public void onStart() {
                    callBack.onStart();
                }

                @Override
                public void onLoading(long count, long current) {
                    callBack.onLoading(count, current);
                }

                @Override
                public void onSuccess(String t) {
                    callBack.onSuccess(t);
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    callBack.onFailure(t, 4000, "网络不给力啊!");
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the download as fileName under the Assitent/att folder resolved by
     * FileUtils.getSDCardPath. Only loading, success and failure are forwarded, so the caller's
     * onStart and progress hooks are not called.
     */
    public void downLoadPost(Map<String, String> params, String fileName, final AjaxCallBack<File> callBack) {
        Log.d("NETWORK", "http://files.example/Res_FileServer/StreamInterface/Download");
        // Signing happens before the try, so the map has already changed even when the storage
        // path lookup fails.
        addGeneralParams(params);
        try {
            final String queryString = generateQueryString(params);
            Log.d("NETWORK", queryString);
            HttpEntity entity = new StringEntity(queryString, "UTF-8");
            // An IOException here lands in the 4001 branch below, which carries a mount-SD-card
            // message.
            String savePath = FileUtils.getSDCardPath("/Assitent/att/");

            // fileName is appended directly to a folder path that ends in a slash, so it should be
            // a bare name.
            httpClient.downloadPost("http://files.example/Res_FileServer/StreamInterface/Download", entity, "application/json", savePath + fileName, false, new AjaxCallBack<File>() {
                @Override
                public void onLoading(long count, long current) {
                    callBack.onLoading(count, current);
                }

                @Override
                public void onSuccess(File t) {
                    callBack.onSuccess(t);
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    // Failures here use code 5001 and, unlike the other methods, pass the
                    // library's message through.
                    callBack.onFailure(t, 5001, strMsg);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            callBack.onFailure(e, 4001, "请挂载SD卡!");
        }
    }


}
