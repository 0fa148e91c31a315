/*
 * Screen where a post's tags, flags (adult, own content, unique author, donations off) and target
 * community are set before preview and publishing. Field values come from the launching Intent on
 * a fresh start, or from the saved Bundle after recreation. They are mirrored into switches and a
 * tag list, and tag, switch and community changes are written back to DraftManager. On back they
 * are returned in a result Intent. Communities can be picked from three sources: the user's own
 * list, recommendations built from the current tags and adult flag, and a typed search with
 * autocomplete. All three end in setSelectedCommunity. Network loads are debounced with one
 * Handler each, and loadingCount tracks list requests in flight.
 */
package ru.brilaro.android.screens.writepost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.briletec.controls.AutoCompleteTextViewEx;
import com.briletec.controls.ProgressDrawable;
import com.briletec.controls.TypefaceSpanEx;
import com.briletec.server.ApiRequest;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.SpanClickMovementMethod;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.DialogUtils;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAlign;

import app.ui.spans.ClickableCharacterStyle;

import java.util.ArrayList;
import java.util.Arrays;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.CommunitiesAdapter;
import ru.brilaro.android.adapters.CommunityCursorAdapter;
import ru.brilaro.android.adapters.EditableTagsAdapter;
import ru.brilaro.android.adapters.holders.EditableTagHolder;
import ru.brilaro.android.clickhouse.TransitionType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.dialogs.AddTagDialog;
import ru.brilaro.android.model.communities.Communities;
import ru.brilaro.android.model.communities.CommunitiesData;
import ru.brilaro.android.model.communities.Community;
import ru.brilaro.android.model.communities.CommunitySort;
import ru.brilaro.android.model.communities.CommunityType;
import ru.brilaro.android.model.managers.DraftManager;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.managers.WritePostAnalytics;
import ru.brilaro.android.model.posteditor.DraftData;
import ru.brilaro.android.model.posteditor.PostBlockItem;
import ru.brilaro.android.model.tag.Tag;
import ru.brilaro.android.screens.CommunityActivity;
import ru.brilaro.android.screens.NsfwCommunitiesActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroApi;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.AppUtils;

/**
 * Activity subclass whose layout resource is handed to DraftActivity through the constructor;
 * results go back to the caller of show() via setResult.
 */
public class WritePostSettingsActivity extends DraftActivity {

    /**
     * Debounce in milliseconds for the community search field; textWatcher waits this long after
     * the last keystroke before searching.
     */
    private static final int LOAD_TAGS_DELAY = 500;
    /**
     * Delay in milliseconds before reloading the own or recommended list when it already has
     * items; an empty list is loaded with no delay.
     */
    private static final int LOAD_COMMUNITIES_DELAY = 2000;

    private View btnAddTag;
    private RecyclerView rvTags;
    /**
     * Holds the tag strings shown as chips; the tags field is always rebuilt from this list by
     * updateTagsString.
     */
    private EditableTagsAdapter adapter = null;
    private SwitchCompat swAuthors;
    private SwitchCompat swCommunity;
    private SwitchCompat swAdult;
    private SwitchCompat swDonation;
    private View llSelectedCommunity = null;
    private View btnCommunity = null;
    private ImageView ivLogo = null;
    private TextView adultDescription = null;
    private TextView tvName = null;
    private View labelNsfw = null;
    private Button btnChange = null;
    private TextInputLayout ilCommunity;
    private AutoCompleteTextViewEx etCommunity = null;
    private CommunityCursorAdapter cursorAdapter;
    private View llCommunities = null;
    private TextView tvCommunities = null;
    private RecyclerView rvCommunities = null;
    private CommunitiesAdapter communitiesAdapter = null;

    private View llRecommended = null;
    private TextView tvRecommended = null;
    private RecyclerView rvRecommended = null;
    private CommunitiesAdapter recommendedAdapter = null;

    /**
     * Each list request has its own Handler, so removeCallbacksAndMessages(null) cancels only that
     * request's pending post.
     */
    private final Handler communitiesHandler = new Handler();
    private final Handler recommendedHandler = new Handler();
    private final Handler tagsHandler = new Handler();

    /**
     * Mirrors the community switch: true means the post should go to a community, even while no
     * community has been chosen yet.
     */
    private boolean isCommunity = false;

    /**
     * Incremented in onStart of the own and recommended listeners and decremented in their onError
     * and onSuccess; zero means neither list request is running.
     */
    private int loadingCount = 0;
    /**
     * Set when the community switch is turned on and cleared the first time
     * focusCommunitySearchIfNeeded actually focuses the search field.
     */
    private boolean needCheckFocusCommunitySearch = false;

