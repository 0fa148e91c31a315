/*
 * Screen for editing a post's settings before it goes on: its tags, the adult and authors flags,
 * and an optional community. The settings live in the fields mTitle, tags, adult, authors,
 * community and post. They are filled from the launching intent or the saved bundle, written back
 * to the bundle, and returned as the result on back. Most changes also push a DraftData to
 * DraftManager. Turning on the community switch shows a search box, the user's own communities and
 * recommended communities. Each of these loads through a Handler that collapses repeated calls and
 * a ResponseCallback that refills the adapter and the spinner in the section title.
 */
package ru.brilaro.android.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Scene;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.briletec.controls.AutoCompleteTextViewEx;
import com.briletec.controls.ImageViewEx;
import com.briletec.controls.LoadingDrawable;
import com.briletec.server.Request;
import com.briletec.server.data.JsResult;
import com.briletec.utils.FragmentUtils;
import com.briletec.utils.UiUtils;

import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CommunitiesAdapter;
import ru.brilaro.android.adapters.CommunitySearchAdapter;
import ru.brilaro.android.adapters.TagsAdapter;
import ru.brilaro.android.controls.FlowLayout;
import ru.brilaro.android.dialogs.TagPicker;
import ru.brilaro.android.model.Settings;
import ru.brilaro.android.model.communities.Communities;
import ru.brilaro.android.model.communities.CommunitiesData;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.communities.CommunitySort;
import ru.brilaro.android.model.communities.CommunityType;
import ru.brilaro.android.model.posteditor.DraftData;
import ru.brilaro.android.model.posteditor.DraftManager;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.tag.Tag;
import ru.brilaro.android.server.CommunitiesApi;
import ru.brilaro.android.server.ResponseCallback;
import ru.brilaro.android.utils.AppUtils;

/**
 * Launched for a result through start(); the fields below are what the result intent, the saved
 * bundle and every DraftData are built from.
 */
public class WritePostSettingsActivity extends BaseActivity {

    /**
     * Used as the anchor for Snackbars and as the scene root for content transitions.
     */
    private ViewGroup rootView;

    private TextView addTagButton;
    private FlowLayout tagsLayout;
    /**
     * Holds the tag list shown as chips; the comma-joined tags string is rebuilt from it in
     * updateTags.
     */
    private TagsAdapter tagsAdapter = null;

    private SwitchCompat authorsSwitch;
    private SwitchCompat adultSwitch;

    private SwitchCompat communitySwitch;
    /**
     * Card for the chosen community; it is visible only while community is non-null.
     */
    private View selectedCommunityLayout = null;
    private View communityButton = null;
    private ImageViewEx communityLogo = null;
    private TextView communityName = null;
    private Button changeButton = null;

    private TextInputLayout communityInputLayout;
    private AutoCompleteTextViewEx communityInput = null;
    /**
     * Feeds the dropdown of communityInput with search results, which editorActionListener also
     * searches by name.
     */
    private CommunitySearchAdapter searchAdapter;

    private View communitiesLayout = null;
    private TextView communitiesTitle = null;
    private RecyclerView communitiesRecycler = null;
    /**
     * Lists the user's own communities (CommunityType.MINE).
     */
    private CommunitiesAdapter mCommunitiesAdapter = null;

    private View recommendedLayout = null;
    private TextView recommendedTitle = null;
    private RecyclerView recommendedRecycler = null;
    /**
     * Lists communities recommended for the current tags.
     */
    private CommunitiesAdapter recommendedAdapter = null;

    /**
     * There is one Handler per request kind, so removeCallbacksAndMessages(null) on one drops only
     * that kind's pending request.
     */
    private Handler communitiesHandler = new Handler();
    private Handler recommendedHandler = new Handler();
    private Handler searchHandler = new Handler();

    /**
     * Mirrors the community switch; it can be true while community is null, which means the user
     * is still choosing.
     */
    private boolean isCommunity = false;

    private String mTitle = "";
    /**
     * Comma-joined tag names, for example "a,b"; it may be null if the launching intent carried no
     * tags extra.
     */
    private String tags = "";
    private boolean adult = false;
    private boolean authors = false;
    private Community community = null;

    /**
     * The post blocks, passed unchanged into drafts, the preview and the next screen.
     */
    private ArrayList<PostBlockItem> post;

