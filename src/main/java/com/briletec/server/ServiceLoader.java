/*
 * Loader that runs an ApiRequest on a background ApiTask and delivers its ApiResult through a
 * LoaderManager, keyed by the request's hash. execute reuses a loader with that id whose load is
 * still in progress. Otherwise it gets one from initLoader, sets its request and listener, and
 * forces a load, which cancels any running task and starts a new LoadTask. Finished results and
 * cancellations both pass through deliverResult, which keeps the last result for redelivery in
 * onStartLoading and clears the started flag.
 */
package com.briletec.server;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.CallListener;

public class ServiceLoader extends Loader<ApiResult> {
    private ApiResult data = null;
    private ApiTask callTask;
    private CallListener listener = null;
    /**
     * Here "started" means a load is in progress: it is set in onStartLoading and cleared by any
     * delivery or cancellation.
     */
    private boolean isStarted = false;
    private ApiRequest request;

    public ServiceLoader(Activity activity) {
        super(activity);
    }

    public static ApiTask execute(ApiRequest request, CallListener listener) {
        LoaderManager loaderManager = listener.getLoaderManager();
        if (loaderManager == null) return null;
        // The id comes from hashCode, so requests with equal hashes share one loader; the
        // listener's callbacks must create a ServiceLoader, or the cast below fails.
        int loaderId = request.hashCode();
        Loader<ApiResult> loader = loaderManager.getLoader(loaderId);
        ServiceLoader task;
        // A loader that is still loading is reused as is, with no new task and no change to its
        // request or listener.
        if (loader != null && loader.isStarted()) {
            task = (ServiceLoader) loader;
        } else {
            task = (ServiceLoader) loaderManager.initLoader(loaderId, null, listener);
            // Request and listener must be set before forceLoad, because the LoadTask constructor
            // reads both.
            task.setRequest(request);
            task.setListener(listener);
            task.forceLoad();
        }
        return task.getCallTask();
    }

    public boolean cancelLoad(boolean mayInterruptIfRunning) {
        // Only a running task is cancelled; the cancel result is delivered before the task is
        // stopped, so the listener hears of it first.
        if (callTask != null && callTask.getStatus() == AsyncTask.Status.RUNNING) {
            ApiResult c = ApiResult.createCancel();
            deliverResult(c);
            return callTask.cancel(mayInterruptIfRunning);
        }
        return false;
    }

    @Override
    public void forceLoad() {
        super.forceLoad();
        // Any previous task is cancelled before callTask is replaced, so two tasks do not both
        // deliver to this loader.
        cancelLoad(true);
        callTask = new LoadTask();
        callTask.executeTask();
    }

    public ApiTask getCallTask() {
        return callTask;
    }

    public ApiRequest getRequest() {
        return request;
    }

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    protected boolean onCancelLoad() {
        // The started flag is kept only while the listener's activity is not finishing.
        isStarted = isStarted && !(listener.getActivity().isFinishing());
        return super.onCancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        cancelLoad(true);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        isStarted = true;
        if (data != null) {
            deliverResult(data);
        }
    }

    public void setListener(CallListener listener) {
        this.listener = listener;
        if (callTask != null) {
            // Passes the new listener on to a task already created, which otherwise keeps the one
            // it was built with.
            callTask.setListener(listener);
        }
    }

    public void setRequest(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void deliverResult(ApiResult data) {
        this.data = data;
        // Every delivery clears the started flag, so the next execute with the same id starts a
        // fresh load rather than reusing this one.
        isStarted = false;
        super.deliverResult(data);
    }

    private class LoadTask extends ApiTask {
        public LoadTask() {
            // The request and listener are read once here, so a later setRequest does not affect a
            // task that is already running.
            super(ServiceLoader.this.request, ServiceLoader.this.listener);
        }

        @Override
        protected void deliverResult(ApiResult result) {
            ServiceLoader.this.deliverResult(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            isStarted = false;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Completion goes through the same delivery path as results sent by the task.
            deliverResult((ApiResult) o);
        }
    }
}