    private String title = "";
    /**
     * Tags joined with commas, e.g. chips "cats" and "dogs" give "cats,dogs".
     */
    private String tags = "";
    private boolean adult = false;
    private boolean authors = false;
    private boolean isUniqueAuthor = false;
    /**
     * Stored and passed under the "donates" key; true when swDonation is checked.
     */
    private boolean isDonationsDisabled = false;
    private Community community = null;
    private ArrayList<PostBlockItem> items;
    /**
     * Read only from the Intent, and not saved in the Bundle; -1 when the extra is absent.
     */
    private int parentStoryId = -1;
    /**
     * The balloon currently shown, or null; its dismiss listener resets this field so
     * onBackPressed can tell if one is open.
     */
    private Balloon uniqueAuthorTooltip = null;
    private ViewGroup root;
    private SwitchCompat swUniqueAuthor;
    private FrameLayout flUniqueAuthor;
    private View ivUniqueAuthorTooltip;

    /**
     * Handles a tag picked in AddTagDialog. The first- and second-tag analytics events are chosen
     * from the count before the add, so these checks run before the duplicate check.
     */
    private final AddTagDialog.TagListener addTagListener = tag -> {
        YandexEventHelperKt.sendAddTagEvent(AppUtils.getUserId(), this);

        if (adapter.getItems().isEmpty()) {
            WritePostAnalytics.addPostFirstTag();
        } else if (adapter.getItems().size() == 1) {
            WritePostAnalytics.addPostSecondTag();
        }

        // Duplicates are detected by exact string equality against the existing chip names.
        if (adapter.getItems().contains(tag.getName())) {
            ViewUtils.showMessage(WritePostSettingsActivity.this, R.string.TagAlreadyAdded);
        } else {
            adapter.addItem(tag.getName());
            updateTagsString();

            // Recommendations depend on the tags, so they are refreshed whenever no community is
            // chosen yet.
            if (community == null) loadRecommended();
        }
    };

    private final View.OnClickListener addTagClickListener = view ->
            AddTagDialog.show(WritePostSettingsActivity.this, addTagListener, true);

    /**
     * Removes a chip and refreshes the tags string and, with no community chosen, the
     * recommendations.
     */
    private final EditableTagHolder.DeleteListener deleteTagClickListener = holder -> {
        // A holder that is no longer bound reports NO_POSITION (-1), which must not be passed to
        // removeItem.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

        adapter.removeItem(holder.getAdapterPosition());
        updateTagsString();

        if (community == null) loadRecommended();
    };

    /**
     * Clearing the choice while keeping the switch on brings back the search field and both lists,
     * so both are reloaded first.
     */
    private final View.OnClickListener changeClickListener = view -> {
        loadCommunities();
        loadRecommended();
        setSelectedCommunity(null, true);
    };

    public WritePostSettingsActivity() {
        super(R.layout.activity_write_post_settings);
    }

