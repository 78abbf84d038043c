/*
 * Runs the server calls that have no screen of their own and checks what each one hands back. The
 * calls covered are TaskManager's offset, vendor and history lookups, BossRest's raw string POST,
 * and its two file-server downloads. Each call reports into a Capture callback, and the test
 * blocks in Capture.await until a value or a failure message is stored, then asserts on it. The
 * last test changes the shadowed external-storage state before calling, so that the download
 * refuses without sending any request.
 */
package net.ixvazo.boss.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import net.ixvazo.boss.AppTest;
import net.ixvazo.boss.entity.Vendor;
import net.ixvazo.boss.entity.WaitOffset;
import net.ixvazo.boss.netservice.BossRest;
import net.tsz.afinal.http.AjaxCallBack;

/** The calls no screen makes, against the stand-in server. */
public class ServiceCallsTest extends AppTest {

    /**
     * Records whichever way the call ends: the success value, or only the failure message, with
     * the Throwable and error number dropped.
     */
    static class Capture<T> extends AjaxCallBack<T> {
        T value;
        String failure;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            failure = strMsg;
        }

        /**
         * Waits with waitFor until either field is set, then returns value, which stays null when
         * the call failed. A success that delivers null sets neither field, so that alone never
         * ends the wait.
         */
        T await() {
            waitFor(() -> value != null || failure != null);
            return value;
        }
    }

    @Test
    public void taskManagerHandsBackParsedOffsetsVendorsAndHistory() {
        logIn("zhangsan");
        TaskManager manager = new TaskManager(client());
        Capture<List<WaitOffset>> offsets = new Capture<List<WaitOffset>>();
        manager.getWaitOffset("T03-B", offsets);
        // await runs before value is read in the next lines, so offsets.value is already filled
        // there.
        assertEquals(1, offsets.await().size());
        assertEquals("NO-T13", offsets.value.get(0).get待冲单编号());
        // the amount keeps all its digits and its cents
        assertEquals(new BigDecimal("12345678.90"), offsets.value.get(0).get待冲金额());

        Capture<List<Vendor>> vendors = new Capture<List<Vendor>>();
        manager.getVendor("V02", vendors);
        assertEquals("蓝天商旅服务", vendors.await().get(0).get供应商名称());

        Capture<WaitOffset> history = new Capture<WaitOffset>();
        manager.getHistoryTask("W02", history);
        assertEquals("T07-B", history.await().get报销单GUID());

        // An unknown history guid must end in onFailure: await returns the still-null value, and
        // failure holds the server's error message.
        Capture<WaitOffset> unknown = new Capture<WaitOffset>();
        manager.getHistoryTask("W99", unknown);
        assertNull(unknown.await());
        assertEquals("记录不存在", unknown.failure);
    }

    @Test
    public void theStringPostHandsBackTheResultText() {
        logIn("zhangsan");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", client().getUser().getToken());
        params.put("vendorGuid", "V01");
        Capture<String> result = new Capture<String>();
        // Posts straight through BossRest with charset UTF-8, so the result arrives as raw JSON
        // text rather than parsed entities. The assertion message is that text, so it is printed
        // when the check fails.
        BossRest.instance().post("http://api.example/ResMobile/WFServiceEntry/GetVendorInfo", params, "UTF-8", result);
        assertTrue(result.await(), result.value.startsWith("[") && result.value.contains("明达办公用品"));
    }

    /**
     * Download parameters that name the attachment A01 under objName, the key the download request
     * is looked up by.
     */
    private static Map<String, String> attachment() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("objName", "A01");
        return params;
    }

    @Test
    public void fileServerDownloadsSaveToTheSdCardOrHandBackTheBody() throws Exception {
        Capture<File> saved = new Capture<File>();
        // The file is saved under the SD card's Assitent/att folder with the given name. The path
        // suffix check confirms that layout, and the content check reads the file back as UTF-8.
        BossRest.instance().downLoadPost(attachment(), "发票清单.txt", saved);
        File file = saved.await();
        assertTrue(file.getPath(), file.getPath().endsWith("/Assitent/att/发票清单.txt"));
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("发票清单"));

        Capture<String> body = new Capture<String>();
        // Same attachment, but downLoadPostString hands the body back as text instead of writing a
        // file.
        BossRest.instance().downLoadPostString(attachment(), body);
        assertTrue(body.await().contains("会议室 1000"));
    }

    @Test
    public void withoutAnSdCardDownLoadPostSaysSo() {
        // Marks external storage as removed before the call. downLoadPost must then fail with its
        // SD-card message and send nothing, which the zero count of Download requests confirms.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Capture<File> saved = new Capture<File>();
        BossRest.instance().downLoadPost(attachment(), "发票清单.txt", saved);
        assertEquals("请挂载SD卡!", saved.failure);
        assertEquals(0, server.calls("Download"));
    }
}
