/*
 * Implements every RequestListener callback with an empty body, so it can be passed wherever a
 * request listener is required when nothing should happen on prepare, start, success, error or
 * progress.
 */
package ru.brilaro.android.utils;

import com.briletec.server.data.ApiResult;
import com.briletec.server.ApiRequest;
import com.briletec.server.listeners.RequestListener;

public final class NoOpServerListener implements RequestListener {
    @Override
    public void onPrepare(ApiRequest request, ApiResult result) {
    }

    @Override
    public void onStart(ApiRequest request) {
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResult result) {
    }

    @Override
    public void onError(ApiRequest request, ApiResult result) {
    }

    @Override
    public void onUploadProgress(ApiRequest request, float progress) {
    }

    @Override
    public void onDownloadProgress(ApiRequest request, float progress) {
    }
}
