/*
 * Gives typed access to the views of the activity_dev layout. The static inflate methods build the
 * view tree from R.layout.activity_dev and hand its root to bind. bind looks up each of 92
 * required child views by id, in the same fixed order as the fields, and passes them to the
 * private constructor. The resulting object holds one final reference per view plus the root
 * ConstraintLayout that getRoot returns, and it keeps no other state. A tree that lacks any of the
 * ids, or whose matching views or root have the wrong class, ends in an exception rather than a
 * partly filled object, so every public field can be read without a null check.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

/**
 * Implements ViewBinding, so callers can reach the layout root through getRoot like any other
 * binding. Instances come only from bind, because the constructor is private, and both inflate
 * methods also go through bind.
 */
public final class ActivityDevBinding implements ViewBinding {
  /**
   * The root of the bound tree, stored as the ConstraintLayout it was cast to in bind. It is kept
   * private and exposed only through getRoot, so there is one source for the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and assigned exactly once, in the constructor. bind
   * throws before construction whenever a lookup returns null, so a reader never sees a null
   * field; that is the guarantee the NonNull annotations state.
   */
  @NonNull
  public final Button ad;

  @NonNull
  public final Button addFcm;

  @NonNull
  public final Button addRule;

  @NonNull
  public final Button auth;

  @NonNull
  public final Button autocompleteTags;

  @NonNull
  public final Button autocompleteUsers;

  @NonNull
  public final Button categories;

  @NonNull
  public final Button changelog;

  @NonNull
  public final Button childComments;

  @NonNull
  public final Button commentRules;

  @NonNull
  public final Button commonSettings;

  @NonNull
  public final Button communities;

  @NonNull
  public final Button communitiesPostList;

  @NonNull
  public final Button community;

  @NonNull
  public final Button confirmRegister;

  @NonNull
  public final Button contacts;

  @NonNull
  public final Button counters;

  @NonNull
  public final Button createComment;

  @NonNull
  public final Button createPost;

  @NonNull
  public final Button deleteComment;

  @NonNull
  public final Button deleteNetwork;

  @NonNull
  public final Button deleteNote;

  @NonNull
  public final Button deleteRule;

  @NonNull
  public final Button editComment;

  @NonNull
  public final Button editPost;

  @NonNull
  public final Button faq;

  @NonNull
  public final Button getDraft;

  @NonNull
  public final Button getDuplicates;

  @NonNull
  public final Button getNotifications;

  @NonNull
  public final Button getPost;

  @NonNull
  public final Button getPostPreview;

  @NonNull
  public final Button getSettings;

  @NonNull
  public final Button getSimilarPost;

  @NonNull
  public final Button ignoreAuthor;

  @NonNull
  public final Button ignoreCommunity;

  @NonNull
  public final Button ignoreTag;

  @NonNull
  public final Button loadHotPosts;

  @NonNull
  public final Button loadHotPostsCommunity;

  @NonNull
  public final Button logout;

  @NonNull
  public final Button network;

  @NonNull
  public final Button notes;

  @NonNull
  public final Button oldLoadHotPostsCommunity;

  @NonNull
  public final Button popularTags;

  @NonNull
  public final Button postRules;

  @NonNull
  public final Button profile;

  @NonNull
  public final Button reIgnoreAuthor;

  @NonNull
  public final Button readed;

  @NonNull
  public final Button recommendedCommunity;

  @NonNull
  public final Button recovery;

  @NonNull
  public final Button register;

  @NonNull
  public final Button removeFcm;

  /**
   * The only ScrollView among the fields. Its lookup in bind is typed as ScrollView, so a view
   * with this id but of another class makes bind throw ClassCastException instead of binding it.
   */
  @NonNull
  public final ScrollView responseContainer;

  /**
   * The only TextView field; apart from this one, responseContainer and the root, every field is a
   * Button, 90 in all. Button extends TextView, so a Button carrying this id would also pass the
   * typed lookup in bind.
   */
  @NonNull
  public final TextView responseText;

  @NonNull
  public final Button rules;

  @NonNull
  public final Button saveClick;

  @NonNull
  public final Button saveComment;

  @NonNull
  public final Button savePost;

  @NonNull
  public final Button saveView;

  @NonNull
  public final Button searchCommunity;

  @NonNull
  public final Button searchIgnore;

  @NonNull
  public final Button searchPosts;

  @NonNull
  public final Button setCategory;

