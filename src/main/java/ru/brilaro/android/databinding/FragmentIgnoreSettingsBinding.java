/*
 * Binds the fragment_ignore_settings layout, whose root is a LinearLayout. It exposes thirty-one
 * views as final public fields: buttons, RecyclerViews, labels, dividers, a keyword input, five
 * period text views, an app bar, a toolbar and a scroll view. inflate builds the view tree and
 * passes its root to bind. bind checks the required ids one by one in a fixed order and stops at
 * the first that is missing, throwing with its name. Otherwise it hands every view to the private
 * constructor, and no lookup is repeated after that.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.brilaro.android.R;

public final class FragmentIgnoreSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as ignoreSettingsParent, because bind casts the
   * root into both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addAuthorBtn;

  @NonNull
  public final MaterialButton addCommunityBtn;

  @NonNull
  public final MaterialButton addKeyword;

  @NonNull
  public final RecyclerView addedCommunityList;

  @NonNull
  public final RecyclerView addedTagList;

  @NonNull
  public final RecyclerView addedUserList;

  @NonNull
  public final TextView authorLabel;

  /**
   * A plain View found by id. Unlike the nested binding of the same name in the rule-list layout,
   * it offers no typed access to anything inside it.
   */
  @NonNull
  public final View commonSettingsDivider;

  @NonNull
  public final TextView communityLabel;

  /**
   * divider2 to divider5 all share type View. The compiler would accept two of them passed to the
   * constructor in swapped positions, so argument order must match the parameter list.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final AppBarLayout ignoreSettingsAppbar;

  /**
   * Not found by lookup: bind casts the root view to this. The layout's root holds this id, and
   * getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout ignoreSettingsParent;

  @NonNull
  public final ScrollView ignoreSettingsScroll;

  @NonNull
  public final Toolbar ignoreSettingsToolbar;

  @NonNull
  public final View keywordBg;

  @NonNull
  public final AppCompatTextView keywordDesc;

  /**
   * The only editable view among the fields, as AppCompatEditText extends EditText.
   */
  @NonNull
  public final AppCompatEditText keywordInput;

  @NonNull
  public final RecyclerView keywordList;

  @NonNull
  public final AppCompatTextView labelDesc;

  @NonNull
  public final TextView labelKeyword;

  @NonNull
  public final TextView labelPeriod;

  /**
   * The five period views share type AppCompatTextView. As with the dividers, the compiler cannot
   * catch two of them passed in swapped positions.
   */
  @NonNull
  public final AppCompatTextView periodForever;

  @NonNull
  public final AppCompatTextView periodMonth;

  @NonNull
  public final AppCompatTextView periodNotChange;

  @NonNull
  public final AppCompatTextView periodThreeMonth;

  @NonNull
  public final AppCompatTextView periodWeek;

  @NonNull
  public final MaterialButton saveIgnoreSettings;

  @NonNull
  public final TextView tagsLabel;

  /**
   * Parameters are positional and follow the field order, and each is stored unchanged. The
   * constructor is private, so every instance comes from bind.
   */
  private FragmentIgnoreSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addAuthorBtn, @NonNull MaterialButton addCommunityBtn,
      @NonNull MaterialButton addKeyword, @NonNull RecyclerView addedCommunityList,
      @NonNull RecyclerView addedTagList, @NonNull RecyclerView addedUserList,
      @NonNull TextView authorLabel, @NonNull View commonSettingsDivider,
      @NonNull TextView communityLabel, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull AppBarLayout ignoreSettingsAppbar,
      @NonNull LinearLayout ignoreSettingsParent, @NonNull ScrollView ignoreSettingsScroll,
      @NonNull Toolbar ignoreSettingsToolbar, @NonNull View keywordBg,
      @NonNull AppCompatTextView keywordDesc, @NonNull AppCompatEditText keywordInput,
      @NonNull RecyclerView keywordList, @NonNull AppCompatTextView labelDesc,
      @NonNull TextView labelKeyword, @NonNull TextView labelPeriod,
      @NonNull AppCompatTextView periodForever, @NonNull AppCompatTextView periodMonth,
      @NonNull AppCompatTextView periodNotChange, @NonNull AppCompatTextView periodThreeMonth,
      @NonNull AppCompatTextView periodWeek, @NonNull MaterialButton saveIgnoreSettings,
      @NonNull TextView tagsLabel) {
    this.rootView = rootView;
    this.addAuthorBtn = addAuthorBtn;
    this.addCommunityBtn = addCommunityBtn;
    this.addKeyword = addKeyword;
    this.addedCommunityList = addedCommunityList;
    this.addedTagList = addedTagList;
    this.addedUserList = addedUserList;
    this.authorLabel = authorLabel;
    this.commonSettingsDivider = commonSettingsDivider;
    this.communityLabel = communityLabel;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.ignoreSettingsAppbar = ignoreSettingsAppbar;
    this.ignoreSettingsParent = ignoreSettingsParent;
    this.ignoreSettingsScroll = ignoreSettingsScroll;
    this.ignoreSettingsToolbar = ignoreSettingsToolbar;
    this.keywordBg = keywordBg;
    this.keywordDesc = keywordDesc;
    this.keywordInput = keywordInput;
    this.keywordList = keywordList;
    this.labelDesc = labelDesc;
    this.labelKeyword = labelKeyword;
    this.labelPeriod = labelPeriod;
    this.periodForever = periodForever;
    this.periodMonth = periodMonth;
    this.periodNotChange = periodNotChange;
    this.periodThreeMonth = periodThreeMonth;
    this.periodWeek = periodWeek;
    this.saveIgnoreSettings = saveIgnoreSettings;
    this.tagsLabel = tagsLabel;
  }

  /**
   * Covariant return: ViewBinding declares View, and this returns the LinearLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static FragmentIgnoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIgnoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params.
    // Attachment is done below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.fragment_ignore_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIgnoreSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was missing.
    int id;
    // Breaking out of this labeled block jumps to the error path below. A full pass returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups follow a fixed order and the first missing id wins. If both addAuthorBtn and
      // tagsLabel were absent, the message names addAuthorBtn.
      id = R.id.addAuthorBtn;
      // findChildViewById is generic, so the assignment casts the found view. A view of another
      // type carrying this id throws ClassCastException instead of taking the missing-id path.
      MaterialButton addAuthorBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAuthorBtn == null) {
        break missingId;
      }

      id = R.id.addCommunityBtn;
      MaterialButton addCommunityBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCommunityBtn == null) {
        break missingId;
      }

      id = R.id.addKeyword;
      MaterialButton addKeyword = ViewBindings.findChildViewById(rootView, id);
      if (addKeyword == null) {
        break missingId;
      }

      id = R.id.addedCommunityList;
      RecyclerView addedCommunityList = ViewBindings.findChildViewById(rootView, id);
      if (addedCommunityList == null) {
        break missingId;
      }

      id = R.id.addedTagList;
      RecyclerView addedTagList = ViewBindings.findChildViewById(rootView, id);
      if (addedTagList == null) {
        break missingId;
      }

      id = R.id.addedUserList;
      RecyclerView addedUserList = ViewBindings.findChildViewById(rootView, id);
      if (addedUserList == null) {
        break missingId;
      }

      id = R.id.authorLabel;
      TextView authorLabel = ViewBindings.findChildViewById(rootView, id);
      if (authorLabel == null) {
        break missingId;
      }

      id = R.id.commonSettingsDivider;
      View commonSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commonSettingsDivider == null) {
        break missingId;
      }

      id = R.id.communityLabel;
      TextView communityLabel = ViewBindings.findChildViewById(rootView, id);
      if (communityLabel == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.ignoreSettingsAppbar;
      AppBarLayout ignoreSettingsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (ignoreSettingsAppbar == null) {
        break missingId;
      }

      // No id lookup and no null check, because the root itself is cast. This step can fail only
      // with ClassCastException, and it leaves id unchanged between two lookups.
      LinearLayout ignoreSettingsParent = (LinearLayout) rootView;

      id = R.id.ignoreSettingsScroll;
      ScrollView ignoreSettingsScroll = ViewBindings.findChildViewById(rootView, id);
      if (ignoreSettingsScroll == null) {
        break missingId;
      }

      id = R.id.ignoreSettingsToolbar;
      Toolbar ignoreSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ignoreSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.keywordBg;
      View keywordBg = ViewBindings.findChildViewById(rootView, id);
      if (keywordBg == null) {
        break missingId;
      }

      id = R.id.keywordDesc;
      AppCompatTextView keywordDesc = ViewBindings.findChildViewById(rootView, id);
      if (keywordDesc == null) {
        break missingId;
      }

      id = R.id.keywordInput;
      AppCompatEditText keywordInput = ViewBindings.findChildViewById(rootView, id);
      if (keywordInput == null) {
        break missingId;
      }

      id = R.id.keywordList;
      RecyclerView keywordList = ViewBindings.findChildViewById(rootView, id);
      if (keywordList == null) {
        break missingId;
      }

      id = R.id.labelDesc;
      AppCompatTextView labelDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelDesc == null) {
        break missingId;
      }

      id = R.id.labelKeyword;
      TextView labelKeyword = ViewBindings.findChildViewById(rootView, id);
      if (labelKeyword == null) {
        break missingId;
      }

      id = R.id.labelPeriod;
      TextView labelPeriod = ViewBindings.findChildViewById(rootView, id);
      if (labelPeriod == null) {
        break missingId;
      }

      id = R.id.periodForever;
      AppCompatTextView periodForever = ViewBindings.findChildViewById(rootView, id);
      if (periodForever == null) {
        break missingId;
      }

      id = R.id.periodMonth;
      AppCompatTextView periodMonth = ViewBindings.findChildViewById(rootView, id);
      if (periodMonth == null) {
        break missingId;
      }

      id = R.id.periodNotChange;
      AppCompatTextView periodNotChange = ViewBindings.findChildViewById(rootView, id);
      if (periodNotChange == null) {
        break missingId;
      }

      id = R.id.periodThreeMonth;
      AppCompatTextView periodThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (periodThreeMonth == null) {
        break missingId;
      }

      id = R.id.periodWeek;
      AppCompatTextView periodWeek = ViewBindings.findChildViewById(rootView, id);
      if (periodWeek == null) {
        break missingId;
      }

      id = R.id.saveIgnoreSettings;
      MaterialButton saveIgnoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (saveIgnoreSettings == null) {
        break missingId;
      }

      id = R.id.tagsLabel;
      TextView tagsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagsLabel == null) {
        break missingId;
      }

      // The root is cast once more here, so rootView and ignoreSettingsParent refer to the same
      // LinearLayout.
      return new FragmentIgnoreSettingsBinding((LinearLayout) rootView, addAuthorBtn, addCommunityBtn, addKeyword, addedCommunityList, addedTagList, addedUserList, authorLabel, commonSettingsDivider, communityLabel, divider2, divider3, divider4, divider5, ignoreSettingsAppbar, ignoreSettingsParent, ignoreSettingsScroll, ignoreSettingsToolbar, keywordBg, keywordDesc, keywordInput, keywordList, labelDesc, labelKeyword, labelPeriod, periodForever, periodMonth, periodNotChange, periodThreeMonth, periodWeek, saveIgnoreSettings, tagsLabel);
    }
    // getResourceName turns the numeric id back into "package:id/name" text. For example, the text
    // ends in id/divider3 when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The exception type is NullPointerException even though nothing
    // was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
