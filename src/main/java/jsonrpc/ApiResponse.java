package jsonrpc;

import ru.brilaro.android.data.RawJsonRpcError;

/**
 * What one JSON-RPC call gave back: data is the first element of the parsed response array (the
 * caller casts it to the XxxJsonResponse it asked for), error is set when the HTTP answer itself
 * failed (code = HTTP status) or could not be read.
 */
public class ApiResponse {
    private final Object data;
    private final RawJsonRpcError error;

    public ApiResponse(Object data, RawJsonRpcError error) {
        this.data = data;
        this.error = error;
    }

    public Object getData() {
        return data;
    }

    public RawJsonRpcError getError() {
        return error;
    }
}
