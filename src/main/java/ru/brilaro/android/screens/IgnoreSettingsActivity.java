/*
 * Edits one post-ignore rule and sends it to the server, then returns the rule the server replies
 * with to the caller. The Rule comes from the launch intent, or from saved state after recreation.
 * Its tag, user, community and keyword lists are handed to four adapters, which the add dialogs
 * and delete buttons add to and remove from, while the period radio group writes its checked id
 * straight into the rule. Applying sends an update when the rule has a positive id and a create
 * request otherwise. One call listener dims the screen while the request runs and finishes the
 * screen with RESULT_OK on success.
 */
package ru.brilaro.android.screens;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.briletec.controls.ProgressBar;
import com.briletec.controls.TypefaceSpanEx;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.DialogUtils;

import java.util.ArrayList;

import ru.brilaro.android.controls.AnimatorEndListener;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.EditableTagsAdapter;
import ru.brilaro.android.adapters.IgnoreSettingsListAdapter;
import ru.brilaro.android.adapters.holders.EditableTagHolder;
import ru.brilaro.android.clickhouse.IgnoreFromScreenType;
import ru.brilaro.android.clickhouse.IgnoreType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.dialogs.AddKeywordDialog;
import ru.brilaro.android.dialogs.addeddata.AddItemDialog;
import ru.brilaro.android.model.addeddata.AddedCommunity;
import ru.brilaro.android.model.addeddata.AddedItem;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.addeddata.AddedUser;
import ru.brilaro.android.model.ignore.Rule;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.PostLayoutUtils;

/**
 * Игнорирование постов
 */

public class IgnoreSettingsActivity extends DrawerActivity {
    /**
     * Root container; onCreate gives it the shared horizontal post margins.
     */
    private View content;
    private RadioGroup rgHidePeriod;
    /**
     * Option to keep the current hide period; setData shows it only while the rule has days left.
     */
    private AppCompatRadioButton btnNotChange;

    private AppCompatTextView tvAddTag;
    private RecyclerView rvTags;
    private EditableTagsAdapter tagsAdapter;
    private Space spaceTags;

    private AppCompatTextView tvAddUser;
    private RecyclerView rvUsers;
    private IgnoreSettingsListAdapter<AddedUser> usersAdapter;

    private AppCompatTextView tvAddCommunity;
    private RecyclerView rvCommunities;
    private IgnoreSettingsListAdapter<AddedCommunity> communitiesAdapter;

    private AppCompatTextView tvAddKeyword;
    private RecyclerView rvKeywords;
    private EditableTagsAdapter keywordsAdapter;
    private Space spaceKeywords;
    private TextView tvAddKeywordDescr;

    /**
     * Overlay faded in over the form while a request runs.
     */
    private View vDisabled;
    private ProgressBar progressBar;

    /**
     * The rule being edited; it is serialized in onSaveInstanceState so edits survive recreation.
     */
    private Rule rule;
    /**
     * Tracks whether the overlay is shown, so a recreated screen can restore it at full opacity.
     */
    private boolean showProgress = false;
    /**
     * Source screen passed in by show(); it is read only for the analytics event sent when a new
     * rule is created.
     */
    private IgnoreFromScreenType fromScreenType;

    public IgnoreSettingsActivity() {
        super(R.layout.activity_ignore_settings);
    }

