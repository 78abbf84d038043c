/*
 * Task workflow calls, each of which builds a fresh parameter map, names a service action and
 * supplies a Gson TypeToken so BaseManager.post can decode the result into the type the callback
 * expects. Every call returns at once, and results arrive only through the callback. The base
 * class adds the token fields when the client is logged in.
 */
package net.ixvazo.boss.service;

import android.content.Context;

import com.ixvazo.gson.GsonBuilder;
import com.ixvazo.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixvazo.boss.BusinessException;
import net.ixvazo.boss.entity.ActionResultEntity;
import net.ixvazo.boss.entity.Attachment;
import net.ixvazo.boss.entity.Client;
import net.ixvazo.boss.entity.FlowTaskEntity;
import net.ixvazo.boss.entity.Person;
import net.ixvazo.boss.entity.T_ORR_Task;
import net.ixvazo.boss.entity.Vendor;
import net.ixvazo.boss.entity.WaitOffset;
import net.ixvazo.boss.utils.JSONUtils;
import net.tsz.afinal.http.AjaxCallBack;

public class TaskManager extends BaseManager {
    public TaskManager(Client client) {
        super(client);
    }

    public TaskManager(Context context) {
        super(context);
    }

    /**
     * 获取待办
     *
     * @param taskStatus
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getTaskListByStatus(String taskStatus, int pageIndex, int pageSize,
                                    AjaxCallBack<List<T_ORR_Task>> callBack) {
        // A new map is needed on each call because BossRest writes the general fields and digest
        // into it. Numbers travel as decimal strings, so page 2 of size 20 sends pageIndex=2 and
        // pageSize=20.
        Map<String, String> params = new HashMap<String, String>();
        params.put("taskStatus", taskStatus);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // The empty anonymous subclass keeps the full generic type List<T_ORR_Task> at runtime,
        // which a plain class literal would lose.
        post("TaskListByTaskStatus", params, callBack, new TypeToken<List<T_ORR_Task>>() {
        });
    }

    /**
     * 获取待办实例
     *
     * @param guid
     * @param callBack
     */
    public void getTask(String guid, AjaxCallBack<FlowTaskEntity> callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("actionGuid", guid);
        post("GetFlowTaskData", params, callBack, new TypeToken<FlowTaskEntity>() {
        });
    }

    /**
     * 回执
     *
     * @param result
     * @param callBack
     * @throws BusinessException
     */
    public void reviewReceipt(ActionResultEntity result, AjaxCallBack<Boolean> callBack) throws BusinessException {
        // Serializes the result entity to JSON and submits it as bookmarks. A serialization error
        // is rethrown synchronously as BusinessException before any request is sent.
        String bookmarksJson;
        try {
            bookmarksJson = JSONUtils.toJson(result, new TypeToken<ActionResultEntity>() {
            }.getType(), new GsonBuilder());
        } catch (Exception e) {
            throw new BusinessException("json序列化出错");
        }
        Map<String, String> params = new HashMap<String, String>();
        try {
            // The JSON is URL-encoded here and encoded again by BossRest's body builder, so the
            // server receives it encoded twice. If this encoding failed, bookmarks would be
            // missing from the map and the request would still be sent.
            params.put("bookmarks", URLEncoder.encode(bookmarksJson, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The callback receives a Boolean decoded from the envelope's result field.
        post("ResumeBookmark", params, callBack, new TypeToken<Boolean>() {
        });
    }

    /**
     * 获取人员信息
     */
    public void getPerson(String personGuid, AjaxCallBack<List<Person>> callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("personGuid", personGuid);
        post("GetUserInfo", params, callBack, new TypeToken<List<Person>>() {
        });
    }

    /**
     * 获取流程明细
     */
    public void getWaitOffset(String documentGuid, AjaxCallBack<List<WaitOffset>> callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("documentGuid", documentGuid);
        post("GetWaitOffsetDetails", params, callBack, new TypeToken<List<WaitOffset>>() {
        });
    }

    /**
     * 获取供应商信息
     */
    public void getVendor(String vendorGuid, AjaxCallBack<List<Vendor>> callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("vendorGuid", vendorGuid);
        post("GetVendorInfo", params, callBack, new TypeToken<List<Vendor>>() {
        });
    }

    /**
     * 获取附件列表
     */
    public void getFileList(String documentGuid, AjaxCallBack<List<Attachment>> callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("documentGuid", documentGuid);
        post("GetFileList", params, callBack, new TypeToken<List<Attachment>>() {
        });
    }

    /**
     * 获取历史任务信息
     */
    public void getHistoryTask(String guid, AjaxCallBack<WaitOffset> callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("guid", guid);
        // Unlike the detail lookups above, which expect lists, this call decodes a single
        // WaitOffset.
        post("GetHistoryTaskInfo", params, callBack, new TypeToken<WaitOffset>() {
        });
    }
}