    public WritePostSettingsActivity() {
        super(R.layout.activity_write_post_settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings);

        this.rootView = (ViewGroup) findViewById(R.id.root);

        addTagButton = (TextView) findViewById(R.id.btn_add_tag);
        tagsLayout = (FlowLayout) findViewById(R.id.lv_tags);
        authorsSwitch = (SwitchCompat) findViewById(R.id.sw_authors);
        adultSwitch = (SwitchCompat) findViewById(R.id.sw_adult);
        communitySwitch = (SwitchCompat) findViewById(R.id.sw_community);
        selectedCommunityLayout = findViewById(R.id.ll_selected_community);
        communityButton = findViewById(R.id.btn_community);
        communityLogo = (ImageViewEx) findViewById(R.id.iv_logo);
        communityName = (TextView) findViewById(R.id.tv_name);
        changeButton = (Button) findViewById(R.id.btn_change);
        communityInputLayout = (TextInputLayout) findViewById(R.id.il_community);
        communityInput = (AutoCompleteTextViewEx) findViewById(R.id.et_community);
        communitiesLayout = findViewById(R.id.ll_communities);
        communitiesTitle = (TextView) findViewById(R.id.tv_communities);
        communitiesRecycler = (RecyclerView) findViewById(R.id.rv_communities);
        recommendedLayout = findViewById(R.id.ll_recommended);
        recommendedTitle = (TextView) findViewById(R.id.tv_recommended);
        recommendedRecycler = (RecyclerView) findViewById(R.id.rv_recommended);

        // A first launch reads the intent extras; a recreated activity reads the same keys from
        // the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            mTitle = getIntent().getStringExtra("title");
            tags = getIntent().getStringExtra("tags");
            adult = getIntent().getBooleanExtra("adult", adult);
            authors = getIntent().getBooleanExtra("authors", authors);
            if (getIntent().hasExtra("community")) {
                community = (Community) getIntent().getSerializableExtra("community");
            }
            post = (ArrayList<PostBlockItem>) getIntent().getSerializableExtra("post");

        } else {
            mTitle = savedInstanceState.getString("title");
            tags = savedInstanceState.getString("tags");
            adult = savedInstanceState.getBoolean("adult", adult);
            authors = savedInstanceState.getBoolean("authors", authors);
            if (savedInstanceState.containsKey("community")) {
                community = (Community) savedInstanceState.getSerializable("community");
            }
            post = (ArrayList<PostBlockItem>) savedInstanceState.getSerializable("post");

            // A TagPicker that is still shown after recreation is pointed at this instance's
            // listener, so its picks reach the new tagsAdapter.
            TagPicker picker = FragmentUtils.find(this, TagPicker.class);
            if (picker != null) {
                picker.setListener(tagPickListener);
            }
        }

        authorsSwitch.setChecked(authors);
        adultSwitch.setChecked(adult);

        tagsAdapter = new TagsAdapter(this,new ArrayList<String>(), removeTagListener);
        // TextUtils.isEmpty also covers a null tags string; "a,b" becomes two chips.
        if (!TextUtils.isEmpty(tags)) {
            tagsAdapter.addAll(TextUtils.split(tags, ","));
        }
        tagsLayout.setAdapter(tagsAdapter);

        // The community switch gets switchListener only after setChecked at 192. Otherwise
        // restoring the switch would run setCommunity(null, ...) and drop the restored community.
        authorsSwitch.setOnCheckedChangeListener(switchListener);
        adultSwitch.setOnCheckedChangeListener(switchListener);
        addTagButton.setOnClickListener(addTagListener);
        communityInput.setOnEditorActionListener(editorActionListener);

        // After recreation the dropdown starts with the results saved under "search".
        searchAdapter = new CommunitySearchAdapter(this, null, savedInstanceState == null ? new ArrayList<Community>() : (ArrayList<Community>) savedInstanceState.getSerializable("search"));
        communityInput.setAdapter(searchAdapter);
        communityInput.setOnItemClickListener(searchItemClickListener);
        communityInput.addTextChangedListener(searchWatcher);
        searchCallback.attach(this);