    /**
     * Starts the editor for a result, using the same "item" and "from_screen" extra keys that
     * onCreate reads back.
     */
    public static void show(Fragment fragment, Rule data, int detailedRequestCode, IgnoreFromScreenType fromScreenType) {
        Intent intent = new Intent(fragment.getContext(), IgnoreSettingsActivity.class);
        intent.putExtra("item", data);
        intent.putExtra("from_screen", fromScreenType);
        DialogUtils.startForResult(fragment, intent, detailedRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.ignore_settings_title);

        // One listener serves both the create and the update request sent by apply().
        applyListener.register();

        content = findViewById(R.id.content);
        rgHidePeriod = findViewById(R.id.rgHidePeriod);
        btnNotChange = findViewById(R.id.btnNotChange);
        tvAddTag = findViewById(R.id.tvAddTag);
        rvTags = findViewById(R.id.rvTags);
        spaceTags = findViewById(R.id.spaceTags);
        tvAddUser = findViewById(R.id.tvAddUser);
        rvUsers = findViewById(R.id.rvUsers);
        tvAddCommunity = findViewById(R.id.tvAddCommunity);
        rvCommunities = findViewById(R.id.rvCommunities);
        tvAddKeyword = findViewById(R.id.tvAddKeyword);
        rvKeywords = findViewById(R.id.rvKeywords);
        spaceKeywords = findViewById(R.id.spaceKeywords);

        tvAddKeywordDescr = findViewById(R.id.tvAddKeywordDescr);
        vDisabled = findViewById(R.id.vDisabled);
        progressBar = findViewById(R.id.progressBar);


        progressBar.getDrawable().setColors(ContextCompat.getColor(this, R.color.LWS_Accent));
        progressBar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.backgroundColor)));

        PostLayoutUtils.applyHorizontalMargins(content);
        // This lambda runs only on later check changes, and the first one comes from setData's
        // check() call, after rule has been assigned.
        rgHidePeriod.setOnCheckedChangeListener((group, checkedId) -> rule.setCheckId(checkedId));
        tvAddTag.setOnClickListener(v -> AddItemDialog.show(this, AddedItemType.TAG, addItemListener, true));
        tvAddUser.setOnClickListener(v -> {
            AddItemDialog.show(this, AddedItemType.USER, addItemListener, false);
        });
        tvAddCommunity.setOnClickListener(v -> AddItemDialog.show(this, AddedItemType.COMMUNITY, addItemListener, false));
        tvAddKeyword.setOnClickListener(v -> AddKeywordDialog.show(IgnoreSettingsActivity.this, addKeywordListener));

        // Dialogs restored after recreation still hold the previous activity's listener objects,
        // so they are rebound to this instance's listeners.
        if (savedInstanceState != null) {
            AddItemDialog addItemDialog = DialogUtils.findDialog(this, AddItemDialog.class);
            if (addItemDialog != null) {
                addItemDialog.setListener(addItemListener);
            }

            AddKeywordDialog addKeywordDialog = DialogUtils.findDialog(this, AddKeywordDialog.class);
            if (addKeywordDialog != null) {
                addKeywordDialog.setListener(addKeywordListener);
            }
        }

        // The overlay is restored instantly at full opacity, without the fade-in animation.
        if (savedInstanceState != null && savedInstanceState.getBoolean("progress")) {
            vDisabled.setVisibility(View.VISIBLE);
            vDisabled.setAlpha(1.0f);
            progressBar.setAlpha(1.0f);
        }

        // Saved state takes precedence over the intent, so rotated edits are not replaced by the
        // original rule.
        rule = (Rule) (savedInstanceState != null ? savedInstanceState.getSerializable("item") : getIntent().getSerializableExtra("item"));
        fromScreenType = (IgnoreFromScreenType) getIntent().getSerializableExtra("from_screen");
        // With no rule supplied, an empty one is edited; apply() then chooses the update or create
        // path from its id.
        if (rule == null) {
            rule = new Rule();
        }

        rule.valid();
        // setData builds every list and label from the rule, so it must run after the rule is
        // final.
        setData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ignore_settings_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // This menu item submits the rule.
            case R.id.menuConvert:
                apply();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("item", rule);
        outState.putBoolean("progress", showProgress);
    }

    /**
     * Builds the whole form from rule and creates fresh adapters. It runs once per onCreate.
     */
    private void setData() {
        int count = rule.getValidDays();
        // When validDays is 0 or negative, the "keep unchanged" choice is hidden; otherwise its
        // label includes the plural days-left text, for example count 3 fills the days_left plural
        // with 3.
        btnNotChange.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        String text = getString(R.string.ignore_not_change, getResources().getQuantityString(R.plurals.days_left, count, count));
        SpannableString spannable = new SpannableString(text);

        int color = AppUtils.resolveAttrResourceId(this, R.attr.hintColor);
        // The span runs from the first "(" to the end of the text, so the formatted string must
        // contain "("; otherwise indexOf gives -1 and setSpan rejects that start.
        spannable.setSpan(new TypefaceSpanEx(this, R.font.lwsmallinterface_regular, 12, color), spannable.toString().indexOf("("), spannable.length(), 0);

        btnNotChange.setText(spannable);

        // The check id read from the rule is checked here, which also fires the listener and
        // writes the same id back into the rule.
        rgHidePeriod.check(rule.getCheckId());

        //tags
        rvTags.setLayoutManager(newFlexLayoutManager());
        // Disabling nested scrolling lets the enclosing scroll container scroll these inline lists
        // with the page.
        rvTags.setNestedScrollingEnabled(false);
        tagsAdapter = new EditableTagsAdapter(this, rule.getTags(), deleteTagClickListener);
        rvTags.setAdapter(tagsAdapter);

        rvUsers.setNestedScrollingEnabled(false);
        usersAdapter = new IgnoreSettingsListAdapter<>(this, rule.getUsers(), usersAdapterListener, AddedItemType.USER);
        rvUsers.setAdapter(usersAdapter);
        // Add buttons start disabled when the rule already holds a user or community.
        updateUsersEnable();

        rvCommunities.setNestedScrollingEnabled(false);
        communitiesAdapter = new IgnoreSettingsListAdapter<>(this, rule.getCommunities(), communitiesAdapterListener, AddedItemType.COMMUNITY);
        rvCommunities.setAdapter(communitiesAdapter);
        updateCommunitiesEnable();

        rvKeywords.setLayoutManager(newFlexLayoutManager());
        rvKeywords.setNestedScrollingEnabled(false);
        // Keywords reuse the tag chip adapter but are drawn with an outlined background.
        keywordsAdapter = new EditableTagsAdapter(this, rule.getKeywords(), deleteKeywordClickListener, EditableTagHolder.ItemBackground.OUTLINED);
        rvKeywords.setAdapter(keywordsAdapter);
        updateSpaces();

        Spanned htmlAsSpanned = Html.fromHtml(getString(R.string.ignore_add_keyword_descr));
        SpannableString descr = new SpannableString(htmlAsSpanned);
        @ColorInt int color2 = ContextCompat.getColor(this, R.color.LWS_Color_Orange);
        // The offsets count characters of the HTML-stripped text: index 19 gets the orange color
        // and the last six characters get the link color. Editing the string resource requires
        // updating these offsets.
        descr.setSpan(new ForegroundColorSpan(color2), 19, 20, 0);
        @ColorInt int color1 = ContextCompat.getColor(this, AppUtils.resolveAttrResourceId(this, R.attr.linkColor));
        descr.setSpan(new ForegroundColorSpan(color1), descr.length() - 6, descr.length(), 0);
        tvAddKeywordDescr.setText(descr);
    }

    /**
     * Each list gets its own manager because a layout manager cannot be attached to two
     * RecyclerViews. Items flow left to right and wrap into new rows.
     */
    private RecyclerView.LayoutManager newFlexLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    /**
     * Tags and keywords are sent as comma-joined strings; for example, tags ["cats","dogs"] become
     * "cats,dogs", and an empty list becomes "".
     */
    private void apply() {
        if (rule == null) {
            return;
        }

        if (rule.getId() > 0) {
            BrilaroServerApi.updateIgnoredStoryRule(AppUtils.getUserId(), rule.getId(), rule.getUsersIds(), rule.getCommunitiesIds(), TextUtils.join(",", rule.getTags()), TextUtils.join(",", rule.getKeywords()), rule.getPeriod(), applyListener);
        } else {
            // The add-to-ignore analytics event is sent only for new rules and before the request,
            // so it is sent even if the request later fails.
            int userId = AppUtils.getUserId();
            ArrayList<Integer> usersIds = rule.getUsersIds();
            IgnoreType ignoreType = IgnoreType.POSTS;
            String tags = TextUtils.join(",", rule.getTags());
            ArrayList<Integer> communitiesIds = rule.getCommunitiesIds();
            // An empty type string is reported when the screen was opened without a source screen.
            String type = fromScreenType != null ? fromScreenType.getType() : "";
            String period = String.valueOf(getPeriodForAnalytics());
            YandexEventHelperKt.sendAddToIgnoreEvent(userId, usersIds, ignoreType, tags, communitiesIds, this, type, period);

            BrilaroServerApi.addIgnoredStoryRule(AppUtils.getUserId(), rule.getUsersIds(), rule.getCommunitiesIds(), TextUtils.join(",", rule.getTags()), TextUtils.join(",", rule.getKeywords()), rule.getPeriod(), applyListener);
        }
    }

    /**
     * Maps the rule's period string to a day count for analytics: "week" gives 7, "month" 30,
     * "3-months" 90, and anything else, or no rule, gives -1.
     */
    private int getPeriodForAnalytics() {
        if (rule == null) return -1;

        String period = rule.getPeriod();
        switch (period) {
            case "week":
                return 7;
            case "month":
                return 30;
            case "3-months":
                return 90;
            default:
                return -1;
        }
    }

    /**
     * The user add button is enabled only while the list is empty and is dimmed to 0.4 otherwise,
     * so the form accepts one user at a time.
     */
    private void updateUsersEnable() {
        tvAddUser.setEnabled(usersAdapter.isEmpty());
        tvAddUser.setAlpha(usersAdapter.isEmpty() ? 1f : 0.4f);
    }

    /**
     * Same rule as for users: at most one community can be added before the button disables.
     */
    private void updateCommunitiesEnable() {
        tvAddCommunity.setEnabled(communitiesAdapter.isEmpty());
        tvAddCommunity.setAlpha(communitiesAdapter.isEmpty() ? 1f : 0.4f);
    }

    /**
     * Spacers under the chip lists appear only when their list has items, so empty sections take
     * no extra height.
     */
    private void updateSpaces() {
        spaceTags.setVisibility(rule.getTags().isEmpty() ? View.GONE : View.VISIBLE);
        spaceKeywords.setVisibility(rule.getKeywords().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Fades the overlay and progress bar in or out over 200 ms. When hiding, the overlay stays
     * visible until its fade ends and only then becomes GONE, while the spinner drawable stops at
     * once.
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

    /**
     * The adapters call back after a removal, which re-enables the matching add button.
     */
    private final IgnoreSettingsListAdapter.ItemRemovedListener usersAdapterListener = () -> updateUsersEnable();

    private final IgnoreSettingsListAdapter.ItemRemovedListener communitiesAdapterListener = () -> updateCommunitiesEnable();

    private final EditableTagHolder.DeleteListener deleteTagClickListener = new EditableTagHolder.DeleteListener() {
        @Override
        public void onDelete(EditableTagHolder holder) {
            // NO_POSITION means the holder is no longer bound, for example when a second tap
            // arrives during removal, so the delete is ignored.
            if (holder == null || holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            tagsAdapter.removeItem(holder.getBindingAdapterPosition());
            updateSpaces();
        }
    };

    private final EditableTagHolder.DeleteListener deleteKeywordClickListener = new EditableTagHolder.DeleteListener() {
        @Override
        public void onDelete(EditableTagHolder holder) {
            if (holder == null || holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            keywordsAdapter.removeItem(holder.getBindingAdapterPosition());
            updateSpaces();
        }
    };

    /**
     * Routes a dialog selection by type. Tags keep only the item's name, and users and communities
     * are cast, so the item's class must match the reported type.
     */
    private final AddItemDialog.ItemSelectedListener addItemListener = new AddItemDialog.ItemSelectedListener() {
        @Override
        public void onItemSelected(AddedItem item, AddedItemType type) {
            switch (type) {
                case TAG:
                    tagsAdapter.addItem(item.getName());
                    updateSpaces();
                    break;

                case USER:
                    usersAdapter.addItem((AddedUser) item);
                    updateUsersEnable();
                    break;

                case COMMUNITY:
                    communitiesAdapter.addItem((AddedCommunity) item);
                    updateCommunitiesEnable();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Keywords typed in their own dialog are appended as chips and refresh the keyword spacer.
     */
    private final AddKeywordDialog.KeywordListener addKeywordListener = new AddKeywordDialog.KeywordListener() {
        @Override
        public void onKeywordAdded(String keyword) {
            keywordsAdapter.addItem(keyword);
            updateSpaces();
        }
    };

    /**
     * onStart dims the form and onError undims it so the user can retry. On success, the rule
     * parsed from the server reply is returned under "item" before the screen closes.
     */
    private final BrilaroCallListener applyListener = new BrilaroCallListener(this, false) {
        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            showProgress(false);
        }

        @Override
        protected void onStart() {
            super.onStart();
            showProgress(true);
        }

        @Override
        protected void onSuccess(ApiResult result) {
            super.onSuccess(result);
            showProgress(false);
            Rule rule = result.getData(Rule.class);
            setResult(RESULT_OK, new Intent().putExtra("item", rule));
            finish();
        }
    };
}