    /**
     * Packs the draft fields under the keys onCreate reads. The community extra is added only when
     * non-null, so onCreate can use hasExtra to detect "no community". The donates argument
     * becomes isDonationsDisabled on this screen.
     */
    public static void show(Activity activity, int requestCode, String title, String tags, boolean adult,
                            boolean authors, boolean uniqueAuthor, Community community,
                            ArrayList<PostBlockItem> items, int parentStoryId, boolean donates) {
        Intent intent = new Intent(activity, WritePostSettingsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("tags", tags);
        intent.putExtra("adult", adult);
        intent.putExtra("authors", authors);
        intent.putExtra("KEY_UNIQUE_AUTHOR", uniqueAuthor);
        intent.putExtra("donates", donates);
        intent.putExtra("KEY_POST_ID", parentStoryId);
        if (community != null) intent.putExtra("community", community);
        intent.putExtra("post", items);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * When a screen started from here returns RESULT_OK with KEY_IS_POST_CREATED, the flag is
     * passed up and this screen closes so the caller learns the post was published.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data.getBooleanExtra("KEY_IS_POST_CREATED", false)) {
            Intent intent = new Intent();
            intent.putExtra("KEY_IS_POST_CREATED", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A first back press only closes an open tooltip. Otherwise the current values are returned as
     * RESULT_OK, even if nothing changed, and the draft is saved with community id 0 when none is
     * chosen.
     */
    @Override
    public void onBackPressed() {
        if (uniqueAuthorTooltip != null && uniqueAuthorTooltip.isShowing()) {
            uniqueAuthorTooltip.dismiss();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("tags", tags);
        intent.putExtra("adult", adult);
        intent.putExtra("authors", authors);
        intent.putExtra("KEY_UNIQUE_AUTHOR", isUniqueAuthor);
        intent.putExtra("donates", isDonationsDisabled);
        if (community != null) intent.putExtra("community", community);
        setResult(RESULT_OK, intent);

        DraftManager.getInstance().save(new DraftData(title, tags, adult, authors,
                isUniqueAuthor, community != null ? community.getId() : 0, items, isDonationsDisabled));

        WritePostAnalytics.addPostTagsBack();

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.WritePostSettingsTitle);

        root = findViewById(R.id.rootView);
        btnAddTag = findViewById(R.id.btnAddTag);
        rvTags = findViewById(R.id.rvTags);
        swUniqueAuthor = findViewById(R.id.swUniqueAuthor);
        flUniqueAuthor = findViewById(R.id.flUniqueAuthor);
        ivUniqueAuthorTooltip = findViewById(R.id.ivUniqueAuthorTooltip);
        swAuthors = findViewById(R.id.swAuthors);
        swAdult = findViewById(R.id.swAdult);
        swCommunity = findViewById(R.id.swCommunity);
        swDonation = findViewById(R.id.swDonation);
        llSelectedCommunity = findViewById(R.id.llSelectedCommunity);
        btnCommunity = findViewById(R.id.btnCommunity);
        ivLogo = findViewById(R.id.ivLogo);
        tvName = findViewById(R.id.tvName);
        labelNsfw = findViewById(R.id.labelNsfw);
        btnChange = findViewById(R.id.btnChange);
        ilCommunity = findViewById(R.id.ilCommunity);
        etCommunity = findViewById(R.id.etCommunity);
        llCommunities = findViewById(R.id.llCommunities);
        tvCommunities = findViewById(R.id.tvCommunities);
        rvCommunities = findViewById(R.id.rvCommunities);
        llRecommended = findViewById(R.id.llRecommended);
        tvRecommended = findViewById(R.id.tvRecommended);
        rvRecommended = findViewById(R.id.rvRecommended);
        adultDescription = findViewById(R.id.adultDescription);

        // Flexbox lays tag chips out in left-aligned wrapping rows; nested scrolling is off so the
        // chips scroll with the page.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAutoMeasureEnabled(true);
        rvTags.setLayoutManager(flexboxLayoutManager);
        rvTags.setNestedScrollingEnabled(false);

        // Fresh start reads the Intent extras from show(); recreation reads the same keys from the
        // Bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            title = getIntent().getStringExtra("title");
            tags = getIntent().getStringExtra("tags");
            adult = getIntent().getBooleanExtra("adult", adult);
            authors = getIntent().getBooleanExtra("authors", authors);
            isUniqueAuthor = getIntent().getBooleanExtra("KEY_UNIQUE_AUTHOR", isUniqueAuthor);
            isDonationsDisabled = getIntent().getBooleanExtra("donates", isDonationsDisabled);
            if (getIntent().hasExtra("community"))
                community = (Community) getIntent().getSerializableExtra("community");
            items = (ArrayList<PostBlockItem>) getIntent().getSerializableExtra("post");
        } else {
            loadingCount = savedInstanceState.getInt("loadingCount", loadingCount);
            needCheckFocusCommunitySearch = savedInstanceState.getBoolean("focus", needCheckFocusCommunitySearch);

            title = savedInstanceState.getString("title");
            tags = savedInstanceState.getString("tags");
            adult = savedInstanceState.getBoolean("adult", adult);
            authors = savedInstanceState.getBoolean("authors", authors);
            isUniqueAuthor = savedInstanceState.getBoolean("KEY_UNIQUE_AUTHOR", isUniqueAuthor);
            isDonationsDisabled = savedInstanceState.getBoolean("donates", isDonationsDisabled);
            if (savedInstanceState.containsKey("community"))
                community = (Community) savedInstanceState.getSerializable("community");
            items = (ArrayList<PostBlockItem>) savedInstanceState.getSerializable("post");

            // A still-open AddTagDialog holds a listener captured from the old activity instance,
            // so it is pointed at this instance's addTagListener.
            final AddTagDialog addTagDialog = DialogUtils.findDialog(this, AddTagDialog.class);
            if (addTagDialog != null) addTagDialog.setListener(addTagListener);
        }
        parentStoryId = getIntent().getIntExtra("KEY_POST_ID", -1);
        ivUniqueAuthorTooltip.setOnClickListener(v -> showUniqueAuthorTooltip(getString(R.string.WhatYouCanDoInPost)));

        // The unique-author row is shown only to users whose account is flagged as unique author
        // in Settings.
        flUniqueAuthor.setVisibility(Settings.getInstance().getUser().isUniqueAuthor()
                ? View.VISIBLE : View.GONE);
        // Checked states are set before the listeners are attached below, so restoring them does
        // not trigger draft saves or reloads.
        swUniqueAuthor.setChecked(isUniqueAuthor);
        swAuthors.setChecked(authors);
        swAdult.setChecked(adult);
        swDonation.setChecked(isDonationsDisabled);
        swDonation.setVisibility(Settings.getInstance().isDonatesEnabled() ? View.VISIBLE : View.GONE);
        // The adapter starts empty and animates in the split tags, e.g. "a,b" gives ["a","b"]; the
        // isEmpty guard skips splitting an empty or null string.
        adapter = new EditableTagsAdapter(this, new ArrayList<>(), deleteTagClickListener);
        if (!TextUtils.isEmpty(tags))
            adapter.animateTo(new ArrayList<>(Arrays.asList(TextUtils.split(tags, ","))));
        rvTags.setAdapter(adapter);

        swUniqueAuthor.setOnCheckedChangeListener(checkedChangeListener);
        swAuthors.setOnCheckedChangeListener(checkedChangeListener);
        swAdult.setOnCheckedChangeListener(checkedChangeListener);
        swDonation.setOnCheckedChangeListener(checkedChangeListener);
        btnAddTag.setOnClickListener(addTagClickListener);

        etCommunity.setOnEditorActionListener(editorActionListener);
        // On recreation the autocomplete is rebuilt with the search results saved under "search".
        cursorAdapter = new CommunityCursorAdapter(this,
                savedInstanceState == null
                        ? new ArrayList<>()
                        : (ArrayList<Community>) savedInstanceState.getSerializable("search"),
                true,
                adult);
        etCommunity.setAdapter(cursorAdapter);
        etCommunity.setOnItemClickListener(communityItemClickListener);
        etCommunity.addTextChangedListener(textWatcher);
        searchCommunitiesListener.register();

        // On a fresh start the switch is on only if a community was passed in; after recreation
        // the saved switch state is used, which may be on with nothing chosen.
        isCommunity = savedInstanceState == null
                ? community != null
                : savedInstanceState.getBoolean("isCommunity");
        communitiesAdapter = new CommunitiesAdapter(this,
                savedInstanceState == null
                        ? new ArrayList<>()
                        : (ArrayList<Object>) savedInstanceState.getSerializable("communities"),
                communityClickListener);
        rvCommunities.setAdapter(communitiesAdapter);
        // Auto-measure lets these RecyclerViews size to their content inside the page layout.
        rvCommunities.getLayoutManager().setAutoMeasureEnabled(true);
        rvCommunities.setNestedScrollingEnabled(false);
        getCommunitiesListener.register();

        recommendedAdapter = new CommunitiesAdapter(this,
                savedInstanceState == null
                        ? new ArrayList<>()
                        : (ArrayList<Object>) savedInstanceState.getSerializable("recommended"),
                communityClickListener);
        rvRecommended.setAdapter(recommendedAdapter);
        rvRecommended.getLayoutManager().setAutoMeasureEnabled(true);
        rvRecommended.setNestedScrollingEnabled(false);
        getRecommendedListener.register();

        // The switch is set before its listener is attached; the listener calls
        // setSelectedCommunity(null, ...) and would otherwise wipe the community just passed in.
        swCommunity.setChecked(isCommunity);
        // The community is the same object already stored in the field, so setSelectedCommunity
        // finds no change and saves no draft here.
        setSelectedCommunity(community, isCommunity);
        btnChange.setOnClickListener(changeClickListener);
        swCommunity.setOnCheckedChangeListener(checkedChangeListener);
        btnCommunity.setOnClickListener(selectedClickListener);

        // Puts back the spinner that was showing when state was saved; onSaveInstanceState records
        // a spinner as a non-null right compound drawable.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("loadCommunities", false)) {
                final ProgressDrawable progress = buildProgress(tvCommunities);
                tvCommunities.setCompoundDrawablesWithIntrinsicBounds(null, null, progress, null);
                progress.start();
            }

            if (savedInstanceState.getBoolean("loadRecommended", false)) {
                final ProgressDrawable progress = buildProgress(tvRecommended);
                tvRecommended.setCompoundDrawablesWithIntrinsicBounds(null, null, progress, null);
                progress.start();
            }
        }

        // Only on a fresh start: own communities load when the switch is on and nothing is chosen,
        // recommendations whenever nothing is chosen.
        if (community == null && isCommunity && savedInstanceState == null) loadCommunities();
        if (community == null && savedInstanceState == null) loadRecommended();

        if (savedInstanceState == null) WritePostAnalytics.addPostTagsView();

        adultDescription.setText(buildNsfwDescription());
        adultDescription.setMovementMethod(new SpanClickMovementMethod());

        // Posting waits until the anchor view is laid out before the balloon is positioned. The
        // first-post flag is cleared and saved so this tooltip appears once.
        if (Settings.getInstance().getUser().isUniqueAuthor()) {
            ivUniqueAuthorTooltip.post(() -> {
                if (Settings.getInstance().isFirstAuthorPost()) {
                    showUniqueAuthorTooltip(getString(R.string.TooltipUniqueAuthor));
                    Settings.getInstance().setIsFirstAuthorPost(false);
                    Settings.getInstance().save();
                }
            });
        }
    }

