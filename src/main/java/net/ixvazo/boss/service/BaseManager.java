/*
 * Base for the service classes. It holds the Client and sends each named action to the shared
 * BossRest, appending the action to a fixed service base URL.
 */
package net.ixvazo.boss.service;

import android.content.Context;

import com.ixvazo.gson.reflect.TypeToken;

import java.util.Map;

import net.ixvazo.boss.app.Application;
import net.ixvazo.boss.entity.Client;
import net.ixvazo.boss.netservice.BossRest;
import net.tsz.afinal.http.AjaxCallBack;

public class BaseManager {

    private Client client;

    public BaseManager(Client client) {
        this.client = client;
    }

    public BaseManager(Context context) {

        client = Application.getInstance().client;
    }

    /**
     * When the client is logged in, token and platformCode are added before BossRest signs the
     * map, so the digest covers both of them.
     */
    protected <T> void post(String action, Map<String, String> params, AjaxCallBack<T> callBack, TypeToken<T> token) {
        if (client.isLogined()) {
            params.put("token", client.getUser().getToken());
            params.put("platformCode", client.getUser().getCompany());
        }
        BossRest.instance().post("http://api.example/ResMobile/WFServiceEntry/" + action, params, "UTF-8", callBack, token);
    }
}
