/*
 * A stand-in, for the tests and the start example, for the three servers the app talks to: the
 * workflow service (api.example), the file server (files.example, fileserver.example) and the
 * update server (update.example). It loads its data from stubs/seed.json at start and changes it
 * in memory only, as the calls ask.
 */
package standin;

import com.ixvazo.gson.JsonArray;
import com.ixvazo.gson.JsonElement;
import com.ixvazo.gson.JsonObject;
import com.ixvazo.gson.JsonParser;
import com.ixvazo.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    private static final String SEED = "stubs/seed.json";
    private static final String JSON = "application/json;charset=utf-8";
    private static final String DES_KEY = "CHANGEME";
    private static final String PENDING = "待办";
    private static final List<String> ACTIONS = List.of("同意", "不同意", "返回修改", "参与批复");
    private static final String[] CURRENT_ACTION_FIELDS = {"F_GUID", "F_FlowGuid", "F_InstanceGuid",
            "F_ActivityId", "F_ActivityName", "F_ApprovalResults", "F_ApprovalDate", "F_ApprovalOpinion"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final HttpServer server;
    private final JsonObject seed;
    private final List<JsonObject> tasks = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();

    private StandInServer(int port) throws IOException {
        seed = new JsonParser().parse(Files.readString(Path.of(SEED), UTF_8)).getAsJsonObject();
        loadTasks();
        for (JsonElement file : seed.getAsJsonArray("attachments")) {
            JsonObject f = file.getAsJsonObject();
            f.addProperty("FileDataLen", str(f, "content").getBytes(UTF_8).length);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Binds 127.0.0.1:port and serves a fresh copy of the seed. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The versionCode the update server offers. */
    public synchronized void setVersionCode(int versionCode) {
        seed.getAsJsonObject("version").addProperty("versionCode", versionCode);
    }

    /** Forgets every issued token, so the next workflow call gets status 21. */
    public synchronized void revokeTokens() {
        tokens.clear();
    }

    /** How many requests reached the path ending in name (an action, Download, GetVersionJson ...). */
    public synchronized int calls(String name) {
        return calls.getOrDefault(name, 0);
    }

    /** The task's status (待办, 已办 or 抄送), or null for an unknown task. */
    public synchronized String status(String taskGuid) {
        JsonObject task = task(taskGuid);
        return task == null ? null : str(task, "F_TaskState");
    }

    /** The task's history, one "person|action|comment|date" line per entry, or null. */
    public synchronized String history(String taskGuid) {
        JsonObject task = task(taskGuid);
        if (task == null)
            return null;
        List<String> lines = new ArrayList<>();
        for (JsonElement entry : task.getAsJsonArray("history")) {
            List<String> cells = new ArrayList<>();
            for (JsonElement cell : entry.getAsJsonArray())
                cells.add(cell.getAsString());
            lines.add(String.join("|", cells));
        }
        return String.join("\n", lines);
    }

    /** Builds each task from its type's template, the seed entry on top, and fills the derived fields. */
    private void loadTasks() {
        JsonObject templates = seed.getAsJsonObject("templates");
        for (Map.Entry<String, JsonElement> owner : seed.getAsJsonObject("tasks").entrySet()) {
            for (JsonElement item : owner.getValue().getAsJsonArray()) {
                JsonObject entry = item.getAsJsonObject();
                JsonObject task = copy(templates.get(str(entry, "F_TaskType"))).getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : entry.entrySet())
                    task.add(field.getKey(), field.getValue());
                String guid = str(task, "F_GUID");
                task.addProperty("F_HandledPersonGuid", owner.getKey());
                task.addProperty("F_HandledPerson", str(person(owner.getKey()), "姓名"));
                task.addProperty("F_InstanceGuid", guid + "-I");
                if (!task.has("F_ApprovalResults"))
                    task.addProperty("F_ApprovalResults", str(task, "F_TaskState"));
                JsonObject bill = task.getAsJsonObject("bill");
                if (str(task, "F_TaskType").equals("事务申请")) {
                    bill.addProperty("F_GUID", guid + "-B");
                } else {
                    bill.addProperty("GUID", guid + "-B");
                    bill.addProperty("单据编号", "NO-" + guid);
                }
                JsonArray history = new JsonArray();
                history.add(historyEntry(str(task, "F_ApplicationPerson"), "提交", "", str(task, "F_ApplicationDate")));
                if (entry.has("history"))
                    history.addAll(entry.getAsJsonArray("history"));
                task.add("history", history);
                tasks.add(task);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                calls.merge(path.substring(path.lastIndexOf('/') + 1), 1, Integer::sum);
                if (path.startsWith("/ResMobile/WFServiceEntry/")) {
                    String action = path.substring("/ResMobile/WFServiceEntry/".length());
                    send(exchange, JSON, workflow(action, params(body(exchange))).getBytes(UTF_8));
                } else if (path.equals("/Res_FileServer/StreamInterface/Download")) {
                    send(exchange, "application/octet-stream", download(params(body(exchange)).get("objName")));
                } else if (path.equals("/Update/GetVersionJson")) {
                    send(exchange, JSON, versionJson(params(exchange.getRequestURI().getRawQuery())));
                } else if (path.equals("/Update/Update.apk")) {
                    send(exchange, "application/vnd.android.package-archive", apk());
                } else {
                    send(exchange, null, null);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), UTF_8);
    }

    /** Parses URL-encoded "k=v&k=v", optionally wrapped in double quotes; splits each pair on its first '='. */
    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        text = text == null ? "" : text.trim();
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\""))
            text = text.substring(1, text.length() - 1);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                params.put(pair.substring(0, eq), URLDecoder.decode(value, UTF_8));
            }
        }
        return params;
    }

    /** Sends 200 with the body, or 404 when the body is null. */
    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    // ---- workflow service ----

    private String workflow(String action, Map<String, String> p) {
        if (action.equals("Login"))
            return login(p);
        JsonObject user = tokens.get(p.get("token"));
        if (user == null)
            return reply(21, null, "登录已失效，请重新登录");
        try {
            switch (action) {
            case "TaskListByTaskStatus":
                return reply(1, taskList(user, p), null);
            case "GetFlowTaskData":
                return reply(1, flowTask(user, ownTask(user, p.get("actionGuid"))), null);
            case "ResumeBookmark":
                return reply(1, resume(user, p.get("bookmarks")), null);
            case "GetUserInfo":
                return reply(1, find("persons", "GUID", p.get("personGuid")), null);
            case "GetFileList":
                JsonArray files = find("attachments", "FileConnectGUID", p.get("documentGuid"));
                for (JsonElement file : files)
                    file.getAsJsonObject().remove("content");
                return reply(1, files, null);
            case "GetVendorInfo":
                return reply(1, find("vendors", "GUID", p.get("vendorGuid")), null);
            case "GetWaitOffsetDetails":
                return reply(1, find("offsets", "报销单GUID", p.get("documentGuid")), null);
            case "GetHistoryTaskInfo":
                JsonArray offsets = find("offsets", "GUID", p.get("guid"));
                if (offsets.size() == 0)
                    throw new Refusal("记录不存在");
                return reply(1, offsets.get(0), null);
            default:
                return reply(0, null, "不支持的接口: " + action);
            }
        } catch (Refusal e) {
            return reply(0, null, e.getMessage());
        } catch (RuntimeException e) {
            return reply(0, null, "请求参数错误");
        }
    }

    /** The ResponseResult JSON; result goes as its JSON text. */
    private static String reply(int status, JsonElement result, String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("result", result == null ? null : result.toString());
        reply.addProperty("error_msg", error);
        return reply.toString();
    }

    private String login(Map<String, String> p) {
        String password = decrypt(p.get("password"));
        for (JsonElement item : seed.getAsJsonArray("users")) {
            JsonObject user = item.getAsJsonObject();
            if (str(user, "platformCode").equals(p.get("platformCode"))
                    && str(user, "loginName").equals(p.get("loginName"))
                    && str(user, "password").equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user);
                JsonObject person = person(str(user, "guid"));
                JsonObject member = new JsonObject();
                member.addProperty("员工Guid", str(user, "guid"));
                member.addProperty("姓名", str(person, "姓名"));
                member.addProperty("登录名", str(user, "loginName"));
                member.addProperty("组织GUID", str(person, "组织GUID"));
                member.addProperty("部门GUID", str(person, "部门GUID"));
                member.addProperty("token", token);
                return reply(1, member, null);
            }
        }
        return reply(0, null, "用户名或密码错误");
    }

    /** Base64 of DES/CBC/PKCS5Padding with key and IV DES_KEY, as the app sends it; null if it does not decrypt. */
    private static String decrypt(String text) {
        try {
            byte[] key = DES_KEY.getBytes(UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** One page of the user's tasks with that status; every task carries the totals. */
    private JsonArray taskList(JsonObject user, Map<String, String> p) {
        int pageIndex = Integer.parseInt(p.get("pageIndex"));
        int pageSize = Integer.parseInt(p.get("pageSize"));
        if (pageIndex < 1 || pageSize < 1)
            throw new Refusal("分页参数错误");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : tasks) {
            if (owns(user, task) && str(task, "F_TaskState").equals(p.get("taskStatus")))
                found.add(task);
        }
        int pages = (found.size() + pageSize - 1) / pageSize;
        JsonArray page = new JsonArray();
        long end = Math.min(found.size(), (long) pageIndex * pageSize);
        for (long i = (long) (pageIndex - 1) * pageSize; i < end; i++) {
            JsonObject row = new JsonObject();
            for (Map.Entry<String, JsonElement> field : found.get((int) i).entrySet()) {
                if (field.getKey().startsWith("F_"))
                    row.add(field.getKey(), field.getValue());
            }
            row.addProperty("F_TotalRowCount", found.size());
            row.addProperty("F_TotalPageCount", pages);
            page.add(row);
        }
        return page;
    }

    private JsonObject flowTask(JsonObject user, JsonObject task) {
        JsonObject current = new JsonObject();
        for (String field : CURRENT_ACTION_FIELDS) {
            if (task.has(field))
                current.add(field, task.get(field));
        }
        current.addProperty("F_ApprovalPersonGuid", str(user, "guid"));
        current.addProperty("F_ApprovalPerson", str(person(str(user, "guid")), "姓名"));
        current.addProperty("F_TaskStatus", str(task, "F_TaskState"));
        JsonArray bills = new JsonArray();
        bills.add(task.get("bill"));
        JsonArray entities = new JsonArray();
        entities.add(data(bills));
        entities.add(data(task.get("rows")));
        JsonObject flow = new JsonObject();
        flow.add("CurrentAction", current);
        flow.add("ApprovalEntities", entities);
        flow.addProperty("HistoryApprovalResult", URLEncoder.encode(historyHtml(task), UTF_8));
        return flow;
    }

    private static JsonObject data(JsonElement list) {
        JsonObject entity = new JsonObject();
        entity.addProperty("Data", list.toString());
        return entity;
    }

    private static String historyHtml(JsonObject task) {
        StringBuilder html = new StringBuilder("<table border=\"1\" cellspacing=\"0\" width=\"100%\">"
                + "<tr><th>审批人</th><th>操作</th><th>意见</th><th>时间</th></tr>");
        for (JsonElement entry : task.getAsJsonArray("history")) {
            html.append("<tr>");
            for (JsonElement cell : entry.getAsJsonArray())
                html.append("<td>").append(escape(cell.getAsString())).append("</td>");
            html.append("</tr>");
        }
        return html.append("</table>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Applies an ActionResultEntity: records it in the history and, for a decision, closes the pending task. */
    private JsonPrimitive resume(JsonObject user, String bookmarks) {
        JsonObject result = new JsonParser().parse(URLDecoder.decode(bookmarks, UTF_8)).getAsJsonObject();
        JsonObject task = ownTask(user, str(result, "F_ActionGuid"));
        String action = str(result, "F_ActionDescription");
        String comment = str(result, "F_ActionComment") == null ? "" : str(result, "F_ActionComment");
        if (!ACTIONS.contains(action))
            throw new Refusal("不支持的审批操作");
        boolean decision = !action.equals("参与批复");
        if (decision && !str(task, "F_TaskState").equals(PENDING))
            throw new Refusal("该任务已处理");
        String now = LocalDateTime.now().format(DATE);
        task.getAsJsonArray("history").add(historyEntry(str(person(str(user, "guid")), "姓名"), action, comment, now));
        if (decision) {
            task.addProperty("F_TaskState", "已办");
            task.addProperty("F_ApprovalResults", action);
            task.addProperty("F_ApprovalOpinion", comment);
            task.addProperty("F_ApprovalDate", now);
        }
        return new JsonPrimitive(true);
    }

    private static JsonArray historyEntry(String person, String action, String comment, String date) {
        JsonArray entry = new JsonArray();
        for (String cell : new String[] {person, action, comment, date})
            entry.add(new JsonPrimitive(cell));
        return entry;
    }

    // ---- file server and update server ----

    private byte[] download(String guid) {
        JsonArray files = find("attachments", "GUID", guid);
        return files.size() == 0 ? null : str(files.get(0).getAsJsonObject(), "content").getBytes(UTF_8);
    }

    private byte[] versionJson(Map<String, String> p) {
        JsonObject version = copy(seed.get("version")).getAsJsonObject();
        if (!str(version, "product").equals(p.get("product")))
            return null;
        version.remove("product");
        return version.toString().getBytes(UTF_8);
    }

    private static byte[] apk() {
        byte[] apk = new byte[4096];
        for (int i = 0; i < apk.length; i++)
            apk[i] = (byte) (i * 31);
        return apk;
    }

    // ---- data helpers ----

    private JsonObject task(String guid) {
        for (JsonObject task : tasks) {
            if (str(task, "F_GUID").equals(guid))
                return task;
        }
        return null;
    }

    private JsonObject ownTask(JsonObject user, String guid) {
        JsonObject task = task(guid);
        if (task == null || !owns(user, task))
            throw new Refusal("任务不存在");
        return task;
    }

    private static boolean owns(JsonObject user, JsonObject task) {
        return str(user, "guid").equals(str(task, "F_HandledPersonGuid"));
    }

    private JsonObject person(String guid) {
        JsonArray persons = find("persons", "GUID", guid);
        return persons.size() == 0 ? new JsonObject() : persons.get(0).getAsJsonObject();
    }

    /** Copies of the entries of a seed list whose key equals value. */
    private JsonArray find(String list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : seed.getAsJsonArray(list)) {
            String field = str(item.getAsJsonObject(), key);
            if (field != null && field.equals(value))
                found.add(copy(item));
        }
        return found;
    }

    private static JsonElement copy(JsonElement element) {
        return new JsonParser().parse(element.toString());
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }
}