    /**
     * Both the done and preview items are added to the same menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Done validates before opening the preview. The chip count must be 2 to 20, and total letters
     * must be at most 250 with commas stripped. For example, "abc" and "de" give "abc,de" and then
     * "abcde", which is 5 letters. Preview opens without validation, and home acts like back so
     * the result is returned and the draft is saved.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done: {
                if (adapter.getItems().size() < 2) {
                    Snackbar.make(root, R.string.MinimumTwoTags, Snackbar.LENGTH_LONG).show();
                } else if (adapter.getItems().size() > 20) {
                    Snackbar.make(root, R.string.MaximumTwentyTags, Snackbar.LENGTH_LONG).show();
                } else if (TextUtils.join(",", adapter.getItems()).replace(",", "").length() > 250) {
                    Snackbar.make(root, R.string.MaximumTwohundredFiftyLetters, Snackbar.LENGTH_LONG).show();
                } else {
                    DraftManager.getInstance().save(new DraftData(title, tags, adult, authors,
                            isUniqueAuthor, community != null ? community.getId() : 0, items, isDonationsDisabled));
                    PostPreviewActivity.show(this, new DraftData(title, parentStoryId, tags, adult, authors,
                            isUniqueAuthor, community, items, isDonationsDisabled), true);
                }
                return true;
            }
            case R.id.preview: {
                PostPreviewActivity.show(this, new DraftData(title, parentStoryId, tags, adult, authors,
                        isUniqueAuthor, community, items, isDonationsDisabled));
                return true;
            }
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Uses the same keys onCreate reads back. Index 2 of getCompoundDrawables is the right
     * drawable; a spinner there means that list was loading.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", title);
        outState.putSerializable("post", items);
        outState.putString("tags", tags);
        outState.putBoolean("adult", adult);
        outState.putBoolean("donates", isDonationsDisabled);
        outState.putBoolean("authors", authors);
        outState.putBoolean("KEY_UNIQUE_AUTHOR", isUniqueAuthor);
        if (community != null) outState.putSerializable("community", community);
        outState.putBoolean("isCommunity", isCommunity);
        outState.putSerializable("communities", communitiesAdapter.getItems());
        outState.putSerializable("recommended", recommendedAdapter.getItems());
        outState.putSerializable("search", cursorAdapter.getItems());
        outState.putBoolean("loadCommunities", tvCommunities.getCompoundDrawables()[2] != null);
        outState.putBoolean("loadRecommended", tvRecommended.getCompoundDrawables()[2] != null);

        outState.putInt("loadingCount", loadingCount);
        outState.putBoolean("focus", needCheckFocusCommunitySearch);
    }

    /**
     * Must run after every change to the chip list; otherwise the returned result, the
     * recommendation request and the saved draft would use stale tags.
     */
    private void updateTagsString() {
        tags = TextUtils.join(",", adapter.getItems());

        DraftManager.getInstance().save(
                new DraftData(title, tags, adult, authors, isUniqueAuthor,
                        community != null ? community.getId() : 0, items, isDonationsDisabled));
    }

