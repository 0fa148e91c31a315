/*
 * A rich-text, auto-completing edit field for posts or comments. A TextWatcher rebuilds
 * placeholder characters and spans after every edit through EditTextSpans. It then looks back from
 * the cursor for an '@' mention and fills the dropdown from a local moderator list, team users or
 * server autocomplete. Selection changes show or hide a TextFormatBar attached to a container in
 * the activity, and its buttons route here through onClick. setActivity must be called before the
 * text is edited, because afterTextChanged cancels the call listeners that only setActivity
 * creates.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.res.ResourcesCompat;

import com.briletec.controls.AutoCompleteTextViewEx;
import com.briletec.controls.TypefaceSpanEx;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;

import java.util.ArrayList;

import app.ui.spans.IndentLeadingMarginSpan;
import ru.brilaro.android.R;
import ru.brilaro.android.adapters.ItemsCursorAdapter;
import ru.brilaro.android.adapters.TeamUserAdapter;
import ru.brilaro.android.adapters.UserCursorAdapter;
import ru.brilaro.android.dialogs.AddLinkDialog;
import ru.brilaro.android.model.managers.ScreensAnalytics;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.UsersInfo;
import ru.brilaro.android.model.user.teamuser.TeamUsersInfo;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.ActivityTouchHandler;
import ru.brilaro.android.utils.EditTextSpans;

public class StyleEditText extends AutoCompleteTextViewEx implements ActionMode.Callback, View.OnClickListener {
    private static final int AUTOCOMPLETE_DELAY = 300;
    /**
     * Placeholder character (code 0) kept where the text is empty or ends with a line break.
     * afterTextChanged strips every placeholder before span work and adds them back afterwards.
     */
    private static final char NULL_CHARACTER = Character.toChars(0)[0];

    /**
     * POST additionally merges block spans after edits and applies QUOTE through applyFormatting;
     * COMMENT uses applyBlockFormat.
     */
    private enum EditorType {
        POST, COMMENT;
    }

    private EditorType editTextType;

    private ToolbarActivity activity = null;
    private ViewGroup parent = null;

    private boolean withLink = false;

    private final UserCursorAdapter usersAdapter;
    private final TeamUserAdapter teamUsersAdapter;

    private BrilaroCallListener getUsersBrilaroCallListener;
    private BrilaroCallListener getTeamUsersBrilaroCallListener;

    /**
     * userQuery is the text between '@' and the cursor. userQueryIndex is the position of that
     * '@', or -1 when no mention is being typed; replaceText uses it to know what to overwrite.
     */
    private String userQuery = "";
    private int userQueryIndex = -1;
    private final Handler autocompleteHandler = new Handler();

    private Runnable fontChangedRunnable = null;

    private TextFormatBar stylesBar = null;

    public StyleEditText(Context context) {
        this(context, null);
    }

    /**
     * Posted 200 ms after the last selection change, so dragging the selection handles does not
     * flicker the bar. The bar shows only for a non-empty selection.
     */
    private final Runnable stylesBarRunnable = () -> {
        if (getSelectionStart() < getSelectionEnd())
            showStylesBar();
        else
            hideStylesBar();
    };

    public StyleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.StyleEditText);
        // Attribute 1 chooses the full format set, including LINK, for the bar. Attribute 0
        // chooses the editor type, with 0 meaning POST and any other value meaning COMMENT.
        withLink = styles.getBoolean(1, withLink);
        int type = styles.getInt(0, 0);
        if (type == 0) {
            editTextType = EditorType.POST;
        } else {
            editTextType = EditorType.COMMENT;
        }
        styles.recycle();

        setTextIsSelectable(true);
        // The custom callback opens the styles bar with the selection action mode and closes it
        // with that mode.
        setCustomSelectionActionModeCallback(this);

        addTextChangedListener(new TextWatcher() {
            private int lineStart = -1;
            private int changeStart = -1;
            private int changeEnd = -1;

            private boolean removedText = false;
            private boolean deletingNullChar = false;

            // afterTextChanged edits the text itself, which fires this watcher again. While
            // skipNext is set, the nested calls only clear the mention query and return.
            private boolean skipNext = false;

            private void resetSkip() {
                skipNext = false;
            }

            private boolean isSkip() {
                return skipNext;
            }

            private boolean isSeparator(int charCode) {
                return charCode == 32 || charCode == 10;
            }

            private void clearUserQuery() {
                userQuery = "";
                userQueryIndex = -1;
                teamUsersAdapter.setItems(new ArrayList<>());
                usersAdapter.setItems(new ArrayList<>());
                teamUsersAdapter.filter(null);
                usersAdapter.filter(null);
                dismissDropDown();
            }

            private void markSkip() {
                skipNext = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text skips all span work, so no placeholder is inserted here for it.
                if (isSkip() || TextUtils.isEmpty(s)) {
                    clearUserQuery();

                    return;
                }

                markSkip();

                // When the user deleted a placeholder, the line break before it goes too, so one
                // backspace on an empty last line removes that line. For example, in "a\n\0"
                // deleting index 2 gives changeStart 2; s[1] is '\n' and is deleted, leaving "a".
                if (deletingNullChar && removedText && changeStart - 1 >= 0 && s.charAt(changeStart - 1) == '\n')
                    s.delete(changeStart - 1, changeStart);
                removeAllNullCharacters(s);

                int end = changeEnd;

                int realEnd = end;
                // In POST mode, when the character before the last one is a line break, the font
                // span is extended to the end of the text. For example, length 5 with '\n' at
                // index 3 gives realEnd 5.
                if (editTextType == EditorType.POST && length() - 2 > 0
                        && getText().charAt(length() - 2) == '\n')
                    realEnd = length();
                EditTextSpans.extendFontSpan(StyleEditText.this, lineStart, changeStart, realEnd);

                addNullCharacters(s);
                resetSkip();

                // The first existing indent span is reused, or a new one is made, and it is set
                // again over the whole text. This leaves one indent span covering the text after
                // every edit.
                IndentLeadingMarginSpan[] marginSpans = s.getSpans(0, s.length(), IndentLeadingMarginSpan.class);
                IndentLeadingMarginSpan indentSpan = null;
                if (marginSpans != null && marginSpans.length != 0)
                    indentSpan = marginSpans[0];
                if (indentSpan == null)
                    indentSpan = new IndentLeadingMarginSpan(getContext());
                s.setSpan(indentSpan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (editTextType == EditorType.POST)
                    EditTextSpans.mergeBlockSpans(StyleEditText.this, lineStart, changeStart, changeEnd);

                EditTextSpans.extendStrikethrough(StyleEditText.this, lineStart, changeStart, changeEnd);

                EditTextSpans.replaceBackgroundSpans(getContext(), s);

                // Pending delayed requests and running loads are dropped before a new query is
                // chosen, so stale results cannot fill the dropdown.
                cancelAutocomplete();

                if (getSelectionEnd() <= 0) {
                    clearUserQuery();

                    return;
                }

                userQuery = "";
                // Searches backwards from the cursor for the nearest '@'.
                userQueryIndex = TextUtils.lastIndexOf(s, '@', getSelectionEnd());

                String text = s.toString();
                if (userQueryIndex == -1) {
                    clearUserQuery();

                    return;
                }
                // A mention must start the text or follow a space or line break, so "a@b" starts
                // no query.
                if (userQueryIndex > 0 && !isSeparator(text.charAt(userQueryIndex - 1))) {
                    clearUserQuery();

                    return;
                }

                int start = userQueryIndex + 1;
                if (start < text.length() && getSelectionEnd() > start) {
                    userQuery = TextUtils.substring(s, start, getSelectionEnd());

                    // A space or line break between '@' and the cursor ends the mention. For "hi
                    // @an" with the cursor at the end, userQueryIndex is 3 and the query is "an".
                    if (userQuery.lastIndexOf(32) != -1 || userQuery.lastIndexOf(10) != -1) {
                        clearUserQuery();

                        return;
                    }
                }

                // With '@' plus at most two characters before the cursor, an 'm' or 'M' first
                // character shows the local moderator list filtered by "m". Anything else requests
                // team users. Three or more query characters go to server autocomplete. For
                // example, "@ab" gives 3 < 4 and asks for team users; "@abc" gives 4 and asks the
                // server.
                if (getSelectionEnd() - userQueryIndex < 4) {
                    if (start < text.length() && Character.toLowerCase(s.charAt(start)) == 'm') {
                        setAdapter(usersAdapter);
                        usersAdapter.setItems(UsersInfo.createModerator().getUsers());
                        usersAdapter.filter("m");
                        showDropDown();
                    } else {
                        startTeamAutocomplete();
                    }
                } else {
                    startAutocomplete();
                    updateLineSpacing();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // True when characters are being removed and the first removed one is a
                // placeholder.
                deletingNullChar = !TextUtils.isEmpty(s) && after < count && s.charAt(start) == NULL_CHARACTER;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) return;

                changeStart = start;
                changeEnd = start + count;
                lineStart = EditTextSpans.getLineStart(s, start);

                // More characters removed than inserted counts as a deletion.
                removedText = before > count;
            }
        });

        usersAdapter = new UserCursorAdapter(getContext(), new ArrayList<>());
        teamUsersAdapter = new TeamUserAdapter(getContext(), new ArrayList<>());

        setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(this, 0);
        });

        // Gaining focus sends an analytics event and asks the input method to show the keyboard;
        // losing focus does nothing.
        setOnFocusChangeListener((view, b) -> {
            if (!b) {
                return;
            }

            ScreensAnalytics.sendBaseAction("CommentFieldTap");

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(this, 0);
        });

        // The typeface comes from the user's font setting, and the text size is adjusted by
        // EditTextSpans.addFontOffset.
        setTypeface(ResourcesCompat.getFont(getContext(),
                Settings.getInstance().getFontStyle().getFont()));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, EditTextSpans.addFontOffset(getContext(), getTextSize()));
    }

    // Inserts a placeholder character when the text is empty or ends with a line break
    public static void addNullCharacters(Editable editable) {
        if (editable == null) return;

        if (editable.length() == 0) {
            editable.insert(0, String.valueOf(NULL_CHARACTER));
            return;
        }

        // For "ab\n", the last break is at 2, so index is 3, which equals the length, and a
        // placeholder goes at 3. Text with no break gives index 0, which only equals the length
        // for empty text, and that case returns earlier.
        int index = TextUtils.lastIndexOf(editable, '\n');
        index++;
        if (index == editable.length()) {
            editable.insert(index, String.valueOf(NULL_CHARACTER));
        }
    }

    public static void removeAllNullCharacters(Editable editable) {
        if (TextUtils.isEmpty(editable)) return;

        // The search restarts from the start after each delete, because deleting shifts the later
        // characters.
        int index = TextUtils.indexOf(editable, NULL_CHARACTER);
        while (index != -1) {
            editable.delete(index, index + 1);
            index = TextUtils.indexOf(editable, NULL_CHARACTER);
        }
    }

    private void cancelAutocomplete() {
        // Requires the listeners from setActivity.
        autocompleteHandler.removeCallbacksAndMessages(null);
        getUsersBrilaroCallListener.cancelLoad();
        getTeamUsersBrilaroCallListener.cancelLoad();
    }

    private void startAutocomplete() {
        // The 300 ms delay drops keystrokes that are typed fast. The lambda reads userQuery when
        // it runs, not when it is posted, so the latest query is sent.
        autocompleteHandler.postDelayed(() -> BrilaroApi.getUsersAutocomplete(userQuery, getUsersBrilaroCallListener), AUTOCOMPLETE_DELAY);
    }

    private void startTeamAutocomplete() {
        // Team users are requested with an empty query and shown unfiltered.
        autocompleteHandler.postDelayed(() -> BrilaroApi.getUsersAutocomplete("", getTeamUsersBrilaroCallListener), AUTOCOMPLETE_DELAY);
    }

    /**
     * Each span is added over the whole text and removed at once, so the text ends unchanged. Only
     * the span-change notifications reach the view.
     */
    private void updateLineSpacing() {
        IndentLeadingMarginSpan indentSpan = new IndentLeadingMarginSpan(getContext());
        getText().setSpan(indentSpan, 0, getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getText().removeSpan(indentSpan);

        TypefaceSpanEx typefaceSpan = new TypefaceSpanEx(getContext(),
                R.font.roboto_regular, getContext().getResources().getDimension(R.dimen.editText_line_spacibility),
                R.color.post_content_default_color);
        getText().setSpan(typefaceSpan, 0, getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getText().removeSpan(typefaceSpan);
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    @Override
    protected void replaceText(CharSequence text) {
        // AutoCompleteTextView calls this when a dropdown item is chosen. Nothing happens without
        // an active '@' or when the current adapter, which must be an ItemsCursorAdapter, has no
        // item of that name.
        if (TextUtils.isEmpty(text) || userQueryIndex == -1) {
            return;
        }

        if (((ItemsCursorAdapter) getAdapter()).findItemByName(text.toString()) == null)
            return;

        try {
            // Overwrites the '@' and the typed query with the full name and a comma. For example,
            // "hi @an" with "anna" chosen becomes "hi @anna,".
            getText().replace(userQueryIndex, getSelectionEnd(), "@" + text + ",");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        showStylesBar();

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false leaves the action mode menu as it is.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        hideStylesBar();
    }

    private void showStylesBar() {
        // Only one bar exists at a time. parent is looked up in setActivity, so the bar can only
        // attach after that lookup has run.
        if (stylesBar != null) {
            return;
        }

        stylesBar = TextFormatBar.attachTo(parent, this, withLink ? TextFormatBar.getDefaultFormats() : TextFormatBar.getBasicFormats());
        updateMenu();
    }

    private void hideStylesBar() {
        if (parent != null && stylesBar != null) {
            StyleEditText thisEdit = this;
            // Removal is posted to the parent so it runs after the current event. stylesBar is
            // cleared at once so showStylesBar can attach a new bar.
            parent.post(() -> TextFormatBar.removeFrom(thisEdit.parent));
            stylesBar = null;
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // Button states refresh at once, while showing or hiding restarts the 200 ms timer.
        updateMenu();
        removeCallbacks(stylesBarRunnable);
        postDelayed(stylesBarRunnable, 200);
    }

    private void updateMenu() {
        if (stylesBar == null) {
            return;
        }

        stylesBar.setFormatSelected(TextFormatBar.TextFormat.BOLD, EditTextSpans.isBoldSelected(this));
        stylesBar.setFormatSelected(TextFormatBar.TextFormat.STRIKE_THROUGH, EditTextSpans.hasStrikethrough(this));
        stylesBar.setFormatSelected(TextFormatBar.TextFormat.LINK, EditTextSpans.hasTaggedSpanInSelection(this));
        stylesBar.setFormatSelected(TextFormatBar.TextFormat.ITALIC, EditTextSpans.isItalicSelected(this));

        boolean isBlockSelected = EditTextSpans.hasBlockSpanInSelection(this);
        stylesBar.setFormatSelected(TextFormatBar.TextFormat.QUOTE, isBlockSelected);

        boolean isPlainSelected = EditTextSpans.hasPlainSpanInSelection(this);
        stylesBar.setFormatSelected(TextFormatBar.TextFormat.HIGHLIGHT, isPlainSelected);

        // MARKER is disabled and shown unselected whenever the selection has a plain or block
        // span.
        stylesBar.setFormatEnabled(TextFormatBar.TextFormat.MARKER, !isPlainSelected && !isBlockSelected);
        stylesBar.setFormatSelected(TextFormatBar.TextFormat.MARKER,
                !isPlainSelected && !isBlockSelected && EditTextSpans.hasMarkerInSelection(this));
    }

    @Override
    public void onClick(View v) {
        switch ((TextFormatBar.TextFormat) v.getTag()) {
            case BOLD: {
                EditTextSpans.applyItalic(this, v.isSelected());
                updateLineSpacing();
                break;
            }
            case ITALIC: {
                EditTextSpans.applyBold(this, v.isSelected());
                updateLineSpacing();

                break;
            }
            case STRIKE_THROUGH: {
                EditTextSpans.setStrikethrough(this, v.isSelected());
                updateLineSpacing();

                break;
            }
            case QUOTE: {
                if (editTextType == EditorType.POST) {
                    EditTextSpans.applyFormatting(this, v.isSelected());
                } else {
                    EditTextSpans.applyBlockFormat(this, v.isSelected());
                }
                setSelection(getSelectionEnd());
                updateLineSpacing();

                break;
            }
            case LINK: {
                // The selection is captured first because the link dialog calls back later, when
                // the selection may have moved.
                final int selStart = getSelectionStart();
                final int selEnd = getSelectionEnd();

                // An unselected button calls applyTaggedSpan with an empty tag and false. A
                // selected one asks for a link in AddLinkDialog first.
                if (!v.isSelected()) {
                    EditTextSpans.applyTaggedSpan(this, "", false, selStart, selEnd);
                } else {
                    AddLinkDialog.show(activity, s -> EditTextSpans.applyTaggedSpan(this, s, true, selStart, selEnd));
                }
                updateLineSpacing();
                setSelection(getSelectionEnd());
                break;
            }
            case HIGHLIGHT: {
                EditTextSpans.applyPlainFormat(this, v.isSelected());
                setSelection(getSelectionEnd());
                updateLineSpacing();

                break;
            }
            case MARKER: {
                EditTextSpans.applyMarkerFormat(this, v.isSelected());
                setSelection(getSelectionEnd());
                updateLineSpacing();

                break;
            }
        }

        // After any format, button states are refreshed and the optional font-changed callback
        // runs.
        updateMenu();
        if (fontChangedRunnable != null)
            fontChangedRunnable.run();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hiding through ActivityTouchHandler stays suppressed from finger down until up
                // or cancel.
                ActivityTouchHandler.setSuppressHide(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ActivityTouchHandler.setSuppressHide(false);
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setActivity(ToolbarActivity activity) {
        this.activity = activity;

        // The container lookup is posted so it runs after the current message, and falls back to
        // containerView when formattingContainer is absent.
        new Handler().post(() -> {
            parent = activity.findViewById(R.id.formattingContainer);
            if (parent == null)
                parent = activity.findViewById(R.id.containerView);
        });

        getUsersBrilaroCallListener = new BrilaroCallListener(activity, false) {
            @Override
            protected void onError(ApiResult result) {
                super.onError(result);

                dismissDropDown();
            }

            // Errors are not displayed; onError only closes the dropdown.
            @Override
            protected void showError(ApiRequest request, ApiResult result) {
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResult result) {
                super.onSuccess(request, result);

                // Server results need a threshold of 2 and are filtered by the current userQuery.
                setThreshold(2);
                setAdapter(usersAdapter);

                UsersInfo usersInfo = result.getData(UsersInfo.class);
                usersAdapter.setItems((usersInfo != null && usersInfo.getUsers() != null) ? usersInfo.getUsers() : new ArrayList<>());
                usersAdapter.filter(userQuery);
                showDropDown();
            }
        };
        getTeamUsersBrilaroCallListener = new BrilaroCallListener(activity, false) {
            @Override
            protected void onError(ApiResult result) {
                super.onError(result);

                dismissDropDown();
            }

            @Override
            protected void showError(ApiRequest request, ApiResult result) {
            }

            @Override
            public void onSuccess(ApiRequest request, ApiResult result) {
                super.onSuccess(request, result);

                // Team results use threshold 0 and no filter, so the whole list shows right after
                // '@'.
                setThreshold(0);
                setAdapter(teamUsersAdapter);

                TeamUsersInfo teamUsersInfo = result.getData(TeamUsersInfo.class);
                teamUsersAdapter.setItems((teamUsersInfo != null && teamUsersInfo.getUsers() != null) ? new ArrayList<>(teamUsersInfo.getUsers()) : new ArrayList<>());
                teamUsersAdapter.filter(null);
                showDropDown();
            }
        };
        getUsersBrilaroCallListener.register();
        getTeamUsersBrilaroCallListener.register();
    }

    public void setFontChangedRunnable(Runnable fontChangedRunnable) {
        this.fontChangedRunnable = fontChangedRunnable;
    }
}
