/*
 * Wraps another RequestListener and forwards every callback to it unchanged, with one addition: a
 * successful response first refreshes the drawer counters for the stored context. Callers wrap
 * their own listener in it to get that refresh without changing the listener.
 */
package ru.brilaro.android.server;

import android.content.Context;

import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListener;

import ru.brilaro.android.screens.DrawerActivity;

/**
 * Слушатель вызовов сервера. При успешном ответе обновляет счётчики.
 */
public class ContextCallListener implements RequestListener {

    private final RequestListener listener;
    private final Context context;

    public ContextCallListener(Context context, RequestListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onDownloadProgress(ApiRequest request, float progress) {
        listener.onDownloadProgress(request, progress);
    }

    @Override
    public void onError(ApiRequest request, ApiResult result) {
        listener.onError(request, result);
    }

    @Override
    public void onPrepare(ApiRequest request, ApiResult result) {
        listener.onPrepare(request, result);
    }

    @Override
    public void onStart(ApiRequest request) {
        listener.onStart(request);
    }

    @Override
    public void onSuccess(ApiRequest request, ApiResult result) {
        // Counters are refreshed before the wrapped listener's onSuccess runs; errors and progress
        // callbacks never trigger a refresh.
        DrawerActivity.updateCounters(context, true);
        listener.onSuccess(request, result);
    }

    @Override
    public void onUploadProgress(ApiRequest request, float progress) {
        listener.onUploadProgress(request, progress);
    }

}