    /**
     * Shared by all switches. The community switch is handled first and returns before the draft
     * save. Its choice is cleared both when turned on and off; turning it on also sets the focus
     * flag and reloads both lists.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        if (buttonView.getId() == R.id.swCommunity) {
            if (isChecked) {
                needCheckFocusCommunitySearch = true;
                loadCommunities();
                loadRecommended();
                YandexEventHelperKt.sendMarkCommunityEvent(AppUtils.getUserId(), WritePostSettingsActivity.this);
            }
            setSelectedCommunity(null, isChecked);
            return;
        }
        switch (buttonView.getId()) {
            // Both lists reload because the adult flag filters them and is sent with the
            // recommendation request.
            case R.id.swAdult:
                adult = isChecked;
                loadCommunities();
                loadRecommended();

                // Turning the switch off re-enters this listener through the community branch and
                // clears the choice; if the switch is already off, setChecked fires no callback.
                if (adult && community != null && !community.isNsfw())
                    swCommunity.setChecked(false);

                // The autocomplete adapter takes the adult flag at construction, so it is rebuilt.
                updateCommunitiesCursorAdapter();
                if (isChecked) {
                    YandexEventHelperKt.sendMarkNSFWEvent(AppUtils.getUserId(), WritePostSettingsActivity.this);
                }
                break;
            case R.id.swUniqueAuthor:
                // Checking unique author also checks swAuthors, which re-enters this listener
                // under swAuthors and saves a draft before this call saves again.
                isUniqueAuthor = isChecked;
                if (isChecked) swAuthors.setChecked(true);
                // the authors flag follows the swAuthors switch itself
                break;
            case R.id.swAuthors:
                authors = isChecked;
                if (isChecked) {
                    YandexEventHelperKt.sendMarkMineEvent(AppUtils.getUserId(), WritePostSettingsActivity.this);
                }
                break;
            case R.id.swDonation:
                isDonationsDisabled = isChecked;
                break;
        }

        // Every switch except the community switch saves the draft after updating its field.
        DraftManager.getInstance().save(new DraftData(title, tags, adult, authors,
                isUniqueAuthor, community != null ? community.getId() : 0, items, isDonationsDisabled));
    };

    /**
     * Tapping the chosen community's card opens its screen, passing the logo view; it does nothing
     * when no community is chosen.
     */
    private final View.OnClickListener selectedClickListener = v -> {
        if (community != null) {
            YandexEventHelperKt.sendCommunityClickEvent(AppUtils.getUserId(),
                    null, null, TransitionType.FROM_OTHER, community.getId(),
                    WritePostSettingsActivity.this);
            CommunityActivity.show(WritePostSettingsActivity.this, community, ivLogo);
        }
    };