  @NonNull
  public final Button setDraft;

  @NonNull
  public final Button setNote;

  @NonNull
  public final Button setNotifications;

  @NonNull
  public final Button setPassword;

  @NonNull
  public final Button setPopup;

  @NonNull
  public final Button setSettings;

  @NonNull
  public final Button setUserSettings;

  @NonNull
  public final Button settings;

  @NonNull
  public final Button shortdata;

  @NonNull
  public final Button smsRegister;

  @NonNull
  public final Button socialAuth;

  @NonNull
  public final Button socialRegister;

  @NonNull
  public final Button subscribeCommunity;

  @NonNull
  public final Button subscribeTag;

  @NonNull
  public final Button subscribeUser;

  @NonNull
  public final Button subscriptions;

  @NonNull
  public final Button survey;

  @NonNull
  public final Button topComments;

  @NonNull
  public final Button topTags;

  @NonNull
  public final Button unsubscribeUser;

  @NonNull
  public final Button updateRule;

  @NonNull
  public final Button userComments;

  @NonNull
  public final Button userFreshComments;

  @NonNull
  public final Button userPermissions;

  @NonNull
  public final Button userPosts;

  @NonNull
  public final Button userSavedComments;

  @NonNull
  public final Button visited;

  @NonNull
  public final Button voteComment;

  @NonNull
  public final Button votePost;

  /**
   * The last field in the fixed order. Adding a view to the layout means adding a field, a
   * constructor parameter, a lookup in bind and an argument in the constructor call, each at the
   * matching position.
   */
  @NonNull
  public final Button voteSurvey;