        // On a first launch the switch starts on only when a community was passed in.
        isCommunity = savedInstanceState == null ? community != null : savedInstanceState.getBoolean("isCommunity");
        mCommunitiesAdapter = new CommunitiesAdapter(this, savedInstanceState == null ? new ArrayList<Community>() : (ArrayList<Community>) savedInstanceState.getSerializable("communities"), communityClickListener);
        communitiesRecycler.setAdapter(mCommunitiesAdapter);
        // Auto-measure plus disabled nested scrolling make each list measure its full height
        // instead of scrolling by itself.
        communitiesRecycler.getLayoutManager().setAutoMeasureEnabled(true);
        communitiesRecycler.setNestedScrollingEnabled(false);
        communitiesCallback.attach(this);
        recommendedAdapter = new CommunitiesAdapter(this, savedInstanceState == null ? new ArrayList<Community>() : (ArrayList<Community>) savedInstanceState.getSerializable("recommended"), communityClickListener);
        recommendedRecycler.setAdapter(recommendedAdapter);
        recommendedRecycler.getLayoutManager().setAutoMeasureEnabled(true);
        recommendedRecycler.setNestedScrollingEnabled(false);
        recommendedCallback.attach(this);

        communitySwitch.setChecked(isCommunity);
        // Here the argument equals the current community, so setCommunity saves no draft and only
        // sets the section visibilities.
        setCommunity(community, isCommunity);
        changeButton.setOnClickListener(changeCommunityListener);
        communitySwitch.setOnCheckedChangeListener(switchListener);
        communityButton.setOnClickListener(openCommunityListener);

