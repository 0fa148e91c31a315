package jsonrpc;

import java.io.IOException;

/**
 * Result of an asynchronous JSON-RPC call. Both methods run on the HTTP client's thread, not on
 * the main thread.
 */
public interface ApiResponseCallback {
    void onResponse(ApiResponse response);

    void onFailure(IOException e);
}
