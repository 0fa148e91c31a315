/*
 * Edits a text note about one user and saves it to the server. The initial note text and the
 * target user id come from the launch intent. The save handler sends an add-note or edit-note
 * analytics event and then the note request, and a call listener dims the screen while the request
 * runs. On success the screen returns RESULT_OK with the server's note, or the typed text when the
 * server's note is empty, and then closes.
 */
package ru.brilaro.android.screens;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.briletec.controls.ProgressBar;
import com.briletec.server.data.ApiResult;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.profile.Action;
import ru.brilaro.android.model.profile.NoteResponse;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

/**
 * Заметки
 */

public class NoteActivity extends DrawerActivity {
    private View content;
    private EditText etNote;
    private View vDisabled;
    private ProgressBar progressBar;

    private boolean showProgress = false;
    /**
     * Stays -1 when the intent carries no "noteUserId" extra.
     */
    private int noteUserId = -1;
    /**
     * The note at launch, which decides whether saving counts as an edit or an add; it becomes
     * null if the intent has no "note" extra.
     */
    private String oldNote = "";

    public NoteActivity() {
        super(R.layout.activity_note);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.note);

        setNoteUserListener.register();

        content = findViewById(R.id.content);
        etNote = findViewById(R.id.etNote);
        vDisabled = findViewById(R.id.vDisabled);
        progressBar = findViewById(R.id.progressBar);

        PostLayoutUtils.applyHorizontalMargins(content);

        progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.LWS_Accent));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.backgroundColor)));

        oldNote = getIntent().getStringExtra("note");
        noteUserId = getIntent().getIntExtra("noteUserId", noteUserId);

        etNote.setText(oldNote);

        if (savedInstanceState != null) {
            // Text saved before recreation replaces the intent's note, so unsaved typing is kept.
            etNote.setText(savedInstanceState.getString("note"));

            if (savedInstanceState.getBoolean("progress")) {
                vDisabled.setVisibility(View.VISIBLE);
                vDisabled.setAlpha(1f);
                progressBar.setAlpha(1f);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending note request is cancelled so its callbacks don't update this destroyed
        // screen.
        setNoteUserListener.cancelLoad();
    }

    /**
     * A non-empty launch note reports an edit event and anything else reports an add event, but
     * the request itself always uses Action.ADD.
     */
    public void onBtnSaveClick(View v) {
        if (oldNote != null && !oldNote.isEmpty()) {
            YandexEventHelperKt.sendEditNoteEvent(Settings.getInstance().getUser().getId(), noteUserId, this);
        } else {
            YandexEventHelperKt.sendAdNoteEvent(Settings.getInstance().getUser().getId(), noteUserId, this);
        }
        BrilaroServerApi.setUserNote(Settings.getInstance().getUser().getId(), noteUserId, Action.ADD, etNote.getText().toString(), setNoteUserListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("note", etNote.getText().toString());
        outState.putBoolean("progress", showProgress);
    }

    private BrilaroCallListener setNoteUserListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            showProgress(false);
        }

        @Override
        public void onStart() {
            super.onStart();
            showProgress(true);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);

            showProgress(false);
            NoteResponse data = result.getData(NoteResponse.class);
            String oldNote = etNote.getText().toString();
            // The server's note wins when it is non-empty; for example, an empty reply with typed
            // text "ok" returns "ok".
            String note = data != null && data.getNote() != null && !data.getNote().isEmpty() ? data.getNote() : oldNote;
            Intent intent = new Intent();
            intent.putExtra("note", note);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Same 200 ms fade as the ignore settings screen: the overlay becomes GONE only after it has
     * faded out, and the spinner stops immediately.
     */
    private void showProgress(boolean show) {
        showProgress = show;
        if (show) {
            vDisabled.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(vDisabled, "alpha", 0.0f, 1.0f).setDuration(200).start();

            progressBar.getDrawable().start();
            ObjectAnimator.ofFloat(progressBar, "alpha", 0.0f, 1.0f).setDuration(200).start();
        } else {
            Animator fadeAnim = ObjectAnimator.ofFloat(vDisabled, "alpha", 1.0f, 0.0f);
            fadeAnim.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    vDisabled.setVisibility(View.GONE);
                }
            });
            fadeAnim.setDuration(200).start();

            ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f).setDuration(200).start();
            progressBar.getDrawable().stop();
        }
    }
}
