/*
 * Stub server (test code): stand-in for the posts-and-comments site's API that the app's jobs call.
 * One incoming call: method name, transport, flat parameters and the caller's user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class Req {

    /** V1 = legacy request objects, REST = Retrofit, RPC = JSON-RPC (see notes/wire.md). */
    enum T { V1, REST, RPC }

    /** An API error: T1/T2 {"error":{message_code,message}}, T3 {"error":{code,message}}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final String method;
    final T t;
    final JsonObject p;
    /** Uploaded file parts, and the URL the server serves the (last) one under. */
    final List<Upload> uploads = new ArrayList<>();
    String fileUrl;
    int uid;
    /** Set by a method that logs a user in (session cookie) or out. */
    Integer login;
    boolean logout;

    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Req(String method, T t, JsonObject p) {
        this.method = method;
        this.t = t;
        this.p = p;
    }

    boolean has(String k) {
        String s = str(k);
        return s != null && !s.isEmpty();
    }

    String str(String k) {
        return str(k, null);
    }

    String str(String k, String def) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return def;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int num(String k, int def) {
        return (int) lng(k, def);
    }

    long lng(String k, long def) {
        String s = str(k);
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** true/false/1/0 as sent by any transport; null when absent. */
    Boolean bool(String k) {
        String s = str(k);
        if (s == null || s.isEmpty()) return null;
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    boolean flag(String k) {
        Boolean b = bool(k);
        return b != null && b;
    }

    /** A list parameter: a JSON array, a JSON array in a string ("[1, 2]") or a comma-separated string. */
    JsonArray arr(String k) {
        JsonElement e = p.get(k);
        JsonArray out = new JsonArray();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) return e.getAsJsonArray();
        String s = e.getAsString().trim();
        if (s.startsWith("[")) {
            try {
                return JsonParser.parseString(s).getAsJsonArray();
            } catch (RuntimeException ignored) {
                s = s.substring(1, s.endsWith("]") ? s.length() - 1 : s.length());
            }
        }
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    List<String> strs(String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(k)) {
            if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    /** Ids in a list; an element object gives its "id". */
    List<Integer> ints(String k) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : arr(k)) {
            Integer id = idOf(e);
            if (id != null) out.add(id);
        }
        return out;
    }

    static Integer idOf(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return idOf(e.getAsJsonObject().get("id"));
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException x) {
            return null;
        }
    }

    /** add/remove style actions in any of the forms the callers send ("add", "ADD", "remove", ...). */
    boolean isAdd(String k) {
        String a = str(k, "add").toLowerCase();
        return !(a.startsWith("rem") || a.startsWith("del") || a.startsWith("un") || a.equals("0") || a.equals("false"));
    }

    /** The caller must be logged in (code 401 as the app expects). */
    int need() {
        if (uid <= 0) throw new Fail(401, "Authorization required");
        return uid;
    }
}
