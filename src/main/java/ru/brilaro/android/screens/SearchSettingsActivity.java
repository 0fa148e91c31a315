/*
 * Edits the search filter and returns it to the calling screen as a Search extra. onCreate binds
 * the widgets and wires their listeners, then fills them from saved state or from the launch
 * intent. While the user edits, the user and community fields look up matches from the server
 * after a short pause, and the query field offers past queries. buildSearch turns the current
 * widget state back into a Search; apply and onSaveInstanceState both use it, so what is saved and
 * what is returned always match. All listeners are final fields, so each exists before onCreate
 * runs and before any widget can call it.
 */
package ru.brilaro.android.screens;

import app.analytics.FeedType;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CommunityCursorAdapter;
import ru.brilaro.android.adapters.EditableTagsAdapter;
import ru.brilaro.android.adapters.TagUserAdapter;
import ru.brilaro.android.adapters.TextCursorAdapter;
import ru.brilaro.android.adapters.holders.EditableTagHolder;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.DateRangePickerListener;
import ru.brilaro.android.dialogs.AddTagDialog;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.communities.Communities;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.user.UserInfo;
import ru.brilaro.android.model.user.UserSearchModel;
import ru.brilaro.android.model.user.UsersInfo;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.HistoryUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

/**
 * Screen that edits a Search and returns it with setResult; it is opened through the static show
 * overloads, usually for a result.
 */
public class SearchSettingsActivity extends DrawerActivity {

    private AutoCompleteTextView etSearch;
    private CheckBox cbText;
    private CheckBox hideVisited;
    private CheckBox cbPictures;
    private CheckBox cbVideo;
    private CheckBox cbMy;
    /**
     * Date buttons start disabled in onCreate and are enabled only while the "period" radio button
     * is checked.
     */
    private View btnFrom;
    private View btnTo;
    private TextView tvFrom;
    private TextView tvTo;
    private RadioGroup rgTime;
    private RadioGroup rgAtFirst;

    //Rating
    // The first entry is the label resource for "any rating", the rest are rating thresholds
    private final static int[] RATING = new int[]{
            R.string.post_rating_any, -100, 0, 25, 100, 250, 500, 1000, 2500, 5000, 10000
    };
    private AppCompatSeekBar sbRating;
    private TextView tvRating;

    //Tag
    private EditableTagsAdapter adapter = null;

    /**
     * Minimum length of the user or community text before a server lookup is sent; shorter text
     * sends no request and keeps the current suggestions.
     */
    private static final int LENGTH_BORDER = 2;
    /**
     * Pause in milliseconds after the last keystroke before the user lookup runs, so fast typing
     * sends only one request.
     */
    private static final int LOAD_USER_DELAY = 500;
    private static final int LOAD_COMMUNITY_DELAY = 500;
    /**
     * One handler is shared by both the user and the community text watchers, so either watcher
     * drops the other's pending load when it clears its own.
     */
    private final Handler handler = new Handler();
    private AutoCompleteTextView etSearchUser;
    private AutoCompleteTextView etSearchCommunity;
    private TagUserAdapter userAdapter;
    private CommunityCursorAdapter communityAdapter;
    private TextCursorAdapter historyAdapter;

    /**
     * Null means no minimum rating; otherwise it holds one of the thresholds from RATING.
     */
    private Integer rating = null;
    /**
     * The dates stay set even when "any time" is checked; buildSearch drops them in that case
     * instead of clearing them here.
     */
    private Calendar dateFrom = null;
    private Calendar dateTo = null;
    private TextView tvAny;

    public SearchSettingsActivity() {
        super(R.layout.activity_search_settings);
    }

    /**
     * Saves the query to history, then hands the built Search back to the caller; setResult must
     * run before onBackPressed so the result is in place when the screen closes.
     */
    private void apply() {
        HistoryUtils.addSearchQuery(etSearch.getText().toString());
        Intent i = new Intent();
        Search search = buildSearch();
        i.putExtra("search", search);
        setResult(RESULT_OK, i);
        YandexEventHelperKt.sendSearchEvent(AppUtils.getUserId(),
                search,
                this
        );
        onBackPressed();
    }

