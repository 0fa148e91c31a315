package jsonrpc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Body of one JSON-RPC call: {"method": "...", "params": {...}}. Every param value is a string;
 * a null value is left out when Gson writes the body.
 */
public final class JsonRpcRequest {
    private final String method;
    private final Map<String, String> params;

    private JsonRpcRequest(String method, Map<String, String> params) {
        this.method = method;
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public static JsonRpcRequestBuilder builder() {
        return new JsonRpcRequestBuilder();
    }

    public static final class JsonRpcRequestBuilder {
        private String method;
        private final Map<String, String> params = new LinkedHashMap<>();

        public JsonRpcRequestBuilder method(String method) {
            this.method = method;
            return this;
        }

        public JsonRpcRequestBuilder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public JsonRpcRequest build() {
            return new JsonRpcRequest(method, new LinkedHashMap<>(params));
        }
    }
}