  /**
   * The 90 Button parameters share one type, so the compiler cannot catch two of them swapped in
   * the call from bind. The field that receives a view depends only on its position in this list,
   * so the list must match the argument order in bind exactly.
   */
  private ActivityDevBinding(@NonNull ConstraintLayout rootView, @NonNull Button ad,
      @NonNull Button addFcm, @NonNull Button addRule, @NonNull Button auth,
      @NonNull Button autocompleteTags, @NonNull Button autocompleteUsers,
      @NonNull Button categories, @NonNull Button changelog, @NonNull Button childComments,
      @NonNull Button commentRules, @NonNull Button commonSettings, @NonNull Button communities,
      @NonNull Button communitiesPostList, @NonNull Button community,
      @NonNull Button confirmRegister, @NonNull Button contacts, @NonNull Button counters,
      @NonNull Button createComment, @NonNull Button createPost, @NonNull Button deleteComment,
      @NonNull Button deleteNetwork, @NonNull Button deleteNote, @NonNull Button deleteRule,
      @NonNull Button editComment, @NonNull Button editPost, @NonNull Button faq,
      @NonNull Button getDraft, @NonNull Button getDuplicates, @NonNull Button getNotifications,
      @NonNull Button getPost, @NonNull Button getPostPreview, @NonNull Button getSettings,
      @NonNull Button getSimilarPost, @NonNull Button ignoreAuthor, @NonNull Button ignoreCommunity,
      @NonNull Button ignoreTag, @NonNull Button loadHotPosts,
      @NonNull Button loadHotPostsCommunity, @NonNull Button logout, @NonNull Button network,
      @NonNull Button notes, @NonNull Button oldLoadHotPostsCommunity,
      @NonNull Button popularTags, @NonNull Button postRules, @NonNull Button profile,
      @NonNull Button reIgnoreAuthor, @NonNull Button readed,
      @NonNull Button recommendedCommunity, @NonNull Button recovery, @NonNull Button register,
      @NonNull Button removeFcm, @NonNull ScrollView responseContainer,
      @NonNull TextView responseText, @NonNull Button rules, @NonNull Button saveClick,
      @NonNull Button saveComment, @NonNull Button savePost, @NonNull Button saveView,
      @NonNull Button searchCommunity, @NonNull Button searchIgnore, @NonNull Button searchPosts,
      @NonNull Button setCategory, @NonNull Button setDraft, @NonNull Button setNote,
      @NonNull Button setNotifications, @NonNull Button setPassword, @NonNull Button setPopup,
      @NonNull Button setSettings, @NonNull Button setUserSettings, @NonNull Button settings,
      @NonNull Button shortdata, @NonNull Button smsRegister, @NonNull Button socialAuth,
      @NonNull Button socialRegister, @NonNull Button subscribeCommunity,
      @NonNull Button subscribeTag, @NonNull Button subscribeUser, @NonNull Button subscriptions,
      @NonNull Button survey, @NonNull Button topComments, @NonNull Button topTags,
      @NonNull Button unsubscribeUser, @NonNull Button updateRule, @NonNull Button userComments,
      @NonNull Button userFreshComments, @NonNull Button userPermissions,
      @NonNull Button userPosts, @NonNull Button userSavedComments, @NonNull Button visited,
      @NonNull Button voteComment, @NonNull Button votePost, @NonNull Button voteSurvey) {
    // These are plain assignments with no null checks, because the non-null guarantee comes from
    // bind, the only caller. Each parameter is stored in the field of the same name.
    this.rootView = rootView;
    this.ad = ad;
    this.addFcm = addFcm;
    this.addRule = addRule;
    this.auth = auth;
    this.autocompleteTags = autocompleteTags;
    this.autocompleteUsers = autocompleteUsers;
    this.categories = categories;
    this.changelog = changelog;
    this.childComments = childComments;
    this.commentRules = commentRules;
    this.commonSettings = commonSettings;
    this.communities = communities;
    this.communitiesPostList = communitiesPostList;
    this.community = community;
    this.confirmRegister = confirmRegister;
    this.contacts = contacts;
    this.counters = counters;
    this.createComment = createComment;
    this.createPost = createPost;
    this.deleteComment = deleteComment;
    this.deleteNetwork = deleteNetwork;
    this.deleteNote = deleteNote;
    this.deleteRule = deleteRule;
    this.editComment = editComment;
    this.editPost = editPost;
    this.faq = faq;
    this.getDraft = getDraft;
    this.getDuplicates = getDuplicates;
    this.getNotifications = getNotifications;
    this.getPost = getPost;
    this.getPostPreview = getPostPreview;
    this.getSettings = getSettings;
    this.getSimilarPost = getSimilarPost;
    this.ignoreAuthor = ignoreAuthor;
    this.ignoreCommunity = ignoreCommunity;
    this.ignoreTag = ignoreTag;
    this.loadHotPosts = loadHotPosts;
    this.loadHotPostsCommunity = loadHotPostsCommunity;
    this.logout = logout;
    this.network = network;
    this.notes = notes;
    this.oldLoadHotPostsCommunity = oldLoadHotPostsCommunity;
    this.popularTags = popularTags;
    this.postRules = postRules;
    this.profile = profile;
    this.reIgnoreAuthor = reIgnoreAuthor;
    this.readed = readed;
    this.recommendedCommunity = recommendedCommunity;
    this.recovery = recovery;
    this.register = register;
    this.removeFcm = removeFcm;
    this.responseContainer = responseContainer;
    this.responseText = responseText;
    this.rules = rules;
    this.saveClick = saveClick;
    this.saveComment = saveComment;
    this.savePost = savePost;
    this.saveView = saveView;
    this.searchCommunity = searchCommunity;
    this.searchIgnore = searchIgnore;
    this.searchPosts = searchPosts;
    this.setCategory = setCategory;
    this.setDraft = setDraft;
    this.setNote = setNote;
    this.setNotifications = setNotifications;
    this.setPassword = setPassword;
    this.setPopup = setPopup;
    this.setSettings = setSettings;
    this.setUserSettings = setUserSettings;
    this.settings = settings;
    this.shortdata = shortdata;
    this.smsRegister = smsRegister;
    this.socialAuth = socialAuth;
    this.socialRegister = socialRegister;
    this.subscribeCommunity = subscribeCommunity;
    this.subscribeTag = subscribeTag;
    this.subscribeUser = subscribeUser;
    this.subscriptions = subscriptions;
    this.survey = survey;
    this.topComments = topComments;
    this.topTags = topTags;
    this.unsubscribeUser = unsubscribeUser;
    this.updateRule = updateRule;
    this.userComments = userComments;
    this.userFreshComments = userFreshComments;
    this.userPermissions = userPermissions;
    this.userPosts = userPosts;
    this.userSavedComments = userSavedComments;
    this.visited = visited;
    this.voteComment = voteComment;
    this.votePost = votePost;
    // Once this runs the object is complete. There are no setters, so a binding never changes
    // which views it points to for its whole lifetime.
    this.voteSurvey = voteSurvey;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows as a covariant override, so callers of this class need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call: the view that was passed to bind. For the inflate
    // methods that is the freshly inflated root, which is in a parent only if inflate was asked to
    // attach it.
    return rootView;
  }

