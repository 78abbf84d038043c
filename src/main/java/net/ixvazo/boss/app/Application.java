/*
 * Process-wide application object that publishes itself as a static instance and holds the Client
 * restored from the saved "CLIENT" file.
 */
package net.ixvazo.boss.app;

import net.ixvazo.boss.entity.Client;
import net.ixvazo.boss.utils.PersistentHandler;

public class Application extends android.app.Application {

    private static Application instance;

    public Client client;

    public static Application getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 读取保存的客户端状态
        client = (Client) PersistentHandler.deserialize("CLIENT", this);
        if (client == null) {
            // A missing or unreadable file yields null, so the app starts with a fresh Client
            // whose flags are all false.
            client = new Client();
        }
    }
}
