/*
 * A dialog that takes a video link, checks that it has an http or https scheme and asks the server
 * for the video's details. While the request runs, the OK button and the field are disabled. The
 * callback moves to the UI thread, re-enables them, and either shows an error under the field or
 * sends the VideoInfo as a local broadcast and closes. No listener is passed in, so a receiver
 * must be registered with LocalBroadcastManager for ACTION_LOAD_VIDEO. The error text is saved and
 * restored across recreation.
 */
package ru.brilaro.android.dialogs;

import jsonrpc.ApiResponseCallback;
import jsonrpc.ApiResponse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.DialogUtils;

import java.io.IOException;

import ru.brilaro.android.R;
import ru.brilaro.android.data.RawJsonRpcError;
import ru.brilaro.android.data.video.api.VideoInfoGetJsonResponse;
import ru.brilaro.android.data.video.api.VideoInfoGetResponse;
import ru.brilaro.android.data.video.model.VideoInfo;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.AppUtils;

public class AddVideoDialog extends DialogFragment {
    private TextInputLayout ilLink = null;
    private EditText etLink = null;
    private View btnOk, btnCancel;

    /**
     * Action of the local broadcast sent on success. Its "KEY_VIDEO_INFO" extra holds the
     * VideoInfo.
     */
    public static final String ACTION_LOAD_VIDEO = "ru.brilaro.android.dialogs.AddVideoDialog.ACTION_LOAD_VIDEO";

    public static void show(Context context) {
        DialogUtils.show(context, new AddVideoDialog());
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ilLink.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), AppUtils.resolveAttrResourceId(getActivity(), R.themeattr.inputDialogTheme));
        dialog.setContentView(R.layout.dialog_add_video);

        ilLink = dialog.findViewById(R.id.ilLink);
        etLink = dialog.findViewById(R.id.etLink);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk = dialog.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(actionClickListener);
        // Cancel shares the OK handler, which tells the two apart by view id.
        btnCancel.setOnClickListener(actionClickListener);
        etLink.addTextChangedListener(textWatcher);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            etLink.requestFocus();
        }

        if (savedInstanceState != null) {
            // A request started before recreation cannot reach this dialog, so input is enabled again.
            setEnabled(true);

            // Posting defers this past the current pass. The restored field text can fire the
            // watcher, which clears the error, so setting it right away could be lost.
            ilLink.post(()-> { //восстанавливаем текст ошибки
                if (savedInstanceState.containsKey("error") && !TextUtils.isEmpty(savedInstanceState.getString("error"))) {
                    ilLink.setError(savedInstanceState.getString("error"));
                }
            });
        } else {
            setEnabled(true);
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ViewUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("enabled", btnOk.isEnabled());
        // Only an error that is present is saved, and onCreateDialog re-applies it from the
        // "error" key.
        if (ilLink.getError() != null) {
            outState.putString("error", ilLink.getError().toString());
        }
    }

    private final View.OnClickListener actionClickListener = view -> {
        String link = etLink.getText().toString();

        if (view.getId() == R.id.btnOk) {
            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                ilLink.setError(getString(R.string.invalid_link));
            } else {
                // Disabling OK and the field blocks a second request and any edits while this one
                // is pending. Cancel stays active.
                setEnabled(false);

                BrilaroApi.getVideoInfo(link, new ApiResponseCallback() {
                    @Override
                    public void onFailure(IOException e) {
                        // getContext is null once the dialog is detached, and the result is then
                        // dropped. Otherwise the work is handed to runOnUiThread, because the
                        // views may only be touched there.
                        if (getContext() == null) return;
                        ((Activity) getContext()).runOnUiThread(() -> setEnabled(true));
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (getContext() == null) return;

                        //обрабатываем результат в UI-потоке
                        ((Activity) getContext()).runOnUiThread(() -> handleResult(response));
                    }

                    // Re-enabling comes first, so every outcome, even a null response, leaves the
                    // input usable.
                    private void handleResult(ApiResponse response){
                        setEnabled(true);
                        if (response == null) return;

                        if (response.getData() != null) {
                            // The data is cast to VideoInfoGetJsonResponse. A JSON-RPC error
                            // inside it takes precedence over the result, and its message is
                            // preferred over the generic text.
                            RawJsonRpcError error = ((VideoInfoGetJsonResponse) response.getData()).getError();
                            if (error != null) {
                                if (!TextUtils.isEmpty(error.getMessage())) {
                                    ilLink.setError(error.getMessage());
                                } else {
                                    ilLink.setError(getString(R.string.video_link_error));
                                }
                            } else {
                                VideoInfoGetResponse infoGetResponse = ((VideoInfoGetJsonResponse) response.getData()).getResult();

                                // A result with no thumbnail counts as unusable: the generic error
                                // is shown and the dialog stays open.
                                if (infoGetResponse == null || TextUtils.isEmpty(infoGetResponse.getThumb())) {
                                    ilLink.setError(getString(R.string.video_link_error));
                                    return;
                                }

                                VideoInfo info = infoGetResponse.toDomain();
                                Intent intent = new Intent(ACTION_LOAD_VIDEO); //отправляем видео
                                intent.putExtra("KEY_VIDEO_INFO", info);
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                                // Closes only after the broadcast has been sent.
                                dismissAllowingStateLoss();
                            }
                        } else if (response.getError() != null) {
                            if (response.getError() != null && !TextUtils.isEmpty(response.getError().getMessage())) {
                                ilLink.setError(response.getError().getMessage());
                            } else {
                                ilLink.setError(getString(R.string.video_link_error));
                            }
                        }
                    }
                });
            }
        } else {
            dismiss();
        }
    };

    /**
     * Toggles only OK and the text field, so Cancel always works.
     */
    private void setEnabled(boolean enabled) {
        btnOk.setEnabled(enabled);
        etLink.setEnabled(enabled);
    }
}
