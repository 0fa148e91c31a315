/*
 * Shows a spinner dialog until the media at a URL is ready, then hands it to MediaUtils.share and
 * closes. In one mode ("wait" false) it downloads the file itself with HttpFileRequest into a
 * "_temp" cache entry, and on success copies it under the final cache key before sharing. In the
 * other mode ("wait" true) it only waits for a local broadcast of
 * ImageFragment.ACTION_LOAD_COMPLETE whose "url" extra matches its own. url, text, title and the
 * mode live in the arguments bundle and are read back by the small getters. show() will not open a
 * second instance.
 */
package ru.brilaro.android.dialogs;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.controls.ProgressBar;
import com.briletec.server.ApiRequest;
import com.briletec.server.DiskCache;
import com.briletec.server.data.ApiResult;
import com.briletec.server.http.HttpFileRequest;
import com.briletec.server.listeners.CallListener;
import com.briletec.utils.DialogUtils;
import com.briletec.utils.IoUtils;
import com.briletec.utils.ViewUtils;

import java.io.File;
import java.io.IOException;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.MediaUtils;

public class ShareProgressDialog extends DialogFragment {
    /**
     * Suffix for the download's cache key, so a partly written file sits under a different key
     * than the finished one.
     */
    private static final String TEMP = "_temp";

    /**
     * Registered only while resumed. Broadcasts for other URLs are ignored, and a match shares the
     * media and closes the dialog.
     */
    private BroadcastReceiver imageLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(intent.getStringExtra("url"), getUrl()))
                return;

            MediaUtils.share(getActivity(), getUrl(), getText(), getTitle());
            if (!isDetached())
                dismissAllowingStateLoss();
        }
    };

    private String getText() {
        return getArguments().getString("text");
    }

    private String getTitle() {
        return getArguments().getString("title");
    }

    private String getUrl() {
        return getArguments().getString("url");
    }

    private boolean isWaitEvent() {
        return getArguments().getBoolean("wait");
    }

    /**
     * If one instance is already showing, a second call shows the load-error toast, dismisses the
     * existing dialog and opens no new one.
     */
    public static void show(Context context, String url, String text, String title, boolean isWaitEvent) {
        DialogFragment dialog = DialogUtils.findDialog(context, ShareProgressDialog.class);
        if (dialog != null) {
            Toast.makeText(context, R.string.media_load_error, Toast.LENGTH_SHORT).show();
            if (!dialog.isDetached())
                dialog.dismissAllowingStateLoss();
        } else {
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("text", text);
            args.putString("title", title);
            args.putBoolean("wait", isWaitEvent);

            dialog = new ShareProgressDialog();
            dialog.setArguments(args);
            DialogUtils.showDialog(context, dialog);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageLoadCallListener.register();
        // The download starts only on first creation and only when not in wait mode, so a
        // recreated dialog never starts a second request. The tag holds the cache key so the
        // callbacks can find the temp file.
        if (savedInstanceState == null && !isWaitEvent()) {
            HttpFileRequest request = new HttpFileRequest(getUrl());
            request.setTag(request.getCacheKey());

            // Reserves the temp file with the URL's extension; a URL ending in "a.jpg" gives
            // ".jpg".
            File file = DiskCache.getInstance().reserve(request.getCacheKey() + TEMP, 86400000L, "." + MimeTypeMap.getFileExtensionFromUrl(getUrl()));
            try {
                // A failure here is only printed, and the request is still sent to this file.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            request.setFile(file);
            request.call(imageLoadCallListener);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.LocationPicker_Theme);
        dialog.setContentView(R.layout.dialog_progress);
        ProgressBar bar = dialog.findViewById(R.id.progress);
        bar.getDrawable().setColors(ContextCompat.getColor(getContext(), R.color.material_light_blue));
        bar.setBackgroundColor(ContextCompat.getColor(getContext(), AppUtils.resolveAttrResourceId(getContext(), R.attr.background_default)));
        bar.getDrawable().start();
        return dialog;
    }

    /**
     * Shared by onSuccess and onError, which both look up the temp file through the request's tag.
     */
    private CallListener imageLoadCallListener = new CallListener(this, false) {
        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);
            String key = (String) request.getTag();
            // A missing or empty temp file counts as failure and shows a toast instead of sharing.
            File oldFile = DiskCache.getInstance().getFile(key + TEMP);
            // A missing or empty temp file counts as failure and shows a toast instead of
            // sharing.
            if (oldFile != null && oldFile.length() > 0) {
                File newFile = DiskCache.getInstance().reserve(key, 86400000L, "."+ MimeTypeMap.getFileExtensionFromUrl(getUrl()));
                try {
                    newFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Copies the finished download to the final cache key and removes the temp entry
                // before sharing, so later lookups by the plain key find the whole file.
                IoUtils.copyFile(oldFile, newFile);
                oldFile.delete();
                MediaUtils.share(getActivity(), getUrl(), getText(), getTitle());
            } else {
                ViewUtils.showToast(getActivity(), R.string.media_load_error);
            }
            if (!isDetached())
                dismissAllowingStateLoss();
        }

        @Override
        public void onError(ApiRequest request, ApiResult result) {
            super.onError(request, result);
            String key = (String) request.getTag();
            // On failure a non-empty partial temp file is deleted, and the dialog closes.
            File oldFile = DiskCache.getInstance().getFile(key + TEMP);
            if (oldFile != null &&oldFile.length() > 0)
                oldFile.delete();
            if (!isDetached())
                dismissAllowingStateLoss();
        }

        @Override
        protected void showError(ApiRequest request, ApiResult result) {
            ViewUtils.showToast(getActivity(), R.string.media_load_error);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imageLoadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(imageLoadReceiver, new IntentFilter("ru.brilaro.android.fragments.ImageFragment.ACTION_LOAD_COMPLETE"));
    }
}
