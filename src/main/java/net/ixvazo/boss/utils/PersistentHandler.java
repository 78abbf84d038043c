/*
 * Writes one object to a private app file with Java serialization and reads it back; Application
 * restores its Client from the "CLIENT" file this way.
 */
package net.ixvazo.boss.utils;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 以对象序列化方式把对象保存到应用私有文件 name 中
 */
public class PersistentHandler {

    public static void serialize(Object object, String name, Context context) {
        try {
            // MODE_PRIVATE replaces any earlier file of that name; a non-serializable object or an
            // I/O error is only printed, never thrown.
            ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
            out.writeObject(object);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 保存的对象, 没有或读取失败时为 null
     */
    public static Object deserialize(String name, Context context) {
        try {
            ObjectInputStream in = new ObjectInputStream(context.openFileInput(name));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            // A missing file, a changed class and any other read error all end here alike.
            return null;
        }
    }
}
