/*
 * Callback contract for the lifecycle of an ApiRequest: preparation and start, then success or
 * error with an ApiResult, plus upload and download progress as a float.
 */
package com.briletec.server.listeners;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;

public interface RequestListener {

    void onPrepare(ApiRequest request, ApiResult result);

    void onStart(ApiRequest request);

    void onSuccess(ApiRequest request, ApiResult result);

    void onError(ApiRequest request, ApiResult result);

    void onUploadProgress(ApiRequest request, float progress);

    void onDownloadProgress(ApiRequest request, float progress);
}
