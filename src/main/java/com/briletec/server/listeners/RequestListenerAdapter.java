/*
 * Gives every RequestListener callback an empty default, so subclasses override only what they
 * need. The four lifecycle callbacks drop the request and forward to protected overloads that take
 * just the result, or nothing at all for start.
 */
package com.briletec.server.listeners;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;

public abstract class RequestListenerAdapter implements RequestListener {

    @Override
    public void onError(ApiRequest request, final ApiResult result) {
        onError(result);
    }

    protected void onError(ApiResult result) {}

    @Override
    public void onPrepare(ApiRequest request, ApiResult result) {
        onPrepare(result);
    }

    protected void onPrepare(ApiResult result) {}

    @Override
    public void onStart(ApiRequest request) {
        onStart();
    }

    protected void onStart() {}

    @Override
    public void onSuccess(ApiRequest request, ApiResult result) {
        onSuccess(result);
    }

    protected void onSuccess(ApiResult result) {}

    /**
     * Progress callbacks have no request-free overload, so a subclass that wants progress must
     * override these two methods directly.
     */
    @Override
    public void onDownloadProgress(ApiRequest request, float progress) {}


    @Override
    public void onUploadProgress(ApiRequest request, float progress) {}
}
