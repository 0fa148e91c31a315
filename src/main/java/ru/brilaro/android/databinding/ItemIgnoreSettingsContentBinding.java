/*
 * Binds the item_ignore_settings_content layout to typed view references. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each required child by
 * id and hands all of them to the private constructor. bind can also be called alone on a tree
 * inflated elsewhere, provided its root is a RelativeLayout containing every id bound here. Every
 * field is final and set once, so an instance holds no mutable state of its own. The first id that
 * cannot be found stops binding with a NullPointerException naming that id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletec.controls.ProgressBar;

import ru.brilaro.android.R;

public final class ItemIgnoreSettingsContentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind passes the same object for the public
   * root field, so both always refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view but a binding object: bind finds the view under the appbar id and wraps it with
   * ItemAppbarBinding.bind. Any exception that call throws propagates out of this class's bind.
   */
  @NonNull
  public final ItemAppbarBinding appbar;

  /**
   * The five radio buttons are found by id across the whole tree, not through rgHidePeriod, so
   * each is bound wherever it sits below the root.
   */
  @NonNull
  public final AppCompatRadioButton btnAlways;

  @NonNull
  public final AppCompatRadioButton btnMonth;

  @NonNull
  public final AppCompatRadioButton btnNotChange;

  @NonNull
  public final AppCompatRadioButton btnThreeMonth;

  @NonNull
  public final AppCompatRadioButton btnWeek;

  @NonNull
  public final LinearLayout content;

  /**
   * This is the com.briletec.controls ProgressBar, not the platform widget. If the layout
   * declares a different class under this id, bind throws ClassCastException instead of returning
   * null.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup rgHidePeriod;

  /**
   * Taken by casting the root in bind rather than by an id lookup, because the id search covers
   * only views below the root and would never match the root itself.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvCommunities;

  @NonNull
  public final RecyclerView rvKeywords;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final Space spaceKeywords;

  @NonNull
  public final Space spaceTags;

  @NonNull
  public final AppCompatTextView tvAddCommunity;

  @NonNull
  public final AppCompatTextView tvAddKeyword;

  @NonNull
  public final AppCompatTextView tvAddKeywordDescr;

  @NonNull
  public final AppCompatTextView tvAddTag;

  @NonNull
  public final AppCompatTextView tvAddUser;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvHidePeriod;

  /**
   * Typed only as View, so any widget class under this id binds without a cast failure; the same
   * holds for the four divider fields below.
   */
  @NonNull
  public final View vDisabled;

  @NonNull
  public final View vDividerCommunities;

  @NonNull
  public final View vPeriodDivider;

  @NonNull
  public final View vTagsDivider;

  @NonNull
  public final View vUsersDivider;

  /**
   * Private, so instances come only from bind. It stores each argument without checks and relies
   * on bind having already rejected null lookups.
   */
  private ItemIgnoreSettingsContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemAppbarBinding appbar, @NonNull AppCompatRadioButton btnAlways,
      @NonNull AppCompatRadioButton btnMonth, @NonNull AppCompatRadioButton btnNotChange,
      @NonNull AppCompatRadioButton btnThreeMonth, @NonNull AppCompatRadioButton btnWeek,
      @NonNull LinearLayout content, @NonNull ProgressBar progressBar,
      @NonNull RadioGroup rgHidePeriod, @NonNull RelativeLayout root,
      @NonNull RecyclerView rvCommunities, @NonNull RecyclerView rvKeywords,
      @NonNull RecyclerView rvTags, @NonNull RecyclerView rvUsers, @NonNull Space spaceKeywords,
      @NonNull Space spaceTags, @NonNull AppCompatTextView tvAddCommunity,
      @NonNull AppCompatTextView tvAddKeyword, @NonNull AppCompatTextView tvAddKeywordDescr,
      @NonNull AppCompatTextView tvAddTag, @NonNull AppCompatTextView tvAddUser,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvHidePeriod,
      @NonNull View vDisabled, @NonNull View vDividerCommunities, @NonNull View vPeriodDivider,
      @NonNull View vTagsDivider, @NonNull View vUsersDivider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAlways = btnAlways;
    this.btnMonth = btnMonth;
    this.btnNotChange = btnNotChange;
    this.btnThreeMonth = btnThreeMonth;
    this.btnWeek = btnWeek;
    this.content = content;
    this.progressBar = progressBar;
    this.rgHidePeriod = rgHidePeriod;
    this.root = root;
    this.rvCommunities = rvCommunities;
    this.rvKeywords = rvKeywords;
    this.rvTags = rvTags;
    this.rvUsers = rvUsers;
    this.spaceKeywords = spaceKeywords;
    this.spaceTags = spaceTags;
    this.tvAddCommunity = tvAddCommunity;
    this.tvAddKeyword = tvAddKeyword;
    this.tvAddKeywordDescr = tvAddKeywordDescr;
    this.tvAddTag = tvAddTag;
    this.tvAddUser = tvAddUser;
    this.tvDesc = tvDesc;
    this.tvHidePeriod = tvHidePeriod;
    this.vDisabled = vDisabled;
    this.vDividerCommunities = vDividerCommunities;
    this.vPeriodDivider = vPeriodDivider;
    this.vTagsDivider = vTagsDivider;
    this.vUsersDivider = vUsersDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the layout root's layout_ attributes into
   * LayoutParams, so the caller must supply them when adding the view somewhere.
   */
  @NonNull
  public static ItemIgnoreSettingsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgnoreSettingsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_ignore_settings_content, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemIgnoreSettingsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported. Example: if both btnWeek and tvDesc are absent, the message names btnWeek.
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id that failed.
      id = R.id.appbar;
      // findChildViewById searches the children of rootView and their descendants. It returns null
      // when rootView is not a ViewGroup, so a root of the wrong kind already fails here.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ItemAppbarBinding binding_appbar = ItemAppbarBinding.bind(appbar);

      id = R.id.btnAlways;
      // The result is assigned without a written cast, so a view of the wrong class under this id
      // throws ClassCastException here instead of taking the missing-id path.
      AppCompatRadioButton btnAlways = ViewBindings.findChildViewById(rootView, id);
      if (btnAlways == null) {
        break missingId;
      }

      id = R.id.btnMonth;
      AppCompatRadioButton btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btnNotChange;
      AppCompatRadioButton btnNotChange = ViewBindings.findChildViewById(rootView, id);
      if (btnNotChange == null) {
        break missingId;
      }

      id = R.id.btnThreeMonth;
      AppCompatRadioButton btnThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnThreeMonth == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      AppCompatRadioButton btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rgHidePeriod;
      RadioGroup rgHidePeriod = ViewBindings.findChildViewById(rootView, id);
      if (rgHidePeriod == null) {
        break missingId;
      }

      // A plain cast with no null check: a non-RelativeLayout ViewGroup root throws
      // ClassCastException here. Lookups before this point have already run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rvCommunities;
      RecyclerView rvCommunities = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunities == null) {
        break missingId;
      }

      id = R.id.rvKeywords;
      RecyclerView rvKeywords = ViewBindings.findChildViewById(rootView, id);
      if (rvKeywords == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.spaceKeywords;
      Space spaceKeywords = ViewBindings.findChildViewById(rootView, id);
      if (spaceKeywords == null) {
        break missingId;
      }

      id = R.id.spaceTags;
      Space spaceTags = ViewBindings.findChildViewById(rootView, id);
      if (spaceTags == null) {
        break missingId;
      }

      id = R.id.tvAddCommunity;
      AppCompatTextView tvAddCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCommunity == null) {
        break missingId;
      }

      id = R.id.tvAddKeyword;
      AppCompatTextView tvAddKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeyword == null) {
        break missingId;
      }

      id = R.id.tvAddKeywordDescr;
      AppCompatTextView tvAddKeywordDescr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeywordDescr == null) {
        break missingId;
      }

      id = R.id.tvAddTag;
      AppCompatTextView tvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTag == null) {
        break missingId;
      }

      id = R.id.tvAddUser;
      AppCompatTextView tvAddUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAddUser == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHidePeriod;
      AppCompatTextView tvHidePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvHidePeriod == null) {
        break missingId;
      }

      id = R.id.vDisabled;
      View vDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vDisabled == null) {
        break missingId;
      }

      id = R.id.vDividerCommunities;
      View vDividerCommunities = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCommunities == null) {
        break missingId;
      }

      id = R.id.vPeriodDivider;
      View vPeriodDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPeriodDivider == null) {
        break missingId;
      }

      id = R.id.vTagsDivider;
      View vTagsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTagsDivider == null) {
        break missingId;
      }

      id = R.id.vUsersDivider;
      View vUsersDivider = ViewBindings.findChildViewById(rootView, id);
      if (vUsersDivider == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public root field.
      return new ItemIgnoreSettingsContentBinding((RelativeLayout) rootView, binding_appbar,
          btnAlways, btnMonth, btnNotChange, btnThreeMonth, btnWeek, content, progressBar,
          rgHidePeriod, root, rvCommunities, rvKeywords, rvTags, rvUsers, spaceKeywords, spaceTags,
          tvAddCommunity, tvAddKeyword, tvAddKeywordDescr, tvAddTag, tvAddUser, tvDesc, tvHidePeriod,
          vDisabled, vDividerCommunities, vPeriodDivider, vTagsDivider, vUsersDivider);
    }
    // Reached only through break, with id holding the lookup that returned null. Example: if
    // rvTags is absent, the message ends with its full resource name, such as
    // "ru.brilaro.android:id/rvTags".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