  /**
   * A shorthand for a root that has no container yet. It is equivalent to the three-argument form
   * with a null parent and no attaching.
   */
  @NonNull
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root from a container,
    // and nothing is attached. The caller receives a detached tree it must add or set as content
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a non-null parent and
   * attachToParent false, the parent supplies the root's LayoutParams but the root stays
   * unattached.
   */
  @NonNull
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. parent is used only to
    // build the root's LayoutParams, and attaching is done separately below. This matters because
    // LayoutInflater returns the parent, not the inflated root, when it attaches, and bind needs
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_dev, parent, false);
    // attachToParent true with a null parent is not checked first. The addView call then throws
    // NullPointerException, after inflation has already run.
    if (attachToParent) {
      // Attaching happens before bind. If bind then throws, the inflated tree has already been
      // added to parent.
      parent.addView(root);
    }
    // bind behaves the same whether or not root was attached, because it only searches the views
    // under root itself.
    return bind(root);
  }

  /**
   * Checks and wraps a tree that has already been inflated; it inflates nothing itself, so the
   * view passed in must already contain all 92 required children. Lookups stop at the first id
   * that yields null, so only that one id is reported, even when several views are missing.
   */
  @NonNull
  public static ActivityDevBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // missingId labels a plain block, not a loop. break missingId jumps past the block's end, and
    // that is the only way to reach the code after it, because the block otherwise ends in a
    // return.
    missingId: {
      // id is assigned before each lookup, not after, so when the following null check breaks out,
      // id still names the view that was not found. For example, a tree missing both the auth and
      // rules buttons breaks out at auth, the fourth lookup, and the rules lookup never runs.
      id = R.id.ad;
      // findChildViewById is generic, so assigning its result to a Button inserts a cast. A view
      // with this id that is not a Button throws ClassCastException here instead of producing
      // null, and that error never reaches the missing-view message. The method returns null when
      // no view under rootView has the id.
      Button ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        // Leaves the labeled block. Control skips every later lookup and the return, and reaches
        // the code that builds the missing-view message.
        break missingId;
      }

      id = R.id.addFcm;
      Button addFcm = ViewBindings.findChildViewById(rootView, id);
      if (addFcm == null) {
        break missingId;
      }

      id = R.id.addRule;
      Button addRule = ViewBindings.findChildViewById(rootView, id);
      if (addRule == null) {
        break missingId;
      }

      id = R.id.auth;
      Button auth = ViewBindings.findChildViewById(rootView, id);
      if (auth == null) {
        break missingId;
      }

      id = R.id.autocompleteTags;
      Button autocompleteTags = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTags == null) {
        break missingId;
      }

      id = R.id.autocompleteUsers;
      Button autocompleteUsers = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteUsers == null) {
        break missingId;
      }

      id = R.id.categories;
      Button categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.changelog;
      Button changelog = ViewBindings.findChildViewById(rootView, id);
      if (changelog == null) {
        break missingId;
      }

      id = R.id.childComments;
      Button childComments = ViewBindings.findChildViewById(rootView, id);
      if (childComments == null) {
        break missingId;
      }

      id = R.id.commentRules;
      Button commentRules = ViewBindings.findChildViewById(rootView, id);
      if (commentRules == null) {
        break missingId;
      }

      id = R.id.commonSettings;
      Button commonSettings = ViewBindings.findChildViewById(rootView, id);
      if (commonSettings == null) {
        break missingId;
      }

      id = R.id.communities;
      Button communities = ViewBindings.findChildViewById(rootView, id);
      if (communities == null) {
        break missingId;
      }

      id = R.id.communitiesPostList;
      Button communitiesPostList = ViewBindings.findChildViewById(rootView, id);
      if (communitiesPostList == null) {
        break missingId;
      }

      id = R.id.community;
      Button community = ViewBindings.findChildViewById(rootView, id);
      if (community == null) {
        break missingId;
      }

      id = R.id.confirmRegister;
      Button confirmRegister = ViewBindings.findChildViewById(rootView, id);
      if (confirmRegister == null) {
        break missingId;
      }

      id = R.id.contacts;
      Button contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.counters;
      Button counters = ViewBindings.findChildViewById(rootView, id);
      if (counters == null) {
        break missingId;
      }

      id = R.id.createComment;
      Button createComment = ViewBindings.findChildViewById(rootView, id);
      if (createComment == null) {
        break missingId;
      }

      id = R.id.createPost;
      Button createPost = ViewBindings.findChildViewById(rootView, id);
      if (createPost == null) {
        break missingId;
      }

      id = R.id.deleteComment;
      Button deleteComment = ViewBindings.findChildViewById(rootView, id);
      if (deleteComment == null) {
        break missingId;
      }

      id = R.id.deleteNetwork;
      Button deleteNetwork = ViewBindings.findChildViewById(rootView, id);
      if (deleteNetwork == null) {
        break missingId;
      }

      id = R.id.deleteNote;
      Button deleteNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteNote == null) {
        break missingId;
      }

      id = R.id.deleteRule;
      Button deleteRule = ViewBindings.findChildViewById(rootView, id);
      if (deleteRule == null) {
        break missingId;
      }

      id = R.id.editComment;
      Button editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.editPost;
      Button editPost = ViewBindings.findChildViewById(rootView, id);
      if (editPost == null) {
        break missingId;
      }

      id = R.id.faq;
      Button faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.getDraft;
      Button getDraft = ViewBindings.findChildViewById(rootView, id);
      if (getDraft == null) {
        break missingId;
      }

      id = R.id.getDuplicates;
      Button getDuplicates = ViewBindings.findChildViewById(rootView, id);
      if (getDuplicates == null) {
        break missingId;
      }

      id = R.id.getNotifications;
      Button getNotifications = ViewBindings.findChildViewById(rootView, id);
      if (getNotifications == null) {
        break missingId;
      }

      id = R.id.getPost;
      Button getPost = ViewBindings.findChildViewById(rootView, id);
      if (getPost == null) {
        break missingId;
      }

      id = R.id.getPostPreview;
      Button getPostPreview = ViewBindings.findChildViewById(rootView, id);
      if (getPostPreview == null) {
        break missingId;
      }

      id = R.id.getSettings;
      Button getSettings = ViewBindings.findChildViewById(rootView, id);
      if (getSettings == null) {
        break missingId;
      }

      id = R.id.getSimilarPost;
      Button getSimilarPost = ViewBindings.findChildViewById(rootView, id);
      if (getSimilarPost == null) {
        break missingId;
      }

      id = R.id.ignoreAuthor;
      Button ignoreAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ignoreAuthor == null) {
        break missingId;
      }

      id = R.id.ignoreCommunity;
      Button ignoreCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCommunity == null) {
        break missingId;
      }

      id = R.id.ignoreTag;
      Button ignoreTag = ViewBindings.findChildViewById(rootView, id);
      if (ignoreTag == null) {
        break missingId;
      }

      id = R.id.loadHotPosts;
      Button loadHotPosts = ViewBindings.findChildViewById(rootView, id);
      if (loadHotPosts == null) {
        break missingId;
      }

      id = R.id.loadHotPostsCommunity;
      Button loadHotPostsCommunity = ViewBindings.findChildViewById(rootView, id);
      if (loadHotPostsCommunity == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.network;
      Button network = ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }

      id = R.id.notes;
      Button notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.oldLoadHotPostsCommunity;
      Button oldLoadHotPostsCommunity = ViewBindings.findChildViewById(rootView, id);
      if (oldLoadHotPostsCommunity == null) {
        break missingId;
      }

      id = R.id.popularTags;
      Button popularTags = ViewBindings.findChildViewById(rootView, id);
      if (popularTags == null) {
        break missingId;
      }

      id = R.id.postRules;
      Button postRules = ViewBindings.findChildViewById(rootView, id);
      if (postRules == null) {
        break missingId;
      }

      id = R.id.profile;
      Button profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.reIgnoreAuthor;
      Button reIgnoreAuthor = ViewBindings.findChildViewById(rootView, id);
      if (reIgnoreAuthor == null) {
        break missingId;
      }

      id = R.id.readed;
      Button readed = ViewBindings.findChildViewById(rootView, id);
      if (readed == null) {
        break missingId;
      }

      id = R.id.recommendedCommunity;
      Button recommendedCommunity = ViewBindings.findChildViewById(rootView, id);
      if (recommendedCommunity == null) {
        break missingId;
      }

      id = R.id.recovery;
      Button recovery = ViewBindings.findChildViewById(rootView, id);
      if (recovery == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.removeFcm;
      Button removeFcm = ViewBindings.findChildViewById(rootView, id);
      if (removeFcm == null) {
        break missingId;
      }

      // Only this lookup is typed as ScrollView, matching the responseContainer field. Changing
      // this view's class in the layout requires changing both this local type and the field type.
      id = R.id.responseContainer;
      ScrollView responseContainer = ViewBindings.findChildViewById(rootView, id);
      if (responseContainer == null) {
        break missingId;
      }

      // The lookup is typed as TextView. The cast accepts any TextView subclass, including Button,
      // so this check is looser than the Button lookups around it.
      id = R.id.responseText;
      TextView responseText = ViewBindings.findChildViewById(rootView, id);
      if (responseText == null) {
        break missingId;
      }

      // An example of the stop rule: if the layout lacks only the rules button, the 53 lookups
      // before this one succeed, id is set to R.id.rules, and the check below breaks out. The
      // error then names rules, and none of the 38 lookups after it run.
      id = R.id.rules;
      Button rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.saveClick;
      Button saveClick = ViewBindings.findChildViewById(rootView, id);
      if (saveClick == null) {
        break missingId;
      }

      id = R.id.saveComment;
      Button saveComment = ViewBindings.findChildViewById(rootView, id);
      if (saveComment == null) {
        break missingId;
      }

      id = R.id.savePost;
      Button savePost = ViewBindings.findChildViewById(rootView, id);
      if (savePost == null) {
        break missingId;
      }

      id = R.id.saveView;
      Button saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.searchCommunity;
      Button searchCommunity = ViewBindings.findChildViewById(rootView, id);
      if (searchCommunity == null) {
        break missingId;
      }

      id = R.id.searchIgnore;
      Button searchIgnore = ViewBindings.findChildViewById(rootView, id);
      if (searchIgnore == null) {
        break missingId;
      }

      id = R.id.searchPosts;
      Button searchPosts = ViewBindings.findChildViewById(rootView, id);
      if (searchPosts == null) {
        break missingId;
      }

      id = R.id.setCategory;
      Button setCategory = ViewBindings.findChildViewById(rootView, id);
      if (setCategory == null) {
        break missingId;
      }

      id = R.id.setDraft;
      Button setDraft = ViewBindings.findChildViewById(rootView, id);
      if (setDraft == null) {
        break missingId;
      }

      id = R.id.setNote;
      Button setNote = ViewBindings.findChildViewById(rootView, id);
      if (setNote == null) {
        break missingId;
      }

      id = R.id.setNotifications;
      Button setNotifications = ViewBindings.findChildViewById(rootView, id);
      if (setNotifications == null) {
        break missingId;
      }

      id = R.id.setPassword;
      Button setPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPassword == null) {
        break missingId;
      }

      id = R.id.setPopup;
      Button setPopup = ViewBindings.findChildViewById(rootView, id);
      if (setPopup == null) {
        break missingId;
      }

      id = R.id.setSettings;
      Button setSettings = ViewBindings.findChildViewById(rootView, id);
      if (setSettings == null) {
        break missingId;
      }

      id = R.id.setUserSettings;
      Button setUserSettings = ViewBindings.findChildViewById(rootView, id);
      if (setUserSettings == null) {
        break missingId;
      }

      id = R.id.settings;
      Button settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.shortdata;
      Button shortdata = ViewBindings.findChildViewById(rootView, id);
      if (shortdata == null) {
        break missingId;
      }

      id = R.id.smsRegister;
      Button smsRegister = ViewBindings.findChildViewById(rootView, id);
      if (smsRegister == null) {
        break missingId;
      }

      id = R.id.socialAuth;
      Button socialAuth = ViewBindings.findChildViewById(rootView, id);
      if (socialAuth == null) {
        break missingId;
      }

      id = R.id.socialRegister;
      Button socialRegister = ViewBindings.findChildViewById(rootView, id);
      if (socialRegister == null) {
        break missingId;
      }

      id = R.id.subscribeCommunity;
      Button subscribeCommunity = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCommunity == null) {
        break missingId;
      }

      id = R.id.subscribeTag;
      Button subscribeTag = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTag == null) {
        break missingId;
      }

      id = R.id.subscribeUser;
      Button subscribeUser = ViewBindings.findChildViewById(rootView, id);
      if (subscribeUser == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      Button subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      id = R.id.survey;
      Button survey = ViewBindings.findChildViewById(rootView, id);
      if (survey == null) {
        break missingId;
      }

      id = R.id.topComments;
      Button topComments = ViewBindings.findChildViewById(rootView, id);
      if (topComments == null) {
        break missingId;
      }

      id = R.id.topTags;
      Button topTags = ViewBindings.findChildViewById(rootView, id);
      if (topTags == null) {
        break missingId;
      }

      id = R.id.unsubscribeUser;
      Button unsubscribeUser = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeUser == null) {
        break missingId;
      }

      id = R.id.updateRule;
      Button updateRule = ViewBindings.findChildViewById(rootView, id);
      if (updateRule == null) {
        break missingId;
      }

      id = R.id.userComments;
      Button userComments = ViewBindings.findChildViewById(rootView, id);
      if (userComments == null) {
        break missingId;
      }

      id = R.id.userFreshComments;
      Button userFreshComments = ViewBindings.findChildViewById(rootView, id);
      if (userFreshComments == null) {
        break missingId;
      }

      id = R.id.userPermissions;
      Button userPermissions = ViewBindings.findChildViewById(rootView, id);
      if (userPermissions == null) {
        break missingId;
      }

      id = R.id.userPosts;
      Button userPosts = ViewBindings.findChildViewById(rootView, id);
      if (userPosts == null) {
        break missingId;
      }

      id = R.id.userSavedComments;
      Button userSavedComments = ViewBindings.findChildViewById(rootView, id);
      if (userSavedComments == null) {
        break missingId;
      }

      id = R.id.visited;
      Button visited = ViewBindings.findChildViewById(rootView, id);
      if (visited == null) {
        break missingId;
      }

      id = R.id.voteComment;
      Button voteComment = ViewBindings.findChildViewById(rootView, id);
      if (voteComment == null) {
        break missingId;
      }

      id = R.id.votePost;
      Button votePost = ViewBindings.findChildViewById(rootView, id);
      if (votePost == null) {
        break missingId;
      }

      // The last of the 92 lookups. Only when it passes has every required view been found, so
      // reaching the return below means none of the locals is null.
      id = R.id.voteSurvey;
      Button voteSurvey = ViewBindings.findChildViewById(rootView, id);
      if (voteSurvey == null) {
        // Every check uses the same label, so all failures share the single error path after the
        // block.
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every lookup has succeeded. A root of
      // another type that still contains every id therefore fails here with ClassCastException,
      // not with the missing-view message. The arguments follow the constructor's parameter order,
      // which is positional for the 90 Buttons of the same type.
      return new ActivityDevBinding((ConstraintLayout) rootView, ad, addFcm, addRule, auth,
          autocompleteTags, autocompleteUsers, categories, changelog, childComments, commentRules,
          commonSettings, communities, communitiesPostList, community, confirmRegister, contacts,
          counters, createComment, createPost, deleteComment, deleteNetwork, deleteNote,
          deleteRule, editComment, editPost, faq, getDraft, getDuplicates, getNotifications,
          getPost, getPostPreview, getSettings, getSimilarPost, ignoreAuthor, ignoreCommunity,
          ignoreTag, loadHotPosts, loadHotPostsCommunity, logout, network, notes,
          oldLoadHotPostsCommunity, popularTags, postRules, profile, reIgnoreAuthor, readed,
          recommendedCommunity, recovery, register, removeFcm, responseContainer, responseText,
          rules, saveClick, saveComment, savePost, saveView, searchCommunity, searchIgnore,
          searchPosts, setCategory, setDraft, setNote, setNotifications, setPassword, setPopup,
          setSettings, setUserSettings, settings, shortdata, smsRegister, socialAuth, socialRegister,
          subscribeCommunity, subscribeTag, subscribeUser, subscriptions, survey, topComments,
          topTags, unsubscribeUser, updateRule, userComments, userFreshComments, userPermissions,
          userPosts, userSavedComments, visited, voteComment, votePost, voteSurvey);
    }
    // getResourceName gives the full "package:type/entry" form. A missing ad button, for example,
    // is reported as "ru.brilaro.android:id/ad". If the id is unknown to these Resources, this call
    // throws Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown, never returned. Callers of bind and of both inflate methods
    // therefore get either a fully bound object or this NullPointerException, whose message is the
    // fixed prefix joined to the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