        // Redraws the spinners that were showing when the state was saved; a recreated activity
        // starts no request here.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("loadCommunities", false)) {
                LoadingDrawable indicator = createLoadingIndicator(communitiesTitle);
                communitiesTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null);
                indicator.start();
            }
            if (savedInstanceState.getBoolean("loadRecommended", false)) {
                LoadingDrawable indicator = createLoadingIndicator(recommendedTitle);
                recommendedTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null);
                indicator.start();
            }
        }
        // On a first launch with no preset community, the user's communities load only if the
        // switch is on. Recommended ones always load, because setCommunity shows them when they
        // are non-empty even with the switch off.
        if (community == null && isCommunity && savedInstanceState == null) {
            loadCommunities();
        }
        if (community == null && savedInstanceState == null) {
            loadRecommended();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the same keys that onCreate reads back on recreation.
        outState.putString("title", mTitle);
        outState.putSerializable("post", post);
        outState.putString("tags", tags);
        outState.putBoolean("adult", adult);
        outState.putBoolean("authors", authors);
        if (community != null) {
            outState.putSerializable("community", community);
        }
        outState.putBoolean("isCommunity", isCommunity);
        outState.putSerializable("communities", mCommunitiesAdapter.getItems());
        outState.putSerializable("recommended", recommendedAdapter.getItems());
        outState.putSerializable("search", searchAdapter.getItems());
        // The end drawable is set only while a loading indicator is shown
        outState.putBoolean("loadCommunities", communitiesTitle.getCompoundDrawables()[2] != null);
        outState.putBoolean("loadRecommended", recommendedTitle.getCompoundDrawables()[2] != null);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu resources go into one menu, preview first and next second.
        getMenuInflater().inflate(R.menu.preview, menu);
        getMenuInflater().inflate(R.menu.next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_next:
                // The tag count must be from 2 to 8 inclusive. With 1 tag the minimum message
                // shows, with 9 the maximum message shows, and with 2 to 8 the draft is saved and
                // DuplicatesActivity opens.
                if (tagsAdapter.getTags().size() < 2) {
                    Snackbar.make(rootView, R.string.select_min_two_tags, Snackbar.LENGTH_LONG).show();
                } else if (tagsAdapter.getTags().size() > 8) {
                    Snackbar.make(rootView, R.string.select_no_more_then_eight_tags, Snackbar.LENGTH_LONG).show();
                } else {
                    // The draft stores the community id, or 0 when none is chosen.
                    DraftManager.getInstance().save(new DraftData(mTitle, tags, adult, authors, community != null ? community.getId() : 0, post));
                    DuplicatesActivity.start(this, mTitle, tags, adult, authors, community, post);
                }
                return true;
            case R.id.action_preview:
                // The preview gets a DraftData built from the Community object itself, not its id.
                PostPreviewActivity.start(this, new DraftData(mTitle, tags, adult, authors, community, post));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result carries tags, both flags and the community, but not the title or the post
        // blocks. The community extra is absent when none is chosen.
        Intent data = new Intent();
        data.putExtra("tags", tags);
        data.putExtra("adult", adult);
        data.putExtra("authors", authors);
        if (community != null) {
            data.putExtra("community", community);
        }
        setResult(RESULT_OK, data);
        // The draft is saved before super.onBackPressed finishes the screen.
        DraftManager.getInstance().save(new DraftData(mTitle, tags, adult, authors, community != null ? community.getId() : 0, post));
        super.onBackPressed();
    }

    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The community switch starts both loads when turned on. Either way it clears the
            // chosen community, so switching off saves a draft with community id 0 if one was set.
            if (buttonView.getId() == R.id.sw_community) {
                if (isChecked) {
                    loadCommunities();
                    loadRecommended();
                }
                setCommunity(null, isChecked);
            } else {
                switch (buttonView.getId()) {
                    case R.id.sw_authors:
                        authors = isChecked;
                        break;
                    case R.id.sw_adult:
                        adult = isChecked;
                        break;
                }
                // The authors and adult switches save the draft here; the community branch relies
                // on the save inside setCommunity.
                DraftManager.getInstance().save(new DraftData(mTitle, tags, adult, authors, community != null ? community.getId() : 0, post));
            }
        }
    };

    private TagPicker.TagPickListener tagPickListener = new TagPicker.TagPickListener() {
        @Override
        public void onTagPicked(Tag tag) {
            // Adding a tag refreshes the chips, rebuilds the tags string and saves the draft.
            // Recommendations depend on the tags, so they reload, but only while no community is
            // chosen.
            tagsAdapter.add(tag.getName());
            tagsLayout.refresh();
            updateTags();
            // Content scene transitions are used only on Lollipop and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getContentTransitionManager().transitionTo(new Scene(rootView));
            }
            if (community == null) {
                loadRecommended();
            }
        }
    };

    private View.OnClickListener addTagListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TagPicker.show(WritePostSettingsActivity.this, tagPickListener);
        }
    };

    private View.OnClickListener removeTagListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each chip's view tag holds its tag name, which is used to remove it from the
            // adapter.
            tagsAdapter.remove((String) v.getTag());
            tagsLayout.refresh();
            updateTags();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getContentTransitionManager().transitionTo(new Scene(rootView));
            }
            if (community == null) {
                loadRecommended();
            }
        }
    };

    /**
     * ["a","b"] becomes "a,b" and an empty list becomes "". Every tag change saves a draft with
     * the new string.
     */
    private void updateTags() {
        tags = TextUtils.join(",", tagsAdapter.getTags());
        DraftManager.getInstance().save(new DraftData(mTitle, tags, adult, authors, community != null ? community.getId() : 0, post));
    }

    /**
     * The change button clears the chosen community while keeping the switch on. The picker
     * sections reappear and both lists reload.
     */
    private View.OnClickListener changeCommunityListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            loadCommunities();
            loadRecommended();
            setCommunity(null, true);
        }
    };

    /**
     * This listener is shared by both lists, the search dropdown and the IME Done action, and the
     * clicked view's tag carries the Community. The switch is turned on first, because its
     * listener clears the selection. Calling setCommunity afterwards keeps the new choice.
     */
    private View.OnClickListener communityClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            Community c = (Community) v.getTag();
            if (!isCommunity) {
                communitySwitch.setChecked(true);
            }
            UiUtils.hideKeyboard(WritePostSettingsActivity.this);
            setCommunity(c, true);
        }
    };

    /**
     * The spinner shows as the end drawable of the title while a request runs. The section is
     * visible only while the user is choosing, that is with the switch on and no community chosen.
     */
    private ResponseCallback communitiesCallback = new ResponseCallback(WritePostSettingsActivity.this, false) {

        @Override protected void onStart() {
            super.onStart();
            communitiesLayout.setVisibility(community == null && isCommunity ? View.VISIBLE : View.GONE);

            LoadingDrawable ind = createLoadingIndicator(communitiesTitle);
            communitiesTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ind, null);
            ind.start();
        }

        @Override public void onSuccess(Request call, JsResult rawData) {
            super.onSuccess(call, rawData);
            communitiesTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            CommunitiesData data = rawData.getData(CommunitiesData.class);
            // A null body or list keeps the previous items and visibility. An empty list, or a
            // community chosen meanwhile, hides the section.
            if (data != null && data.getList() != null) {
                mCommunitiesAdapter.setItems(data.getList());
                communitiesLayout.setVisibility(!data.getList().isEmpty() && community == null && isCommunity ? View.VISIBLE : View.GONE);
            }
        }

        // On error the old items stay, and the section shows only if it already has some.
        @Override protected void onError(JsResult rawData) {
            super.onError(rawData);
            communitiesTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            communitiesLayout.setVisibility(!mCommunitiesAdapter.getItems().isEmpty() && community == null && isCommunity ? View.VISIBLE : View.GONE);
        }
        @Override protected void showMessage(int messageRes) {
            Snackbar.make(rootView, messageRes, Snackbar.LENGTH_SHORT).show();
        }
    };

    /**
     * Unlike the user's communities, recommendations are shown whenever no community is chosen,
     * whatever the switch state.
     */
    private ResponseCallback recommendedCallback = new ResponseCallback(WritePostSettingsActivity.this, false) {

        @Override protected void onStart() {
            super.onStart();
            recommendedLayout.setVisibility(community == null ? View.VISIBLE : View.GONE);

            LoadingDrawable ind = createLoadingIndicator(recommendedTitle);
            recommendedTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ind, null);
            ind.start();
        }

        @Override public void onSuccess(Request call, JsResult rawData) {
            super.onSuccess(call, rawData);

            // Communities is used directly as the item list, unlike the CommunitiesData wrapper
            // above.
            Communities data = rawData.getData(Communities.class);
            recommendedTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (data != null) {
                recommendedAdapter.setItems(data);
                recommendedLayout.setVisibility(!data.isEmpty() && community == null ? View.VISIBLE : View.GONE);
            }
        }

        @Override protected void onError(JsResult rawData) {
            super.onError(rawData);
            recommendedTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            recommendedLayout.setVisibility(!recommendedAdapter.getItems().isEmpty() && community == null ? View.VISIBLE : View.GONE);
        }

        @Override protected void showMessage(int messageRes) {
            Snackbar.make(rootView, messageRes, Snackbar.LENGTH_SHORT).show();
        }
    };

    private void loadCommunities() {
        // Dropping the pending runnable merges repeated calls into one request.
        communitiesHandler.removeCallbacksAndMessages(null);
        // Load at once when nothing is shown yet, otherwise wait before reloading
        communitiesHandler.postDelayed(new Runnable() {
            @Override public void run() {
                // Any request still running is cancelled before a new one starts, so an older
                // response cannot overwrite newer items.
                communitiesCallback.cancel();
                CommunitiesApi.getCommunities(
                        Settings.getInstance().getUser().getId(),
                        CommunityType.MINE,
                        CommunitySort.ACT,
                        "", "", 1, communitiesCallback);
            }
        }, mCommunitiesAdapter.getItems().isEmpty() ? 0 : 2000);
    }

    /**
     * Same merging as loadCommunities, keyed on the current tags string. Quick tag edits with
     * results already shown end in one request 2000 ms after the last edit.
     */
    private void loadRecommended() {
        recommendedHandler.removeCallbacksAndMessages(null);
        recommendedHandler.postDelayed(new Runnable() {
            @Override public void run() {
                recommendedCallback.cancel();
                CommunitiesApi.getRecommendedCommunities(Settings.getInstance().getUser().getId(), tags, recommendedCallback);
            }
        }, recommendedAdapter.getItems().isEmpty() ? 0 : 2000);
    }

    /**
     * The draft is saved only when the selection changes. For example, id 5 to id 5 saves nothing,
     * id 5 to id 7 saves with 7, and id 5 to null saves with 0. The parameter isCommunity shadows
     * the field, which takes its value at 463.
     */
    private void setCommunity(Community c, boolean isCommunity) {
        if (community != null && c != null && community.getId() != c.getId()
            || community != null && c == null || community == null && c != null) {
            DraftManager.getInstance().save(new DraftData(mTitle, tags, adult, authors, c != null ? c.getId() : 0, post));
        }
        community = c;
        this.isCommunity = isCommunity;

        // Logo and name are set only for a chosen community; otherwise the card is hidden at 470.
        if (community != null) {
            communityLogo.setImage(community.getAvatarUrl());
            communityName.setText(community.getName());
        }

        // The card shows when a community is chosen. The input and own-communities sections show
        // while choosing. Recommendations show while choosing, or when they have items, and are
        // hidden once a community is chosen.
        selectedCommunityLayout.setVisibility(c != null ? View.VISIBLE : View.GONE);
        communityInputLayout.setVisibility(c == null && isCommunity ? View.VISIBLE : View.GONE);
        communitiesLayout.setVisibility(c == null && isCommunity ? View.VISIBLE : View.GONE);
        recommendedLayout.setVisibility(c == null && (isCommunity || !recommendedAdapter.getItems().isEmpty()) ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getContentTransitionManager().transitionTo(new Scene(rootView));
        }
    }

    /**
     * The returned drawable goes in a title's end slot, and onSaveInstanceState checks that slot
     * to know whether a load was running.
     */
    private LoadingDrawable createLoadingIndicator(View v) {
        LoadingDrawable drawable = UiUtils.createProgressDrawable(v, R.color.black_12);
        drawable.configure(10.0, 10.0, 4.0, 1.0, 4, 2);
        return drawable;
    }

    /**
     * Results replace the dropdown items, and the current trimmed text is passed as the query. A
     * failure empties the dropdown.
     */
    private ResponseCallback searchCallback = new ResponseCallback(false) {
        @Override public void onSuccess(final JsResult rawData) {
            super.onSuccess(rawData);
            Communities data = rawData.getData(Communities.class);
            if (data != null) {
                searchAdapter.setItems(data);
                searchAdapter.setQuery(communityInput.getText().toString().trim());
            }
        }

        @Override protected void onFailure(JsResult rawData) {
            searchAdapter.setItems(new ArrayList<Community>());
            searchAdapter.setQuery(communityInput.getText().toString().trim());
        }
    };

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke resets a 500 ms timer, so typing "abc" quickly sends one search for
            // "abc". The request is skipped if the activity is finishing, and a running one is
            // cancelled first.
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    if (!isFinishing()) {
                        searchCallback.cancel();
                        CommunitiesApi.searchCommunities(AppUtils.getUserId(), communityInput.getText().toString().trim(), searchCallback);
                    }
                }
            }, 500);
        }

        @Override public void afterTextChanged(Editable s) {}
    };

    private AdapterView.OnItemClickListener searchItemClickListener = new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The picked community is stored on the row view so communityClickListener can read it
            // like a list click.
            view.setTag(searchAdapter.getCommunity(position));
            communityClickListener.onClick(view);
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    // Done looks for an exact name among the current search results. With no match
                    // an error shows under the input; a match clears the error and selects the
                    // community. Other actions return false and are not consumed.
                    Community c = searchAdapter.findByName(communityInput.getText().toString().trim());
                    if (c == null) {
                        communityInputLayout.setError(getString(R.string.error_select_community));
                    } else {
                        communityInputLayout.setError(null);
                        v.setTag(c);
                        communityClickListener.onClick(v);
                    }
                    return true;
            }
            return false;
        }
    };

    private View.OnClickListener openCommunityListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // The selected community's page opens only when one is chosen; the logo view is passed
            // along with it.
            if (community != null) {
                CommunityActivity.start(WritePostSettingsActivity.this, community, communityLogo);
            }
        }
    };

    /**
     * The extra keys match those onCreate reads. The community extra is skipped when null, so
     * hasExtra("community") stays false. The result comes back from onBackPressed under reqCode.
     */
    public static void start(Activity parent, int reqCode, String mTitle, String tags, boolean adult, boolean authors, Community community, ArrayList<PostBlockItem> post) {
        Intent intent = new Intent(parent, WritePostSettingsActivity.class);
        intent.putExtra("title", mTitle);
        intent.putExtra("tags", tags);
        intent.putExtra("adult", adult);
        intent.putExtra("authors", authors);
        if (community != null) {
            intent.putExtra("community", community);
        }
        intent.putExtra("post", post);
        parent.startActivityForResult(intent, reqCode);
    }

}