    @NonNull
    private Search buildSearch() {
        String searchQuery = etSearch.getText().toString();
        String searchUsername = etSearchUser.getText().toString();
        String communityId = "";
        String communityName = "";
        // Only a community whose name exactly matches the trimmed text among the adapter's loaded
        // items is used; free text that matches nothing leaves both the id and the name empty.
        Community community = (Community) communityAdapter.findItemByName(etSearchCommunity.getText().toString().trim());
        if (community != null) {
            communityId = community.getLinkName();
            communityName = community.getName();
        }
        // With "any time" checked, both dates are sent as null, whatever the date pickers last
        // held.
        Calendar dateFrom = rgTime.getCheckedRadioButtonId() == R.id.rb_any ? null : this.dateFrom;
        Calendar dateTo = rgTime.getCheckedRadioButtonId() == R.id.rb_any ? null : this.dateTo;
        // Tags go out as one comma-joined string, for example "cats,dogs"; onCreate splits them
        // back on the same comma.
        String tags = TextUtils.join(",", adapter.getItems());
        return new Search(
                searchQuery, getType(), isHideVisited(), rating, dateFrom, dateTo,
                getSort(), tags, searchUsername, communityId, communityName, null
        );
    }

    /**
     * Maps the checked sort button to a code: best is 2, commented is 3, and anything else,
     * including no selection, is 1.
     */
    private int getSort() {
        switch (rgAtFirst.getCheckedRadioButtonId()) {
            case R.id.rb_best:
                return 2;
            case R.id.rb_commented:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Builds a bit mask from the type boxes: text 2, pictures 4, video 8, mine 0x10; for example
     * text plus video gives 2 | 8 = 10. With no box checked it returns null, not 0, so no type
     * filter is sent.
     */
    private Integer getType() {
        return cbText.isChecked() | cbPictures.isChecked() | cbVideo.isChecked() | cbMy.isChecked() ?
                (cbText.isChecked() ? 2 : 0) |
                        (cbPictures.isChecked() ? 4 : 0) |
                        (cbVideo.isChecked() ? 8 : 0) |
                        (cbMy.isChecked() ? 0x10 : 0) :
                null;
    }

    private boolean isHideVisited() {
        return hideVisited.isChecked();
    }

    /**
     * Opens the screen with empty settings; the three-argument overload leaves out the extra when
     * settings is null.
     */
    public static void show(Activity activity, int requestCode) {
        show(activity, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        YandexEventHelperKt.sendPageLoadEvent(
                AppUtils.getUserId(),
                FeedType.SEARCH,
                this
        );

        View contentView = findViewById(R.id.settings_host);
        etSearch = findViewById(R.id.et_search);
        etSearchUser = findViewById(R.id.et_search_user);
        etSearchCommunity = findViewById(R.id.et_search_community);
        View userContainer = findViewById(R.id.user_container);
        // A user id of -1 is treated as no signed-in user, so the user filter and the hide-visited
        // box are hidden.
        if (AppUtils.getUserId() == -1) {
            userContainer.setVisibility(View.GONE);
        } else {
            userContainer.setVisibility(View.VISIBLE);
        }
        View addTag = findViewById(R.id.tvAddTag);
        RecyclerView rvTags = findViewById(R.id.rvTags);
        tvAny = findViewById(R.id.tv_any);
        cbText = findViewById(R.id.ch_text);
        hideVisited = findViewById(R.id.cb_hide_visited);
        if (AppUtils.getUserId() == -1) {
            hideVisited.setVisibility(View.GONE);
        } else {
            hideVisited.setVisibility(View.VISIBLE);
        }
        cbPictures = findViewById(R.id.ch_pictures);
        cbVideo = findViewById(R.id.ch_video);
        cbMy = findViewById(R.id.ch_my);
        btnFrom = findViewById(R.id.btn_from);
        btnTo = findViewById(R.id.btn_to);
        tvFrom = findViewById(R.id.tv_from);
        tvTo = findViewById(R.id.tv_to);
        rgTime = findViewById(R.id.rg_time);
        rgAtFirst = findViewById(R.id.rg_at_first);
        sbRating = findViewById(R.id.sb_rating);
        tvRating = findViewById(R.id.tv_rating);

        PostLayoutUtils.applyHorizontalMargins(contentView);

        // Tags are laid out left to right and wrap onto new rows; nested scrolling is off so the
        // list scrolls with the page.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAutoMeasureEnabled(true);
        rvTags.setLayoutManager(layoutManager);
        rvTags.setNestedScrollingEnabled(false);

        addTag.setOnClickListener(addTagClickListener);

        adapter = new EditableTagsAdapter(
                this,
                new ArrayList<>(),
                deleteTagClickListener
        );

        // Listeners are attached before the saved search is restored below, so restoring the
        // checks also updates tvAny, the date buttons and the sort choice through them.
        cbText.setOnCheckedChangeListener(typesCheckedChangeListener);
        cbPictures.setOnCheckedChangeListener(typesCheckedChangeListener);
        cbVideo.setOnCheckedChangeListener(typesCheckedChangeListener);
        cbMy.setOnCheckedChangeListener(typesCheckedChangeListener);

        btnFrom.setOnClickListener(dateClickListener);
        btnTo.setOnClickListener(dateClickListener);

        sbRating.setOnSeekBarChangeListener(ratingChangeListener);
        rgTime.setOnCheckedChangeListener(timeCheckedChangeListener);

        btnFrom.setEnabled(false);
        btnTo.setEnabled(false);
        // The seek bar has one step per RATING entry, and step 0 is the "any rating" label.
        sbRating.setMax(RATING.length - 1);

        historyAdapter = new TextCursorAdapter(
                SearchSettingsActivity.this,
                null,
                Settings.getInstance().getSearchHistory()
        );
        userAdapter = new TagUserAdapter(
                this,
                new ArrayList<>()
        );
        communityAdapter = new CommunityCursorAdapter(
                this,
                new ArrayList<>(),
                false, false
        );
        etSearch.setOnEditorActionListener(editorActionListener);
        // A threshold of 0 lets each dropdown open even when its field is empty.
        etSearch.setThreshold(0);
        etSearch.setAdapter(historyAdapter);
        etSearch.setOnClickListener(searchClickListener);
        etSearch.addTextChangedListener(searchTextWatcher);

        etSearchUser.setOnEditorActionListener(editorActionListener);
        etSearchUser.setThreshold(0);
        etSearchUser.setAdapter(userAdapter);
        etSearchUser.setOnClickListener(searchUserClickListener);
        etSearchUser.addTextChangedListener(searchUserTextWatcher);

        etSearchCommunity.setOnEditorActionListener(editorActionListener);
        etSearchCommunity.setThreshold(0);
        etSearchCommunity.setAdapter(communityAdapter);
        etSearchCommunity.setOnClickListener(searchCommunityClickListener);
        etSearchCommunity.addTextChangedListener(searchCommunityTextWatcher);

        // After a recreation, a restored AddTagDialog still points at the old listener, so the
        // listener is attached again to route new tags into this adapter.
        if (savedInstanceState != null) {
            AddTagDialog dialog = DialogUtils.findDialog(this, AddTagDialog.class);
            if (dialog != null) {
                dialog.setListener(addTagListener);
            }
        }

        Search search = null;
        // Saved state takes priority over the intent extra, so edits made before a rotation are
        // not replaced by the values the screen was opened with.
        if (savedInstanceState != null && savedInstanceState.containsKey("search")) {
            search = (Search) savedInstanceState.getSerializable("search");

        } else if (getIntent().hasExtra("search")) {
            search = (Search) getIntent().getSerializableExtra("search");
        }
        if (search != null) {
            // Setting this text fires searchTextWatcher, which changes the sort choice; the sort
            // buttons are set again further down.
            etSearch.setText(search.getText());
            // Setting the user text fires searchUserTextWatcher, so a restored name of two or more
            // characters starts a delayed lookup.
            etSearchUser.setText(search.getUser());
            etSearchCommunity.setText(search.getCommunityName());
            if (!TextUtils.isEmpty(search.getTags())) {
                adapter.animateTo(new ArrayList<>(Arrays.asList(TextUtils.split(search.getTags(), ","))));
            }
            // Each type box is decoded from the same bits getType writes; a null type leaves every
            // box unchecked.
            cbText.setChecked(search.getType() != null && (search.getType() & 2) > 0);
            hideVisited.setChecked(search.isHideVisited());
            cbPictures.setChecked(search.getType() != null && (search.getType() & 4) > 0);
            cbVideo.setChecked(search.getType() != null && (search.getType() & 8) > 0);
            cbMy.setChecked(search.getType() != null && (search.getType() & 0x10) > 0);
            ((RadioButton) findViewById(R.id.rb_any)).setChecked(search.getDaysTo() == null && search.getDaysFrom() == null);
            ((RadioButton) findViewById(R.id.rb_period)).setChecked(search.getDaysTo() != null && search.getDaysFrom() != null);
            // Dates are restored only when both ends are present; otherwise the fields stay null
            // and the labels keep their default text.
            if (search.getDaysFrom() != null && search.getDaysTo() != null) {
                dateFrom = Calendar.getInstance();
                dateFrom.setTime(search.getDateFrom());
                tvFrom.setText(new StringBuilder(getString(R.string.search_from)).append(" ").append(AppUtils.shortDateFormat.format(dateFrom.getTime())));
                dateTo = Calendar.getInstance();
                dateTo.setTime(search.getDateTo());
                tvTo.setText(new StringBuilder(getString(R.string.search_to)).append(" ").append(AppUtils.shortDateFormat.format(dateTo.getTime())));
            }
            ((RadioButton) findViewById(R.id.rb_at_first_new)).setChecked(search.getSort() == 1);
            ((RadioButton) findViewById(R.id.rb_best)).setChecked(search.getSort() == 2);
            if (search.getRating() != null) {
                setRating(search.getRating());
            }
        }

        // The adapter is attached only after any restored tags are loaded into it.
        rvTags.setAdapter(adapter);
        setTitle(SearchActivity.buildSearchTitle(this, search, R.string.title_search_settings));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_apply:
                apply();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The search key on the keyboard in any of the three text fields applies the search at once.
     */
    private final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            apply();
            return true;
        }
        return false;
    };

    /**
     * A tag added from the dialog is appended to the list by its name.
     */
    private final AddTagDialog.TagListener addTagListener = tag -> adapter.addItem(tag.getName());
    private final View.OnClickListener addTagClickListener = v -> AddTagDialog.show(SearchSettingsActivity.this, addTagListener, false);
    /**
     * A holder that is null or no longer bound to a position is ignored, so a tap during a removal
     * animation cannot remove the wrong item.
     */
    private final EditableTagHolder.DeleteListener deleteTagClickListener = tagHolder -> {
        if (tagHolder == null || tagHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.removeItem(tagHolder.getBindingAdapterPosition());
    };

    /**
     * Lets the date picker read and write the activity's date fields; each setter also refreshes
     * its label, for example "from" followed by the short date.
     */
    private final DateRangePickerListener.DateRangeHolder dataProvider = new DateRangePickerListener.DateRangeHolder() {
        @Override
        public Calendar getFrom() {
            return dateFrom;
        }

        @Override
        public Calendar getTo() {
            return dateTo;
        }

        @Override
        public void setFrom(Calendar date) {
            dateFrom = date;
            tvFrom.setText(new StringBuilder(getString(R.string.search_from)).append(" ").append(AppUtils.shortDateFormat.format(dateFrom.getTime())));
        }

        @Override
        public void setTo(Calendar date) {
            dateTo = date;
            tvTo.setText(new StringBuilder(getString(R.string.search_to)).append(" ").append(AppUtils.shortDateFormat.format(dateTo.getTime())));
        }
    };
    /**
     * The picker gets a context wrapped in the theme's alert dialog style, and the tapped button's
     * id decides whether the start or the end date is edited.
     */
    @SuppressLint("RestrictedApi")
    private final View.OnClickListener dateClickListener = v -> {
        Context context = new ContextThemeWrapper(SearchSettingsActivity.this, AppUtils.resolveAttrResourceId(SearchSettingsActivity.this, R.attr.alertDialogTheme));
        new DateRangePickerListener(SearchSettingsActivity.this, context, v.getId() == R.id.btn_from ? DateRangePickerListener.DateBound.FROM : DateRangePickerListener.DateBound.TO, dataProvider).showDatePicker();
    };

    /**
     * Only changes made by the user are handled; setRating moves the bar itself, and the fromUser
     * check keeps that from feeding back here.
     */
    private final SeekBar.OnSeekBarChangeListener ratingChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Step 0 passes the label entry so the "any rating" text is shown, and rating is
                // then set back to null so no threshold is sent.
                setRating(RATING[progress]);
                if (progress == 0) {
                    rating = null;
                }
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Only the "period" choice enables the two date buttons; any other id leaves them as they are.
     */
    private final RadioGroup.OnCheckedChangeListener timeCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.rb_any:
                    btnFrom.setEnabled(false);
                    btnTo.setEnabled(false);
                    break;
                case R.id.rb_period:
                    btnFrom.setEnabled(true);
                    btnTo.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * The "any" hint is shown while no type box is checked, which is when getType returns null.
     */
    private final CompoundButton.OnCheckedChangeListener typesCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            tvAny.setVisibility(
                    (cbText.isChecked() || cbPictures.isChecked() || cbVideo.isChecked() || cbMy.isChecked()) ?
                            View.INVISIBLE : View.VISIBLE
            );
        }
    };

    /**
     * Finds the step whose RATING value equals the given rating and falls back to step 0 when none
     * matches; for example 250 gives step 5 and the text post_rating_more with 250. The bar is
     * moved only when its step differs.
     */
    private void setRating(Integer rating) {
        this.rating = rating;
        int index = 0;
        for (int i = 0; i < RATING.length; i++) {
            if (RATING[i] == rating) {
                index = i;
            }
        }
        if (sbRating.getProgress() != index) {
            sbRating.setProgress(index);
        }
        tvRating.setText(index == 0 ? getString(RATING[index]) : getString(R.string.post_rating_more, RATING[index]));
    }

    /**
     * The search built from the current widgets is what onCreate reads back under the "search"
     * key, and that search already carries the tags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("search", buildSearch());
        outState.putSerializable("tags", adapter.getItems());
    }

    public static void show(Activity activity, int requestCode, Search settings) {
        Intent intent = new Intent(activity, SearchSettingsActivity.class);
        if (settings != null) {
            intent.putExtra("search", settings);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment version of the launcher; it builds the intent from the fragment's context and
     * starts it through DialogUtils.
     */
    public static void show(Fragment activity, int requestCode, Search settings) {
        Intent intent = new Intent(activity.getContext(), SearchSettingsActivity.class);
        if (settings != null) {
            intent.putExtra("search", settings);
        }
        DialogUtils.startActivityForResult(activity, intent, requestCode);
    }

    /**
     * Server errors are not shown to the user; a failed lookup empties the suggestions and filters
     * again with the current text.
     */
    private final BrilaroCallListener getUsersListener = new BrilaroCallListener(this, false) {
        @Override
        protected void showError(ApiRequest apiRequest, @NonNull ApiResult apiResult) {

        }

        @Override
        protected void onError(@NonNull ApiResult apiResult) {
            super.onError(apiResult);
            userAdapter.setItems(new ArrayList<>());
            userAdapter.filter(etSearchUser.getText().toString());
        }

        @Override
        public void onSuccess(@NonNull ApiResult apiResult) {
            super.onSuccess(apiResult);
            // Each user becomes a suggestion whose approval flag is stored as the text "true" or
            // "false"; a null user list gives an empty list of suggestions.
            UsersInfo model = apiResult.getData(UsersInfo.class);
            ArrayList<UserSearchModel> users = new ArrayList<>();
            if (model.getUsers() == null) {
                userAdapter.setItems(new ArrayList<>());
                userAdapter.filter(etSearchUser.getText().toString());
            } else {
                for (UserInfo user : model.getUsers()) {
                    String mode = user.getIsApproved() ? "true" : "false";
                    users.add(new UserSearchModel(user.getUserName(), user.getUserAvatarUrl(), mode));
                }
                userAdapter.setItems(users);
                // Filtering uses the text in the field at response time, which may be longer than
                // the text that was sent.
                userAdapter.filter(etSearchUser.getText().toString());
            }

        }
    };

    /**
     * Same rules as the user listener, except that a null community list leaves the earlier
     * suggestions in place.
     */
    private final BrilaroCallListener getCommunityListener = new BrilaroCallListener(this, false) {
        @Override
        protected void showError(ApiRequest apiRequest, @NonNull ApiResult apiResult) {

        }

        @Override
        protected void onError(@NonNull ApiResult apiResult) {
            super.onError(apiResult);
            communityAdapter.setItems(new ArrayList<>());
            communityAdapter.filter(etSearchCommunity.getText().toString().trim());
        }

        @Override
        public void onSuccess(@NonNull ApiResult apiResult) {
            super.onSuccess(apiResult);
            Communities communities = apiResult.getData(Communities.class);
            if (communities == null) {
                return;
            }
            communityAdapter.setItems(communities);
            communityAdapter.filter(etSearchCommunity.getText().toString().trim());
        }
    };

    /**
     * Each change reruns the history query; any non-empty text switches the sort to most
     * commented, and empty text switches it back to newest.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            historyAdapter.runQuery(s.toString());
            if (!s.toString().isEmpty()) {
                rgAtFirst.check(R.id.rb_commented);
            } else {
                rgAtFirst.check(R.id.rb_at_first_new);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final TextWatcher searchUserTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            // Every keystroke drops the pending lookup and schedules a new one, so only the last
            // pause of 500 ms sends a request.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The length is checked on the field's text at run time, not on the text from
                    // this keystroke.
                    if (etSearchUser.getText().toString().length() < LENGTH_BORDER) {
                        return;
                    }
                    // One listener object serves every user request, so cancelLoad is called on it
                    // before the next request is sent.
                    getUsersListener.cancelLoad();
                    BrilaroApi.getUsersAutocomplete(etSearchUser.getText().toString(), getUsersListener);
                }
            }, LOAD_USER_DELAY);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final TextWatcher searchCommunityTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            // Debounced like the user field; clearing the shared handler here also drops a user
            // lookup that has not run yet.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::load, LOAD_COMMUNITY_DELAY);
        }

        private void load() {
            if (etSearchCommunity.getText().toString().length() < LENGTH_BORDER) {
                return;
            }
            getCommunityListener.cancelLoad();
            // The search is sent with the current user id, which is -1 when no one is signed in.
            BrilaroApi.searchCommunities(
                    AppUtils.getUserId(),
                    etSearchCommunity.getText().toString(),
                    false,
                    getCommunityListener
            );
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * A tap reruns the history query and opens the dropdown, even when the text has not changed.
     */
    private final View.OnClickListener searchClickListener = view -> {
        historyAdapter.runQuery(etSearch.getText().toString());
        etSearch.showDropDown();
    };

    private final View.OnClickListener searchUserClickListener = view -> {
        userAdapter.filter(etSearchUser.getText().toString());
        etSearchUser.showDropDown();
    };

    /**
     * The community text is trimmed before filtering, the same way buildSearch trims it before
     * matching a name.
     */
    private final View.OnClickListener searchCommunityClickListener = view -> {
        communityAdapter.filter(etSearchCommunity.getText().toString().trim());
        etSearchCommunity.showDropDown();
    };
}
