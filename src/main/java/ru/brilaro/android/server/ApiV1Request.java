/*
 * Request to the named method at ApiHostConfig.getApiV1Url, always sent as POST.
 */
package ru.brilaro.android.server;

public class ApiV1Request extends BaseApiRequest {

    public ApiV1Request(String methodName, Object... data) {
        super(ApiHostConfig.getApiV1Url(), methodName, data);
        setHttpMethod("POST");
    }
}
