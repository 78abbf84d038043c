/*
 * Sends the login request with the company code, the login name and the DES-encrypted password,
 * and decodes the reply as a Member.
 */
package net.ixvazo.boss.service;

import com.ixvazo.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.ixvazo.boss.entity.Client;
import net.ixvazo.boss.entity.Member;
import net.ixvazo.boss.utils.DESHelper;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * @func 用户相关操作
 */
public class UserManager extends BaseManager {

    public UserManager(Client client) {
        super(client);
    }

    public static final String DES_KEY = "CHANGEME";

    //登陆
    public void login(String company, String account, String password, AjaxCallBack<Member> callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("platformCode", company);
        params.put("loginName", account);
        String pas = null;
        try {
            // The same constant is passed as both of the first two arguments. If encryption
            // throws, pas stays null and the body carries the text null as the password.
            pas = DESHelper.encrypt(DES_KEY, DES_KEY, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("password", pas);
        post("Login", params, callBack, new TypeToken<Member>() {
        });
    }
}
