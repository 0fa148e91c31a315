/*
 * Wraps the view tree inflated from the fragment_security_settings layout in one object whose
 * public final fields hold its views, so callers reach them without their own id lookups. The two
 * inflate methods build the tree and hand its root to bind. bind looks up every id in a fixed
 * order, turns five of the found views into nested binding objects, and passes everything to the
 * private constructor. The root must be a SwipeRefreshLayout, and that same object is exposed both
 * through getRoot and through securitySettingsSwipeToRefresh. A bind call either returns a binding
 * with every field set or throws, naming the first id it could not find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

/**
 * Instances come only from bind, since the constructor is private. Implementing ViewBinding lets
 * generic code reach the tree through getRoot without knowing this class.
 */
public final class FragmentSecuritySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to
   * SwipeRefreshLayout, so a layout whose top element is another type fails with a
   * ClassCastException once bind reaches that cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Every public field is final, is set once by the constructor and is non-null for the life of
   * the binding, because bind returns an instance only when every lookup succeeded.
   */
  @NonNull
  public final MaterialTextView accountNotVerifiedErrorContainer;

  /**
   * Typed as a nested binding class, not as a View. bind finds the view with this id and passes it
   * to ChangeEmailContainerBinding.bind, so callers go through this object for that included part
   * of the tree.
   */
  @NonNull
  public final ChangeEmailContainerBinding changeEmailContainer;

  @NonNull
  public final ChangeNameContainerBinding changeNameContainer;

  @NonNull
  public final ChangePasswordContainerBinding changePasswordContainer;

  /**
   * Follows the same pattern as the three fields above: the stored object is the nested binding
   * built from the view with this id.
   */
  @NonNull
  public final ChangePhoneContainerBinding changePhoneContainer;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A plain View field accepts any view class, so bind assigns the lookup result here without a
   * narrowing cast, though a missing id is still an error.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final View googleDivider;

  @NonNull
  public final AppCompatImageView googleLabel;

  @NonNull
  public final AppCompatImageView ivAlertEmptyEmail;

  @NonNull
  public final AppCompatImageView ivAlertEmptyPassword;

  @NonNull
  public final AppCompatImageView ivAlertEmptyPhone;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final View passwordDivider;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final MaterialTextView securitySettingsChangeEmailExpandButton;

  @NonNull
  public final MaterialTextView securitySettingsChangeNameExpandButton;

  @NonNull
  public final MaterialTextView securitySettingsChangePasswordExpandButton;

  @NonNull
  public final MaterialTextView securitySettingsChangePasswordInfo;

  @NonNull
  public final MaterialTextView securitySettingsChangePhoneExpandButton;

  @NonNull
  public final MaterialTextView securitySettingsChangePhoneInfo;

  @NonNull
  public final ConstraintLayout securitySettingsContentContainer;

  @NonNull
  public final MaterialButton securitySettingsDeleteAccountButton;

  @NonNull
  public final FrameLayout securitySettingsDeleteAccountButtonContainer;

  @NonNull
  public final ConstraintLayout securitySettingsEmailContainer;

  @NonNull
  public final MaterialTextView securitySettingsEmailInfo;

  @NonNull
  public final MaterialTextView securitySettingsEmailTitle;

  @NonNull
  public final MaterialTextView securitySettingsGoogleConnectButton;

  /**
   * A ConstraintLayout Group is itself a View in the tree, which is why the ordinary child lookup
   * finds it. Setting its visibility changes the views it references rather than drawing anything
   * of its own.
   */
  @NonNull
  public final Group securitySettingsGoogleGroup;

  @NonNull
  public final MaterialTextView securitySettingsGoogleTitle;

  @NonNull
  public final ConstraintLayout securitySettingsNameContainer;

  @NonNull
  public final MaterialTextView securitySettingsNameInfo;

  @NonNull
  public final MaterialTextView securitySettingsNameTitle;

  @NonNull
  public final ConstraintLayout securitySettingsPasswordContainer;

  @NonNull
  public final MaterialTextView securitySettingsPasswordTitle;

  @NonNull
  public final MaterialTextView securitySettingsPersonalInfoTitle;

  @NonNull
  public final ConstraintLayout securitySettingsPhoneContainer;

  @NonNull
  public final MaterialTextView securitySettingsPhoneTitle;

  /**
   * Like the four change containers, this is stored as a nested binding built from the view with
   * this id, not as the raw View.
   */
  @NonNull
  public final RestoreProfileContainerBinding securitySettingsRestoreContainer;

  @NonNull
  public final MaterialButton securitySettingsSignOutButton;

  @NonNull
  public final FrameLayout securitySettingsSignOutButtonContainer;

  @NonNull
  public final MaterialTextView securitySettingsSocialNetworksTitle;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root instead of looking up
   * an id, so getRoot() and this field are identical.
   */
  @NonNull
  public final SwipeRefreshLayout securitySettingsSwipeToRefresh;

  @NonNull
  public final MaterialTextView securitySettingsVKConnectButton;

  @NonNull
  public final MaterialTextView securitySettingsVKTitle;

  @NonNull
  public final MaterialTextView securitySettingsYandexConnectButton;

  @NonNull
  public final MaterialTextView securitySettingsYandexTitle;

  @NonNull
  public final View vkDivider;

  @NonNull
  public final AppCompatImageView vkLabel;

  @NonNull
  public final WebView webView;

  @NonNull
  public final View yandexDivider;

  /**
   * Typed FrameLayout, unlike the two other label fields, which are AppCompatImageView. A change
   * of this element's class in the layout must be mirrored here, or bind's cast fails.
   */
  @NonNull
  public final FrameLayout yandexLabel;

  /**
   * Parameters are positional and many share a type, so a swapped argument in bind's call still
   * compiles while wiring a field to the wrong view. Adding a view means adding a field, a
   * parameter, an assignment, a lookup and an argument, all kept in the same order.
   */
  private FragmentSecuritySettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialTextView accountNotVerifiedErrorContainer,
      @NonNull ChangeEmailContainerBinding changeEmailContainer,
      @NonNull ChangeNameContainerBinding changeNameContainer,
      @NonNull ChangePasswordContainerBinding changePasswordContainer,
      @NonNull ChangePhoneContainerBinding changePhoneContainer,
      @NonNull ConstraintLayout container,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View emailDivider, @NonNull View googleDivider,
      @NonNull AppCompatImageView googleLabel, @NonNull AppCompatImageView ivAlertEmptyEmail,
      @NonNull AppCompatImageView ivAlertEmptyPassword,
      @NonNull AppCompatImageView ivAlertEmptyPhone, @NonNull View nameDivider,
      @NonNull View passwordDivider, @NonNull View phoneDivider, @NonNull ScrollView scrollContainer,
      @NonNull MaterialTextView securitySettingsChangeEmailExpandButton,
      @NonNull MaterialTextView securitySettingsChangeNameExpandButton,
      @NonNull MaterialTextView securitySettingsChangePasswordExpandButton,
      @NonNull MaterialTextView securitySettingsChangePasswordInfo,
      @NonNull MaterialTextView securitySettingsChangePhoneExpandButton,
      @NonNull MaterialTextView securitySettingsChangePhoneInfo,
      @NonNull ConstraintLayout securitySettingsContentContainer,
      @NonNull MaterialButton securitySettingsDeleteAccountButton,
      @NonNull FrameLayout securitySettingsDeleteAccountButtonContainer,
      @NonNull ConstraintLayout securitySettingsEmailContainer,
      @NonNull MaterialTextView securitySettingsEmailInfo,
      @NonNull MaterialTextView securitySettingsEmailTitle,
      @NonNull MaterialTextView securitySettingsGoogleConnectButton,
      @NonNull Group securitySettingsGoogleGroup, @NonNull MaterialTextView securitySettingsGoogleTitle,
      @NonNull ConstraintLayout securitySettingsNameContainer,
      @NonNull MaterialTextView securitySettingsNameInfo,
      @NonNull MaterialTextView securitySettingsNameTitle,
      @NonNull ConstraintLayout securitySettingsPasswordContainer,
      @NonNull MaterialTextView securitySettingsPasswordTitle,
      @NonNull MaterialTextView securitySettingsPersonalInfoTitle,
      @NonNull ConstraintLayout securitySettingsPhoneContainer,
      @NonNull MaterialTextView securitySettingsPhoneTitle,
      @NonNull RestoreProfileContainerBinding securitySettingsRestoreContainer,
      @NonNull MaterialButton securitySettingsSignOutButton,
      @NonNull FrameLayout securitySettingsSignOutButtonContainer,
      @NonNull MaterialTextView securitySettingsSocialNetworksTitle,
      @NonNull SwipeRefreshLayout securitySettingsSwipeToRefresh,
      @NonNull MaterialTextView securitySettingsVKConnectButton,
      @NonNull MaterialTextView securitySettingsVKTitle,
      @NonNull MaterialTextView securitySettingsYandexConnectButton,
      @NonNull MaterialTextView securitySettingsYandexTitle, @NonNull View vkDivider,
      @NonNull AppCompatImageView vkLabel, @NonNull WebView webView, @NonNull View yandexDivider,
      @NonNull FrameLayout yandexLabel) {
    // Only assignments happen here, with no lookups or checks, so the guarantee that no field is
    // null rests entirely on bind.
    this.rootView = rootView;
    this.accountNotVerifiedErrorContainer = accountNotVerifiedErrorContainer;
    this.changeEmailContainer = changeEmailContainer;
    this.changeNameContainer = changeNameContainer;
    this.changePasswordContainer = changePasswordContainer;
    this.changePhoneContainer = changePhoneContainer;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.emailDivider = emailDivider;
    this.googleDivider = googleDivider;
    this.googleLabel = googleLabel;
    this.ivAlertEmptyEmail = ivAlertEmptyEmail;
    this.ivAlertEmptyPassword = ivAlertEmptyPassword;
    this.ivAlertEmptyPhone = ivAlertEmptyPhone;
    this.nameDivider = nameDivider;
    this.passwordDivider = passwordDivider;
    this.phoneDivider = phoneDivider;
    this.scrollContainer = scrollContainer;
    this.securitySettingsChangeEmailExpandButton = securitySettingsChangeEmailExpandButton;
    this.securitySettingsChangeNameExpandButton = securitySettingsChangeNameExpandButton;
    this.securitySettingsChangePasswordExpandButton = securitySettingsChangePasswordExpandButton;
    this.securitySettingsChangePasswordInfo = securitySettingsChangePasswordInfo;
    this.securitySettingsChangePhoneExpandButton = securitySettingsChangePhoneExpandButton;
    this.securitySettingsChangePhoneInfo = securitySettingsChangePhoneInfo;
    this.securitySettingsContentContainer = securitySettingsContentContainer;
    this.securitySettingsDeleteAccountButton = securitySettingsDeleteAccountButton;
    this.securitySettingsDeleteAccountButtonContainer = securitySettingsDeleteAccountButtonContainer;
    this.securitySettingsEmailContainer = securitySettingsEmailContainer;
    this.securitySettingsEmailInfo = securitySettingsEmailInfo;
    this.securitySettingsEmailTitle = securitySettingsEmailTitle;
    this.securitySettingsGoogleConnectButton = securitySettingsGoogleConnectButton;
    this.securitySettingsGoogleGroup = securitySettingsGoogleGroup;
    this.securitySettingsGoogleTitle = securitySettingsGoogleTitle;
    this.securitySettingsNameContainer = securitySettingsNameContainer;
    this.securitySettingsNameInfo = securitySettingsNameInfo;
    this.securitySettingsNameTitle = securitySettingsNameTitle;
    this.securitySettingsPasswordContainer = securitySettingsPasswordContainer;
    this.securitySettingsPasswordTitle = securitySettingsPasswordTitle;
    this.securitySettingsPersonalInfoTitle = securitySettingsPersonalInfoTitle;
    this.securitySettingsPhoneContainer = securitySettingsPhoneContainer;
    this.securitySettingsPhoneTitle = securitySettingsPhoneTitle;
    this.securitySettingsRestoreContainer = securitySettingsRestoreContainer;
    this.securitySettingsSignOutButton = securitySettingsSignOutButton;
    this.securitySettingsSignOutButtonContainer = securitySettingsSignOutButtonContainer;
    this.securitySettingsSocialNetworksTitle = securitySettingsSocialNetworksTitle;
    this.securitySettingsSwipeToRefresh = securitySettingsSwipeToRefresh;
    this.securitySettingsVKConnectButton = securitySettingsVKConnectButton;
    this.securitySettingsVKTitle = securitySettingsVKTitle;
    this.securitySettingsYandexConnectButton = securitySettingsYandexConnectButton;
    this.securitySettingsYandexTitle = securitySettingsYandexTitle;
    this.vkDivider = vkDivider;
    this.vkLabel = vkLabel;
    this.webView = webView;
    this.yandexDivider = yandexDivider;
    this.yandexLabel = yandexLabel;
  }

  /**
   * Overrides ViewBinding's View-returning getRoot with a narrower return type, which Java allows,
   * so callers can use SwipeRefreshLayout methods without a cast. It returns the same instance as
   * securitySettingsSwipeToRefresh.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With a null parent, LayoutInflater does not turn the root's layout_
   * attributes into layout params, so a caller that adds the root to a container later gets that
   * container's defaults unless it sets params itself.
   */
  @NonNull
  public static FragmentSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * With a null parent and true, the call ends in a NullPointerException from that addView.
   */
  @NonNull
  public static FragmentSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. That makes inflate return the
    // layout's own root instead of the parent, and bind needs that root. Passing parent still lets
    // the root's layout params be generated from the parent's type.
    View root = inflater.inflate(R.layout.fragment_security_settings, parent, false);
    if (attachToParent) {
      // addView with no params argument reuses the layout params the root already got during
      // inflation, so the attached root keeps its XML sizing.
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Accepts a tree from any source, such as either inflate method here or a view already inflated
   * from this layout. rootView must be that layout's root, since it is both searched for every id
   * and cast to SwipeRefreshLayout.
   */
  @NonNull
  public static FragmentSecuritySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for every failed lookup: break skips the constructor
    // call and lands on the error path below, while success returns from inside the block. So code
    // after the block runs only on failure. The label and the later String local can both be named
    // missingId because Java keeps labels in a separate namespace.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If several ids are missing,
      // only the earliest in this sequence is named, and id keeps that value when break leaves the
      // block.
      id = R.id.accountNotVerifiedErrorContainer;
      // findChildViewById searches the descendants of rootView but not rootView itself, so an id
      // carried by the root would never match here. Its generic return type is narrowed to the
      // declared local type by this assignment.
      MaterialTextView accountNotVerifiedErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountNotVerifiedErrorContainer == null) {
        break missingId;
      }

      // An included layout is first found as a plain View, and the nested binding is built only
      // after the null check. So a missing include is reported under this outer id, not under any
      // id inside it.
      id = R.id.changeEmailContainer;
      View changeEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailContainer == null) {
        break missingId;
      }
      // The nested bind receives the include's root view. Any exception it raises propagates
      // straight out of this bind, since nothing here catches it, and the remaining outer lookups
      // are then skipped.
      ChangeEmailContainerBinding binding_changeEmailContainer = ChangeEmailContainerBinding.bind(changeEmailContainer);

      id = R.id.changeNameContainer;
      View changeNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeNameContainer == null) {
        break missingId;
      }
      ChangeNameContainerBinding binding_changeNameContainer = ChangeNameContainerBinding.bind(changeNameContainer);

      id = R.id.changePasswordContainer;
      View changePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordContainer == null) {
        break missingId;
      }
      ChangePasswordContainerBinding binding_changePasswordContainer = ChangePasswordContainerBinding.bind(changePasswordContainer);

      id = R.id.changePhoneContainer;
      View changePhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneContainer == null) {
        break missingId;
      }
      ChangePhoneContainerBinding binding_changePhoneContainer = ChangePhoneContainerBinding.bind(changePhoneContainer);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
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

      id = R.id.emailDivider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.googleDivider;
      View googleDivider = ViewBindings.findChildViewById(rootView, id);
      if (googleDivider == null) {
        break missingId;
      }

      // The cast happens at assignment. For example, if the view with this id were a TextView in
      // the layout, this line would throw ClassCastException and the missingId path would never be
      // reached, so the error would not name the id.
      id = R.id.googleLabel;
      AppCompatImageView googleLabel = ViewBindings.findChildViewById(rootView, id);
      if (googleLabel == null) {
        break missingId;
      }

      id = R.id.ivAlertEmptyEmail;
      AppCompatImageView ivAlertEmptyEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertEmptyEmail == null) {
        break missingId;
      }

      id = R.id.ivAlertEmptyPassword;
      AppCompatImageView ivAlertEmptyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertEmptyPassword == null) {
        break missingId;
      }

      id = R.id.ivAlertEmptyPhone;
      AppCompatImageView ivAlertEmptyPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertEmptyPhone == null) {
        break missingId;
      }

      id = R.id.nameDivider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.passwordDivider;
      View passwordDivider = ViewBindings.findChildViewById(rootView, id);
      if (passwordDivider == null) {
        break missingId;
      }

      id = R.id.phoneDivider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // From here the layout ids are in snake_case while the locals and fields are camelCase.
      // Matching is purely by the R.id constant, so renaming an id in the layout means changing
      // the reference here too.
      id = R.id.security_settings_change_email_expand_button;
      MaterialTextView securitySettingsChangeEmailExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsChangeEmailExpandButton == null) {
        break missingId;
      }

      id = R.id.security_settings_change_name_expand_button;
      MaterialTextView securitySettingsChangeNameExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsChangeNameExpandButton == null) {
        break missingId;
      }

      id = R.id.security_settings_change_password_expand_button;
      MaterialTextView securitySettingsChangePasswordExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsChangePasswordExpandButton == null) {
        break missingId;
      }

      id = R.id.security_settings_change_password_info;
      MaterialTextView securitySettingsChangePasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsChangePasswordInfo == null) {
        break missingId;
      }

      id = R.id.security_settings_change_phone_expand_button;
      MaterialTextView securitySettingsChangePhoneExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsChangePhoneExpandButton == null) {
        break missingId;
      }

      id = R.id.security_settings_change_phone_info;
      MaterialTextView securitySettingsChangePhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsChangePhoneInfo == null) {
        break missingId;
      }

      id = R.id.security_settings_content_container;
      ConstraintLayout securitySettingsContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsContentContainer == null) {
        break missingId;
      }

      id = R.id.security_settings_delete_account_button;
      MaterialButton securitySettingsDeleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsDeleteAccountButton == null) {
        break missingId;
      }

      id = R.id.security_settings_delete_account_button_container;
      FrameLayout securitySettingsDeleteAccountButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsDeleteAccountButtonContainer == null) {
        break missingId;
      }

      id = R.id.security_settings_email_container;
      ConstraintLayout securitySettingsEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsEmailContainer == null) {
        break missingId;
      }

      id = R.id.security_settings_email_info;
      MaterialTextView securitySettingsEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsEmailInfo == null) {
        break missingId;
      }

      id = R.id.security_settings_email_title;
      MaterialTextView securitySettingsEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsEmailTitle == null) {
        break missingId;
      }

      id = R.id.security_settings_google_connect_button;
      MaterialTextView securitySettingsGoogleConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsGoogleConnectButton == null) {
        break missingId;
      }

      id = R.id.security_settings_google_group;
      Group securitySettingsGoogleGroup = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsGoogleGroup == null) {
        break missingId;
      }

      id = R.id.security_settings_google_title;
      MaterialTextView securitySettingsGoogleTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsGoogleTitle == null) {
        break missingId;
      }

      id = R.id.security_settings_name_container;
      ConstraintLayout securitySettingsNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsNameContainer == null) {
        break missingId;
      }

      id = R.id.security_settings_name_info;
      MaterialTextView securitySettingsNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsNameInfo == null) {
        break missingId;
      }

      id = R.id.security_settings_name_title;
      MaterialTextView securitySettingsNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsNameTitle == null) {
        break missingId;
      }

      id = R.id.security_settings_password_container;
      ConstraintLayout securitySettingsPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsPasswordContainer == null) {
        break missingId;
      }

      id = R.id.security_settings_password_title;
      MaterialTextView securitySettingsPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsPasswordTitle == null) {
        break missingId;
      }

      id = R.id.security_settings_personal_info_title;
      MaterialTextView securitySettingsPersonalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsPersonalInfoTitle == null) {
        break missingId;
      }

      id = R.id.security_settings_phone_container;
      ConstraintLayout securitySettingsPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsPhoneContainer == null) {
        break missingId;
      }

      id = R.id.security_settings_phone_title;
      MaterialTextView securitySettingsPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsPhoneTitle == null) {
        break missingId;
      }

      // This is the fifth include and uses the same two steps of find and then bind, so
      // RestoreProfileContainerBinding.bind is called only once the view is known to exist.
      id = R.id.security_settings_restore_container;
      View securitySettingsRestoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsRestoreContainer == null) {
        break missingId;
      }
      RestoreProfileContainerBinding binding_securitySettingsRestoreContainer = RestoreProfileContainerBinding.bind(securitySettingsRestoreContainer);

      id = R.id.security_settings_sign_out_button;
      MaterialButton securitySettingsSignOutButton = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsSignOutButton == null) {
        break missingId;
      }

      id = R.id.security_settings_sign_out_button_container;
      FrameLayout securitySettingsSignOutButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsSignOutButtonContainer == null) {
        break missingId;
      }

      id = R.id.security_settings_social_networks_title;
      MaterialTextView securitySettingsSocialNetworksTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsSocialNetworksTitle == null) {
        break missingId;
      }

      // There is no lookup for the swipe view, because findChildViewById skips rootView itself, so
      // the root is cast instead. If the layout's root is another type, this throws
      // ClassCastException rather than the missing-id error, and only after every earlier lookup
      // has passed.
      SwipeRefreshLayout securitySettingsSwipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.security_settings_VK_connect_button;
      MaterialTextView securitySettingsVKConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsVKConnectButton == null) {
        break missingId;
      }

      id = R.id.security_settings_VK_title;
      MaterialTextView securitySettingsVKTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsVKTitle == null) {
        break missingId;
      }

      id = R.id.security_settings_yandex_connect_button;
      MaterialTextView securitySettingsYandexConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsYandexConnectButton == null) {
        break missingId;
      }

      id = R.id.security_settings_yandex_title;
      MaterialTextView securitySettingsYandexTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitySettingsYandexTitle == null) {
        break missingId;
      }

      id = R.id.vkDivider;
      View vkDivider = ViewBindings.findChildViewById(rootView, id);
      if (vkDivider == null) {
        break missingId;
      }

      id = R.id.vkLabel;
      AppCompatImageView vkLabel = ViewBindings.findChildViewById(rootView, id);
      if (vkLabel == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.yandexDivider;
      View yandexDivider = ViewBindings.findChildViewById(rootView, id);
      if (yandexDivider == null) {
        break missingId;
      }

      // This is the last required id. Once it is found, every local is non-null, and control
      // reaches the constructor call below.
      id = R.id.yandexLabel;
      FrameLayout yandexLabel = ViewBindings.findChildViewById(rootView, id);
      if (yandexLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The cast root goes first as
      // rootView and again as securitySettingsSwipeToRefresh, and the five includes are passed as
      // their binding_ locals, not as the raw Views found for them.
      return new FragmentSecuritySettingsBinding((SwipeRefreshLayout) rootView,
          accountNotVerifiedErrorContainer, binding_changeEmailContainer, binding_changeNameContainer,
          binding_changePasswordContainer, binding_changePhoneContainer, container,
          divider1, divider2, divider3, emailDivider, googleDivider, googleLabel,
          ivAlertEmptyEmail, ivAlertEmptyPassword, ivAlertEmptyPhone, nameDivider, passwordDivider,
          phoneDivider, scrollContainer, securitySettingsChangeEmailExpandButton,
          securitySettingsChangeNameExpandButton, securitySettingsChangePasswordExpandButton,
          securitySettingsChangePasswordInfo, securitySettingsChangePhoneExpandButton,
          securitySettingsChangePhoneInfo, securitySettingsContentContainer,
          securitySettingsDeleteAccountButton, securitySettingsDeleteAccountButtonContainer,
          securitySettingsEmailContainer, securitySettingsEmailInfo, securitySettingsEmailTitle,
          securitySettingsGoogleConnectButton, securitySettingsGoogleGroup, securitySettingsGoogleTitle,
          securitySettingsNameContainer, securitySettingsNameInfo, securitySettingsNameTitle,
          securitySettingsPasswordContainer, securitySettingsPasswordTitle,
          securitySettingsPersonalInfoTitle, securitySettingsPhoneContainer,
          securitySettingsPhoneTitle, binding_securitySettingsRestoreContainer,
          securitySettingsSignOutButton, securitySettingsSignOutButtonContainer,
          securitySettingsSocialNetworksTitle, securitySettingsSwipeToRefresh,
          securitySettingsVKConnectButton, securitySettingsVKTitle,
          securitySettingsYandexConnectButton, securitySettingsYandexTitle, vkDivider, vkLabel, webView,
          yandexDivider, yandexLabel);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so a missing web
    // view is reported as "ru.brilaro.android:id/webView" rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the first id for which findChildViewById returned
    // null. Because NullPointerException is unchecked, callers need no try block, and a missing
    // view surfaces as a crash at the bind or inflate call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