    /**
     * Single place that applies a community choice (null clears it) and the switch state to the
     * fields and to every community-related view.
     */
    private void setSelectedCommunity(Community community, boolean isCommunity) {
        // An adult post cannot keep a non-NSFW community, so the community switch is turned off.
        if (adult && community != null && !community.isNsfw()) swCommunity.setChecked(false);
        // A draft is saved only when the chosen community changes: null to some, some to null, or
        // a different id. Picking id 5 again while 5 is chosen saves nothing.
        if ((this.community == null && community != null) ||
                (this.community != null && community == null) ||
                (this.community != null && community != null &&
                        this.community.getId() != community.getId()))
            DraftManager.getInstance().save(new DraftData(title, tags, adult, authors,
                    isUniqueAuthor, community != null ? community.getId() : 0, items, isDonationsDisabled));

        this.community = community;
        this.isCommunity = isCommunity;
        if (community != null) {
            MediaUtils.load(ImageRequest.create(ivLogo, community.getAvatarUrl())
                    .placeholderRes(R.drawable.ic_community_list)
                    .build());
            tvName.setText(community.getName());
            if (community.isNsfw()) labelNsfw.setVisibility(View.VISIBLE);
            else labelNsfw.setVisibility(View.GONE);
        }
        // Visibility: the card shows when a community is chosen; the search field and own list
        // show when the switch is on and none is chosen. Recommendations hide when one is chosen,
        // or when the switch is off and there are none. For example, switch off with 3
        // recommendations keeps them visible.
        llSelectedCommunity.setVisibility(community != null ? View.VISIBLE : View.GONE);
        ilCommunity.setVisibility(community == null && isCommunity ? View.VISIBLE : View.GONE);
        llCommunities.setVisibility(community == null && isCommunity ? View.VISIBLE : View.GONE);
        llRecommended.setVisibility(community != null || (!isCommunity && recommendedAdapter.getItems().isEmpty()) ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Spinner drawable tinted with the colour resolved from the theme's colorTextAccent attribute.
     */
    private ProgressDrawable buildProgress(View view) {
        return new ProgressDrawable(view)
                .setColors(ContextCompat.getColor(WritePostSettingsActivity.this,
                        AppUtils.resolveAttrResourceId(WritePostSettingsActivity.this,
                                R.attr.colorTextAccent)));
    }

    /**
     * Debounced load of the user's own communities, first page. A pending post is cancelled, and
     * the load runs at once if the list is empty, else after 2000 ms, so quick repeated toggles
     * send one request.
     */
    private void loadCommunities() {
        communitiesHandler.removeCallbacksAndMessages(null);
        communitiesHandler.postDelayed(() -> {
            // cancelLoad is called on the listener before the new request is sent with it.
            getCommunitiesListener.cancelLoad();
            BrilaroApi.getCommunities(
                    Settings.getInstance().getUser().getId(),
                    CommunityType.MINE, CommunitySort.ACT, "", "", 1, getCommunitiesListener);
        }, communitiesAdapter.getItems().isEmpty() ? 0 : LOAD_COMMUNITIES_DELAY);
    }

    /**
     * Callbacks for the own-communities request; onStart shows the spinner and counts the load,
     * and onError and onSuccess undo both and then try focusing the search.
     */
    private final BrilaroCallListener getCommunitiesListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            loadingCount--;
            tvCommunities.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // On failure the list stays visible only if it still has items, no community is chosen
            // and the switch is on.
            llCommunities.setVisibility(communitiesAdapter.getItems().isEmpty() || community != null
                    || !isCommunity ? View.GONE : View.VISIBLE);

            focusCommunitySearchIfNeeded();
        }

        @Override
        protected void onStart() {
            super.onStart();

            loadingCount++;
            llCommunities.setVisibility(community != null || !isCommunity ? View.GONE : View.VISIBLE);

            final ProgressDrawable progress = buildProgress(tvCommunities);
            tvCommunities.setCompoundDrawablesWithIntrinsicBounds(null, null, progress, null);
            progress.start();
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);

            loadingCount--;
            tvCommunities.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            CommunitiesData data = result.getData(CommunitiesData.class);
            // With no data the list keeps its old items and no focus check runs; loadingCount is
            // already decremented.
            if (data == null || data.getList() == null) return;

            // An adult post keeps only NSFW communities. Removing from a copy while iterating the
            // original avoids ConcurrentModificationException.
            ArrayList<Community> communities = new ArrayList<>(data.getList());
            for (Community item : data.getList()) {
                if (adult && !item.isNsfw()) communities.remove(item);
            }

            communitiesAdapter.animateTo(new ArrayList<>(communities));

            llCommunities.setVisibility(!communities.isEmpty() && community == null && isCommunity
                    ? View.VISIBLE : View.GONE);

            focusCommunitySearchIfNeeded();
        }
    };

    /**
     * Debounced load of communities recommended for the current tags and adult flag, with the same
     * delay rule as loadCommunities.
     */
    private void loadRecommended() {
        recommendedHandler.removeCallbacksAndMessages(null);
        recommendedHandler.postDelayed(() -> {
            getRecommendedListener.cancelLoad();
            BrilaroApi.getRecommendedCommunities(
                    Settings.getInstance().getUser().getId(),
                    tags, adult, getRecommendedListener);
        }, recommendedAdapter.getItems().isEmpty() ? 0 : LOAD_COMMUNITIES_DELAY);
    }

    /**
     * Callbacks for the recommendations request, with the same spinner and loadingCount handling
     * as the own-communities listener.
     */
    private final BrilaroCallListener getRecommendedListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            loadingCount--;
            tvRecommended.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            llRecommended.setVisibility(recommendedAdapter.getItems().isEmpty() || community != null
                    ? View.GONE : View.VISIBLE);

            focusCommunitySearchIfNeeded();
        }

        @Override
        protected void onStart() {
            super.onStart();

            loadingCount++;
            llRecommended.setVisibility(community != null ? View.GONE : View.VISIBLE);

            final ProgressDrawable progress = buildProgress(tvRecommended);
            tvRecommended.setCompoundDrawablesWithIntrinsicBounds(null, null, progress, null);
            progress.start();
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);

            loadingCount--;
            Communities communities = result.getData(Communities.class);
            // A response without data only removes the spinner and keeps the old recommendations.
            if (communities == null) {
                tvRecommended.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            }
            recommendedAdapter.animateTo(new ArrayList<>(communities));

            tvRecommended.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            llRecommended.setVisibility(!communities.isEmpty() && community == null
                    ? View.VISIBLE : View.GONE);

            focusCommunitySearchIfNeeded();
        }
    };

    /**
     * Focuses the search field once after the switch was turned on, when no list request is
     * running, both lists are empty and the field is visible. For example, if both loads return
     * nothing, the first response leaves the count at 1 and does nothing; the second brings it to
     * 0 and focuses.
     */
    private void focusCommunitySearchIfNeeded() {
        if (needCheckFocusCommunitySearch && loadingCount == 0
                && communitiesAdapter.getItems().isEmpty()
                && recommendedAdapter.getItems().isEmpty()
                && ilCommunity.getVisibility() == View.VISIBLE) {
            needCheckFocusCommunitySearch = false;

            AppUtils.focusEditText(etCommunity);
        }
    }

    /**
     * Keeps the current search results but builds a new adapter, since the adult flag is fixed
     * when the adapter is constructed.
     */
    private void updateCommunitiesCursorAdapter() {
        final ArrayList<Community> items = cursorAdapter.getItems();
        cursorAdapter = new CommunityCursorAdapter(this, items, true, adult);
        etCommunity.setAdapter(cursorAdapter);
        etCommunity.setAdapter(cursorAdapter);
    }

    /**
     * Shared selection handler. The community comes from the view's tag, which the autocomplete
     * and editor-action listeners set before delegating here. Non-NSFW picks are ignored for adult
     * posts.
     */
    private final View.OnClickListener communityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Community selected = (Community) v.getTag();
            if (adult && !selected.isNsfw()) return;

            // Turning the switch on first fires its listener, which clears the choice;
            // setSelectedCommunity runs after it, so the picked community is what remains.
            if (!isCommunity) swCommunity.setChecked(true);
            ViewUtils.hideKeyboard(WritePostSettingsActivity.this);

            setSelectedCommunity(selected, true);
        }
    };

    /**
     * Callbacks for the typed search; showError is overridden empty, so failed searches show no
     * message.
     */
    private final BrilaroCallListener searchCommunitiesListener = new BrilaroCallListener(this, false) {
        @Override
        protected void showError(ApiRequest request, ApiResult result) {
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);

            // On failure the suggestions are emptied and re-filtered so the dropdown drops stale
            // entries.
            cursorAdapter.setItems(new ArrayList<>());
            cursorAdapter.filter(etCommunity.getText().toString().trim());
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);

            Communities communities = result.getData(Communities.class);
            if (communities == null) return;

            // Results replace the suggestions and are filtered by the field's current trimmed
            // text.
            cursorAdapter.setItems(communities);
            cursorAdapter.filter(etCommunity.getText().toString().trim());
        }
    };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Each keystroke cancels the pending search and schedules a new one 500 ms later, so only
        // the last pause in typing sends a request.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tagsHandler.removeCallbacksAndMessages(null);
            tagsHandler.postDelayed(() -> searchCommunities(), LOAD_TAGS_DELAY);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        private void searchCommunities() {
            // The delayed search can fire while the activity is closing; it is skipped then.
            if (isFinishing()) return;

            searchCommunitiesListener.cancelLoad();
            BrilaroApi.searchCommunities(
                    AppUtils.getUserId(),
                    etCommunity.getText().toString().trim(), true, searchCommunitiesListener);
        }
    };

    /**
     * Autocomplete pick: the community is taken from cursorAdapter by position, stored as the
     * view's tag and handed to communityClickListener.
     */
    private final AdapterView.OnItemClickListener communityItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            Community community = (Community) cursorAdapter.getItem(position);
            if (adult && !community.isNsfw()) return;

            view.setTag(community);

            communityClickListener.onClick(view);
        }
    };

    /**
     * On the keyboard's Done action, the trimmed text is looked up among the current suggestions.
     * A miss shows an error on the field, and a hit clears it and selects the community. Done
     * returns true to consume the action; other actions return false and keep default handling.
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                final Community community = (Community) cursorAdapter.findItemByName(
                        etCommunity.getText().toString().trim());
                if (community == null) {
                    ilCommunity.setError(getString(R.string.NoCommunityFound));
                } else {
                    ilCommunity.setError(null);
                    v.setTag(community);

                    communityClickListener.onClick(v);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Any open balloon is dismissed before a new one is shown above the info icon; the dismiss
     * listener nulls the field again.
     */
    private void showUniqueAuthorTooltip(String text) {
        if (uniqueAuthorTooltip != null && uniqueAuthorTooltip.isShowing()) uniqueAuthorTooltip.dismiss();
        uniqueAuthorTooltip = ru.brilaro.android.common.android.ViewUtils.showBalloon(ivUniqueAuthorTooltip,
                text, BalloonAlign.TOP);
        uniqueAuthorTooltip.setOnBalloonDismissListener(() -> uniqueAuthorTooltip = null);
    }

    /**
     * Builds the NSFW description: secondary-coloured body text, a space, then a "read more" link
     * carrying both a click span and an accent typeface span. The SpanClickMovementMethod set in
     * onCreate is what makes the link respond to taps.
     */
    private CharSequence buildNsfwDescription() {
        final SpannableStringBuilder result = new SpannableStringBuilder();

        TypefaceSpanEx.appendSpan(this, result,
                R.font.roboto, 14,
                AppUtils.resolveAttrResourceId(this, R.attr.colorTextSecondary),
                getString(R.string.NSFWPostDescription));
        result.append(" ");

        // clickable link that opens the NSFW communities screen
        final SpannableString link = new SpannableString(getString(R.string.ReadMore));
        link.setSpan(new ClickableCharacterStyle() {
            @Override
            public void onClick(View widget) {
                NsfwCommunitiesActivity.show(WritePostSettingsActivity.this);
            }
        }, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        link.setSpan(new TypefaceSpanEx(this, R.font.roboto, 14, R.color.color_text_accent_2),
                0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.append(link);

        return result;
    }
}
