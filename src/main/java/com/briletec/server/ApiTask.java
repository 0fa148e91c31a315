/*
 * Runs an ApiRequest on AsyncTask's shared thread pool and relays its lifecycle to an optional
 * RequestListener. Constructing the task registers it on the request. launch then starts it. The
 * background step calls the request and lets the listener prepare a successful result there.
 * onPostExecute sends the result to onSuccess or onError. Progress travels as an upload/download
 * pair.
 */
package com.briletec.server;

import android.os.AsyncTask;

import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListener;

public class ApiTask extends AsyncTask {
    private final ApiRequest request;
    private RequestListener listener;


    public ApiTask(ApiRequest request, RequestListener listener) {
        this.request = request;
        this.listener = listener;
        request.setTask(this);
    }

    public static ApiTask launch(ApiRequest request, RequestListener listener) {
        ApiTask task = new ApiTask(request, listener);
        task.executeTask();
        return task;
    }

    protected ApiResult performRequest(Void... params) {
        ApiResult res = request.call();
        // onPrepare runs on the background thread and is skipped for failed results or a cancelled
        // task.
        if (listener != null && res.isSuccess() && !isCancelled()) {
            listener.onPrepare(request, res);
        }
        return res;
    }

    public void executeTask() {
        try {
            // Uses the thread pool so requests run in parallel instead of on AsyncTask's serial
            // default.
            executeOnExecutor(THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
            // If starting fails, onStart is called by hand so the listener still sees onStart
            // before onError.
            onPreExecute();
            deliverResult(ApiResult.create(ApiResult.ERROR));
        }
    }

    protected void deliverResult(ApiResult result) {
        if (listener == null) return;
        if (result.isSuccess()) listener.onSuccess(request, result);
        else listener.onError(request, result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return performRequest((Void[]) params);
    }

    protected void deliverProgress(Float... values) {
        super.onProgressUpdate(values);
        if (listener != null && values != null && values.length >= 2) {
            // A zero download value means upload progress: (0.4, 0) reports upload 0.4, while
            // (1.0, 0.3) reports download 0.3.
            if (values[1] == 0) listener.onUploadProgress(request, values[0]);
            else listener.onDownloadProgress(request, values[1]);
        }
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public void reportProgress(float uploadProgress, float downloadProgress) {
        // Publishing is skipped when there is no listener, since deliverProgress would drop the
        // values anyway.
        if (listener != null) publishProgress(new Float[]{uploadProgress, downloadProgress});
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((ApiResult) o);
    }


    @Override
    protected void onPreExecute() {
        if (listener != null) listener.onStart(request);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        deliverProgress((Float[]) values);
    }
}
