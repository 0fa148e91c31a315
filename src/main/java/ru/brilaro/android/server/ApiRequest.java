package ru.brilaro.android.server;

/**
 * A call of an API v1 method: the same request as {@link ApiV1Request}.
 */
public class ApiRequest extends ApiV1Request {

    public ApiRequest(String methodName, Object... data) {
        super(methodName, data);
    }
}
