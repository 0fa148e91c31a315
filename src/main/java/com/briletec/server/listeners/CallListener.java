package com.briletec.server.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.briletec.server.ApiRequest;
import com.briletec.server.ServiceLoader;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.ViewUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Listener bound to an activity or fragment. Requests called with it run in a {@link ServiceLoader}
 * of the host, so the result reaches the listener on the main thread, also after the host was
 * recreated and {@link #register()} was called again (listeners of one class tell their requests
 * apart by their tag). withProgress shows a progress dialog while the request runs. Errors without
 * an own handling show their message.
 */
public abstract class CallListener extends RequestListenerAdapter implements LoaderManager.LoaderCallbacks<ApiResult> {

    /** Loader ids started by listeners, by listener class and tag, so a recreated listener finds them. */
    private static final Map<String, Set<Integer>> LOADERS = new HashMap<>();

    private final FragmentActivity activity;
    private final Fragment fragment;
    private final boolean withProgress;
    private ProgressDialog progressDialog = null;
    private ApiRequest lastRequest = null;
    private Object tag = null;

    public CallListener(FragmentActivity activity) {
        this(activity, false);
    }

    public CallListener(FragmentActivity activity, boolean withProgress) {
        this.activity = activity;
        this.fragment = null;
        this.withProgress = withProgress;
    }

    public CallListener(Fragment fragment) {
        this(fragment, false);
    }

    public CallListener(Fragment fragment, boolean withProgress) {
        this.activity = null;
        this.fragment = fragment;
        this.withProgress = withProgress;
    }

    public FragmentActivity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Context getContext() {
        return getActivity();
    }

    public LoaderManager getLoaderManager() {
        if (fragment != null) {
            return fragment.isAdded() ? LoaderManager.getInstance(fragment) : null;
        }
        return activity != null ? LoaderManager.getInstance(activity) : null;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    private Set<Integer> loaderIds() {
        String key = getClass().getName() + "#" + tag;
        synchronized (LOADERS) {
            Set<Integer> ids = LOADERS.get(key);
            if (ids == null) {
                ids = new HashSet<>();
                LOADERS.put(key, ids);
            }
            return ids;
        }
    }

    /**
     * Binds the host's running requests of this listener (started before the host was recreated)
     * to this instance; a result they already hold is delivered now.
     */
    public void register() {
        LoaderManager loaderManager = getLoaderManager();
        if (loaderManager == null) return;
        for (Integer id : new HashSet<>(loaderIds())) {
            if (loaderManager.getLoader(id) != null) {
                ServiceLoader loader = (ServiceLoader) loaderManager.initLoader(id, null, this);
                loader.setListener(this);
            }
        }
    }

    /**
     * True while a request called with this listener runs.
     */
    public boolean hasLoading() {
        LoaderManager loaderManager = getLoaderManager();
        if (loaderManager == null) return false;
        for (Integer id : new HashSet<>(loaderIds())) {
            Loader<ApiResult> loader = loaderManager.getLoader(id);
            if (loader != null && loader.isStarted()) return true;
        }
        return false;
    }

    /**
     * Cancels the running requests of this listener; each reports a cancel result (code 101).
     */
    public void cancelLoad() {
        LoaderManager loaderManager = getLoaderManager();
        if (loaderManager == null) return;
        for (Integer id : new HashSet<>(loaderIds())) {
            Loader<ApiResult> loader = loaderManager.getLoader(id);
            if (loader instanceof ServiceLoader) ((ServiceLoader) loader).cancelLoad(true);
        }
    }

    /**
     * Cancels this listener's running requests; nothing more is delivered to it.
     */
    public void unregister() {
        hideProgress();
        LoaderManager loaderManager = getLoaderManager();
        for (Integer id : new HashSet<>(loaderIds())) {
            if (loaderManager != null && loaderManager.getLoader(id) != null) {
                loaderManager.destroyLoader(id);
            }
            loaderIds().remove(id);
        }
    }

    @NonNull
    @Override
    public Loader<ApiResult> onCreateLoader(int id, Bundle args) {
        loaderIds().add(id);
        return new ServiceLoader(getActivity());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ApiResult> loader, ApiResult data) {
        hideProgress();
        final int id = loader.getId();
        loaderIds().remove(id);
        final LoaderManager loaderManager = getLoaderManager();
        // Done with this loader: a later start of the host must not deliver the result again.
        if (loaderManager != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loaderManager.getLoader(id) != null) loaderManager.destroyLoader(id);
            });
        }
        if (data == null) return;
        ApiRequest request = ((ServiceLoader) loader).getRequest();
        if (data.isSuccess()) onSuccess(request, data);
        else onError(request, data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ApiResult> loader) {
        hideProgress();
    }

    @Override
    public void onStart(ApiRequest request) {
        if (withProgress && progressDialog == null && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog = ProgressDialog.show(getActivity(), null, null, true, false);
        }
        super.onStart(request);
    }

    private void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onError(ApiRequest request, ApiResult result) {
        lastRequest = request;
        super.onError(request, result);
    }

    @Override
    protected void onError(ApiResult result) {
        showError(lastRequest, result);
    }

    /**
     * Shows the message of the error code, if it has one (see {@link ApiResult#getErrorStringRes()}).
     */
    protected void showError(ApiRequest request, ApiResult result) {
        FragmentActivity activity = getActivity();
        int res = result != null ? result.getErrorStringRes() : -1;
        if (res != -1 && activity != null) {
            ViewUtils.showMessage(activity, activity.getString(res));
        }
    }
}
