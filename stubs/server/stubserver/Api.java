/*
 * Stub server (test code): the API methods the app's jobs call, each doing its work on the in-memory Store.
 * One implementation per method serves every transport; responses carry the JSON keys the app's model classes
 * read (T1 model classes, T2 Raw* classes, T3 *JsonResponse classes). Where T1 and T2 disagree (text blocks) Req.t decides.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import stubserver.Store.Category;
import stubserver.Store.Comment;
import stubserver.Store.Community;
import stubserver.Store.Post;
import stubserver.Store.Rule;
import stubserver.Store.User;

final class Api {

    /** Public site links the app's deep-link router understands. */
    static final String SITE = "https://board.example";
    private static final String[] NOTIFY_KEYS = {"moderator_user_action", "moderator_story_action", "community_story_reject",
            "community_story_move", "story_in_hot", "story_reply", "comment_incoming", "comment_mention", "tag_edit",
            "community_manage", "brilaro_news", "other", "story_social_publish", "interesting_events",
            "interesting_communities", "achievements", "new_donation", "donation_technical"};
    /** settings.get/set keys with the value a new user has (rating minimums: none). */
    private static final JsonObject SETTING_DEFAULTS = o("tags_fold_mode", 0, "min_rating_comments", null,
            "min_rating_stories", null, "community_min_rating", null, "stories_on_page", 10, "auto_expand_stories", true,
            "auto_play_story_gif", true, "auto_play_comment_gif", true, "show_adult_stories", false, "default_com_view", 0,
            "show_adult_switcher", false, "show_horror_stories", true, "hide_large_comments_branches", false,
            "max_comments_branch_depth", 8, "show_scroll_top_button", true, "hide_visited_stories", false,
            "subs_rating_filter", false, "is_ads_disabled", false);

    private final Store s;
    private final String base;
    private final Random random = new Random();
    /** Uploaded media: file name or url or fid -> description. */
    private final Map<String, JsonObject> media = new HashMap<>();
    String lastCode;

    Api(Store s, String base) {
        this.s = s;
        this.base = base;
    }

    JsonElement call(Req r) {
        if (r.method.startsWith("best1000-")) return best1000(r);
        switch (r.method) {
            // feeds, posts, search
            case "feed": return feed(r);
            case "communities.feed": return communitiesFeed(r);
            case "community.feed": return communityFeed(r);
            case "story.profile.get": return profileFeed(r);
            case "search": return search(r);
            case "story.similar": return similar(r);
            case "story.get": return storyGet(r);
            case "visited.set": return visitedSet(r);
            case "story.share": return share(r);
            case "vote.new": return vote(r);
            case "story.poll.status.get": return pollStatus(r);
            case "story.poll.results.get": return pollResults(r);
            case "story.poll.vote": return pollVote(r);
            case "full.link.get": return fullLink(r);
            case "page": return page(r);
            // saved
            case "saved.story.set": return savePost(r);
            case "saved.categories.get": return categories(me(r));
            case "saved.categories.set": return setCategories(r);
            case "saved.comments.get": return savedComments(r);
            case "saved.comment.set": return saveComment(r);
            // comments
            case "comments.children.get": return children(r);
            case "comment.create": return commentCreate(r);
            case "comment.edit": return commentEdit(r);
            case "comment.delete": return commentDelete(r);
            case "comment.draft.get": return commentDraftGet(r);
            case "comment.draft.save": return commentDraftSave(r);
            case "comment.offensive.get": return offensive(r);
            case "reputation.mentions.feedback.check": return mentionsCheck(r);
            case "user.commented.get": return myComments(r);
            case "user.freshcomments.get": return freshComments(r);
            case "top50comments": return topComments(r);
            // writing posts, media
            case "story.draft.get": return draftGet(r);
            case "story.draft.set": return draftSet(r);
            case "story.load": return storyLoad(r);
            case "story.preview": return storyPreview(r);
            case "story.create": return storyCreate(r);
            case "story.duplicates.search": return duplicates(r);
            case "story.comstory.data.get": return comstoryData(r);
            case "user.permissions": return permissions(r);
            case "file.upload": return fileUpload(r);
            case "video.upload": return videoUpload(r);
            case "video.info.get": return videoInfo(r);
            case "video.preview.get": return videoPreview(r);
            case "community.move": return communityMove(r);
            // communities, tags
            case "communities.get": return communitiesGet(r);
            case "communities.search": return communitiesSearch(r);
            case "communities.recommended.get": return communitiesRecommended(r);
            case "community.get": return communityGet(r);
            case "community.subscribe.set": return communitySubscribe(r);
            case "community.ignore.set": return communityIgnore(r);
            case "tags.popular.get": return tagsList(r, null, 20);
            case "tags.top.get": return tagsList(r, r.str("search"), 100);
            case "tags.autocomplete.get": return tagsAutocomplete(r);
            case "tags.subscribe.set": return tagSubscribe(r);
            case "tags.ignore.set": return tagIgnore(r);
            // users, subscriptions, notes, notifications
            // a signed-out client (user_id -1) gets no user: the app reads the missing user_id as -1 (not signed in)
            case "user.shortdata.get": return r.uid <= 0 ? o() : shortData(user(r.need()));
            case "user.counters": return counters(r);
            case "user.profile.get": return profile(r);
            case "company.feedback.send": return companyFeedback(r);
            case "user.profile.hiding.count": return hidingCount(r);
            case "user.profile.story.hide": return profileStory(r, true, true);
            case "user.profile.story.show": return profileStory(r, true, false);
            case "user.profile.story.pin": return profileStory(r, false, true);
            case "user.profile.story.unpin": return profileStory(r, false, false);
            case "social.network.migrate.get": return socialMigrate(r);
            case "users.autocomplete.get": return usersAutocomplete(r);
            case "subs.list.get": return subsList(r);
            case "user.subscribe.set": return userSubscribe(r);
            case "user.subs.notification.set": return subsNotify(r);
            case "user.note.set": return noteSet(r);
            case "user.notes.get": return notesGet(r);
            case "user.notification.get": return notifications(r);
            case "user.notification.set": return notificationSet(r);
            case "user.notification.settings.get": return notifySettings(user(r.need()));
            case "user.notification.settings.set": return notifySettingsSet(r);
            case "user.fcm.add": return fcm(r, true);
            case "user.fcm.remove": return fcm(r, false);
            case "popup.set": return popupSet(r);
            case "common.settings.get": return commonSettings(r);
            // ignore, reports
            case "ignore.stories.get_list": return ignoreList(r);
            case "ignore.stories.get_rule": return ignoreList(r);
            case "ignore.stories.add": return ruleSet(r, null);
            case "ignore.stories.update": return ruleSet(r, r.num("rule_id", -1));
            case "ignore.stories.remove": return ruleRemove(r);
            case "ignore.comments.get_list": return ignoredComments(r);
            case "ignore.comments.add": return ignoreComments(r, true);
            case "ignore.comments.remove": return ignoreComments(r, false);
            case "ignore.get": return ignoreSearch(r);
            case "report.reasons.get": return reportReasons(r);
            case "report.create": return report(r, "report");
            case "content.report.set": return report(r, "content");
            case "duplicates.report.create": return duplicatesReport(r);
            // account, auth, settings
            case "user.auth": return auth(r);
            case "device.info.set": return deviceInfo(r);
            case "user.logout": return logout(r);
            case "user.register": return register(r);
            case "user.name.check": return nameCheck(r);
            case "user.sms.register": return smsRegister(r);
            case "user.social.auth": return socialAuth(r);
            case "user.social.register": return socialRegister(r);
            case "user.password.recovery": return recovery(r);
            case "settings.get": return settings(user(r.need()));
            case "settings.set": return settingsSet(r);
            case "settings.username.set": return usernameSet(r);
            case "settings.phone.set": return phoneSet(r);
            case "settings.password.set": return passwordSet(r);
            case "settings.email.check": return emailCheck(r);
            case "settings.oauth.set": return oauth(r, true);
            case "settings.oauth.delete": return oauth(r, false);
            case "settings.profile.remove.request": return removeRequest(r);
            case "settings.profile.remove": return remove(r);
            case "settings.profile.restore": return restore(r);
            case "settings.background.remove": return backgroundRemove(r);
            case "sms.confirm": return smsConfirm(r);
            // onboarding, experiments, donations, surveys, misc
            case "interests-list.get": return interests(r, false);
            case "interests-list.set": return interests(r, true);
            case "experiments.active.get": return experimentsActive();
            case "experiments.testing.get": return experimentsTesting();
            case "experiments.testing.set": return experimentsSet(r);
            case "testings.get": return testings();
            case "donations.status.get": return donationsStatus(r);
            case "donations.enable": return donationsEnable(r);
            case "donate.story.request": return donateRequest(r);
            case "survey.get": return surveyGet(r);
            case "survey.vote": return surveyVote(r);
            case "version.changelog.get": return o("changes", s.d.changelog);
            // ads and statistics
            case "advert.blogs.stats":
            case "cpm.read":
            case "click.save":
            case "view.save":
            case "stat.user.behavior.set": return stat(r);
            case "advert_blogs.partners.get": return partners();
            default: throw new Req.Fail(404, "Unknown method " + r.method);
        }
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    private static JsonObject ok() {
        return o("success", true);
    }

    private User me(Req r) {
        return r.uid > 0 ? s.users.get(r.uid) : null;
    }

    private User user(int id) {
        User u = s.users.get(id);
        if (u == null) throw new Req.Fail(11, "User not found");
        return u;
    }

    private Post post(int id) {
        Post p = s.posts.get(id);
        if (p == null) throw new Req.Fail(404, "Story not found");
        return p;
    }

    private Comment comment(int id) {
        Comment c = s.comments.get(id);
        if (c == null) throw new Req.Fail(404, "Comment not found");
        return c;
    }

    private static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    private static String profileUrl(User u) {
        return u == null ? "" : SITE + "/@" + u.name;
    }

    private static String storyUrl(Post p) {
        String slug = p.title.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", "_").replaceAll("^_|_$", "");
        if (slug.length() > 40) slug = slug.substring(0, 40);
        return SITE + "/story/" + (slug.isEmpty() ? "story" : slug) + "_" + p.id;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT).format(new java.util.Date(seconds * 1000));
    }

    private static boolean contains(String text, String q) {
        return q == null || q.isEmpty() || (text != null && text.toLowerCase().contains(q.toLowerCase()));
    }

    private static <X> List<X> page(List<X> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String issueCode(String kind, JsonObject data) {
        String session = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        lastCode = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        data.addProperty("code", lastCode);
        data.addProperty("kind", kind);
        s.pending.put(session, data);
        System.out.println("stub server: confirmation code for " + kind + ": " + lastCode);
        return session;
    }

    private JsonObject confirm(Req r, String sessionKey, String kind) {
        JsonObject pend = s.pending.get(r.str(sessionKey, ""));
        if (pend == null || !kind.equals(pend.get("kind").getAsString())) throw new Req.Fail(1, "Session expired");
        if (!pend.get("code").getAsString().equals(r.str("confirm_code", "").trim())) throw new Req.Fail(1, "Wrong confirmation code");
        s.pending.remove(r.str(sessionKey));
        return pend;
    }

    private void notice(int to, int from, String type, String text) {
        User u = s.users.get(to);
        if (u == null || to == from) return;
        Store.Notice n = new Store.Notice();
        n.date = Store.now();
        n.type = type;
        n.text = text;
        User f = s.users.get(from);
        n.icon = f == null ? "" : f.avatar;
        u.notices.add(0, n);
    }

    /** H5: the ids of a year's best posts (by rating, up to 1000) in random order; "random2020" takes a year 2009-2019. */
    private JsonElement best1000(Req r) {
        String suffix = r.method.substring("best1000-".length());
        if (!suffix.equals("random2020") && !suffix.matches("\\d{4}")) throw new Req.Fail(404, "Unknown method " + r.method);
        int year = suffix.equals("random2020") ? 2009 + random.nextInt(11) : Integer.parseInt(suffix);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        List<Post> posts = new ArrayList<>();
        for (Post p : s.posts.values()) {
            calendar.setTimeInMillis(p.time * 1000);
            if (!p.deleted && calendar.get(Calendar.YEAR) == year) posts.add(p);
        }
        posts.sort(byRating);
        List<Integer> ids = new ArrayList<>();
        for (Post p : posts.subList(0, Math.min(1000, posts.size()))) ids.add(p.id);
        Collections.shuffle(ids, random);
        return el(ids);
    }

    /** F1: a message to a company blog, delivered to it as a notification. */
    private JsonElement companyFeedback(Req r) {
        User me = me(r);
        int to = r.num("client_id", -1);
        if (!s.users.containsKey(to)) throw new Req.Fail(11, "No such company");
        notice(to, me == null ? 0 : me.id, "feedback", "Feedback from " + r.str("name", "") + " (" + r.str("email", "") + ", "
                + r.str("phone", "") + "): " + r.str("message", ""));
        return ok();
    }

    /** display_rate_popup_timeout is sent (the app then offers to rate it) after a few positive actions. */
    private JsonObject rated(User me, JsonObject out) {
        me.actions++;
        if (!me.popupShown && me.actions >= 5) out.addProperty("display_rate_popup_timeout", 3);
        return out;
    }

    // ------------------------------------------------------------------ shapes

    /** Short user data: T2 RawUserShortDataResponse, T1 User. */
    private JsonObject shortData(User u) {
        return o("user_id", u.id, "id", u.id, "user_name", u.name, "name", u.name, "avatar", u.avatar,
                "header_bg_url", u.bg, "rating", userRating(u), "subscribers_count", subscribers(u),
                "is_add_comment_photo_ban", false, "min_rating_to_add_comment_photo", 0,
                "is_active_story_draft", u.draft != null, "remember", "", "user_notification", "", "bg_theme", "",
                "is_confirmed", true, "register_id", null, "profile_url", profileUrl(u), "is_approved", u.approved,
                "email", u.email, "phone", u.phone, "gender", u.gender);
    }

    /** A user in lists: RawSubscriptionUser, RawIgnoredUser, RawUser, RawCommunityUser, AddedUser, UserInfo. */
    private JsonObject mini(User u) {
        return o("id", u.id, "name", u.name, "avatar", u.avatar, "profile", profileUrl(u), "is_approved", u.approved,
                "user_id", u.id, "user_name", u.name, "user_avatar_url", u.avatar, "user_profile_url", profileUrl(u),
                "is_permabanned", false, "ban_reason", "");
    }

    private double userRating(User u) {
        double r = 0;
        for (Post p : s.posts.values()) if (p.author == u.id && !p.deleted) r += Store.rating(p.votes);
        for (Comment c : s.comments.values()) if (c.author == u.id && !c.deleted) r += Store.rating(c.votes) / 2.0;
        return r;
    }

    private int subscribers(User u) {
        int n = 0;
        for (User x : s.users.values()) if (x.subUsers.contains(u.id)) n++;
        return n;
    }

    private int communitySubscribers(Community c) {
        int n = 0;
        for (User x : s.users.values()) if (x.subCommunities.contains(c.id)) n++;
        return n;
    }

    private int communityStories(Community c) {
        int n = 0;
        for (Post p : s.posts.values()) if (p.community == c.id && !p.deleted) n++;
        return n;
    }

    private boolean isModerator(User me, Community c) {
        return me != null && c != null && (c.admin == me.id || c.moderators.contains(me.id));
    }

    private boolean moderatesAny(User me) {
        for (Community c : s.communities.values()) if (isModerator(me, c)) return true;
        return false;
    }

    /** Small community item: AddedCommunity, RawSubscriptionCommunity, RawIgnoredCommunity, RawCommunity. */
    private static JsonObject communityItem(Community c) {
        return o("id", c.id, "name", c.name, "link_name", c.link, "link", c.link, "avatar", c.avatar);
    }

    /** Full community: T1 Community, T2 RawCommunityData. */
    private JsonObject community(Community c, User me) {
        List<JsonObject> mods = new ArrayList<>();
        for (int id : c.moderators) if (s.users.containsKey(id)) mods.add(mini(s.users.get(id)));
        User admin = s.users.get(c.admin);
        Map<Integer, Integer> byAuthor = new HashMap<>();
        for (Post p : s.posts.values()) if (p.community == c.id && !p.deleted) byAuthor.merge(p.author, Store.rating(p.votes), Integer::sum);
        List<Integer> top = new ArrayList<>(byAuthor.keySet());
        top.sort((a, b) -> byAuthor.get(b) - byAuthor.get(a));
        List<JsonObject> popular = new ArrayList<>();
        for (int id : top.subList(0, Math.min(5, top.size()))) if (s.users.containsKey(id)) popular.add(mini(s.users.get(id)));
        return o("id", c.id, "name", c.name, "link_name", c.link, "url", SITE + "/community/" + c.link,
                "avatar_url", c.avatar, "bg_image_url", c.bg, "rules", c.rules, "description", c.description,
                "tags", c.tags, "stories", communityStories(c), "subscribers", communitySubscribers(c),
                "is_ignored", me != null && communityRule(me, c.id) != null,
                "is_subscribed", me != null && me.subCommunities.contains(c.id), "is_nsfw", c.nsfw,
                "is_locked", c.locked, "lock_message", c.lockMessage, "is_in_preview_mode", false,
                "restriction", c.restriction, "community_admin", admin == null ? null : mini(admin),
                "community_moderators", mods, "community_chiefs", admin == null ? new ArrayList<>() : List.of(mini(admin)),
                "popular_authors", popular);
    }

    /** Post blocks: T1 PostItem ({type, data}), T2 RawPostData ({type, data: RawPostDataDetails}). */
    private JsonArray blocks(Post p, Req r) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject b : p.blocks) {
            String id = String.valueOf(p.id * 100L + i++);
            String type = b.has("type") ? b.get("type").getAsString() : "text";
            JsonObject item;
            switch (type) {
                case "image": {
                    String url = str(b, "url");
                    JsonObject data = o("small", str(b, "preview").isEmpty() ? url : str(b, "preview"), "large", url,
                            "img_size", b.has("size") ? b.get("size") : el(List.of(0, 0)), "title", str(b, "title"));
                    item = o("type", "i", "id", id, "data", data);
                    break;
                }
                case "video":
                    item = o("type", "v", "id", id, "data", o("url", str(b, "url"), "thumb", str(b, "thumb"),
                            "duration", num(b, "duration"), "ratio", b.has("ratio") ? b.get("ratio").getAsFloat() : 1.777f,
                            "width", num(b, "width"), "height", num(b, "height"),
                            "img_size", b.has("size") ? b.get("size") : el(List.of(num(b, "width"), num(b, "height")))));
                    break;
                case "video_file": {
                    JsonObject mp4 = o("url", str(b, "url"), "size", num(b, "size"));
                    int w = num(b, "width");
                    int h = num(b, "height");
                    item = o("type", "v", "id", id, "data", o("fid", num(b, "fid"), "url", str(b, "url"),
                            "thumb", str(b, "thumb"), "duration", num(b, "duration"), "width", w, "height", h,
                            "ratio", h > 0 ? (float) w / h : 1.777f, "is_muted", b.has("muted") && b.get("muted").getAsBoolean(),
                            "mp4", mp4, "img_size", List.of(w, h)));
                    break;
                }
                case "poll":
                    item = o("type", "p", "id", id, "data", o("title", str(b, "title"), "options", b.has("options") ? b.get("options") : new JsonArray()));
                    break;
                default: {
                    String html = str(b, "html");
                    item = o("type", "t", "id", id, "data", r.t == Req.T.REST ? o("text", plain(html), "html", html) : el(html));
                }
            }
            out.add(item);
        }
        return out;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A post: the union of T1 Post and T2 RawPost keys. */
    private JsonObject post(Post p, Req r) {
        User me = me(r);
        User au = s.users.get(p.author);
        Community c = s.communities.get(p.community);
        boolean mine = me != null && me.id == p.author;
        int newComments = 0;
        if (me != null) {
            for (Comment x : s.commentsOf(p.id)) if (!x.deleted && x.author != me.id && !me.seenComments.contains(x.id)) newComments++;
        }
        List<String> subTags = new ArrayList<>();
        if (me != null) for (String t : p.tags) if (me.subTags.contains(t)) subTags.add(t);
        String image = "";
        for (JsonObject b : p.blocks) if ("image".equals(str(b, "type")) && image.isEmpty()) image = str(b, "url");
        String text = "";
        for (JsonObject b : p.blocks) if ("text".equals(str(b, "type"))) text += plain(str(b, "html")) + " ";
        boolean longPost = p.blocks.size() > 12;
        boolean hidden = au != null && au.hiddenPosts.contains(p.id);
        boolean pinned = au != null && au.pinnedPosts.contains(p.id);
        JsonObject o = o("story_id", p.id, "parent_story_id", p.parent, "story_digs", Store.rating(p.votes),
                "story_pluses", Store.count(p.votes, 1), "story_minuses", Store.count(p.votes, -1),
                "story_title", p.title, "story_data", blocks(p, r), "story_time", p.time, "story_url", storyUrl(p),
                "tags", p.tags, "comments_count", s.commentCount(p.id), "new_comments_count", newComments,
                "is_visited", me != null && me.visited.containsKey(p.id), "is_deleted", p.deleted, "is_adult", p.adult,
                "is_saved_story", me != null && me.saved.containsKey(p.id), "is_long_post", longPost, "is_longpost", longPost,
                "is_expanded_story", !longPost, "can_vote", me != null && !mine, "can_edit", mine,
                "curr_user_vote", me == null ? 0 : p.votes.getOrDefault(me.id, 0), "is_authors", p.authors,
                "is_author_content", p.authorContent, "is_rating_hidden", false,
                "user_id", p.author, "user_name", au == null ? "" : au.name, "user_profile_url", profileUrl(au),
                "user_avatar_url", au == null ? "" : au.avatar, "user_avatar", au == null ? "" : au.avatar,
                "user_approve", "", "author_description", au == null ? "" : au.about, "user_name_label_codes", new JsonArray(),
                "is_subscribed", me != null && me.subUsers.contains(p.author), "subscribed_tags", subTags,
                "has_user_note", me != null && me.notes.containsKey(p.author),
                "can_donate", au != null && au.donations && !p.donationsDisabled && !mine,
                "can_block_author", me != null && !mine, "is_comm_disabled", false, "show_vote_block", true,
                "is_hidden_in_profile", hidden, "can_hide_in_profile", mine && !hidden, "can_unhide_in_profile", mine && hidden,
                "is_pinned_in_profile", pinned, "can_profile_pin", mine && !pinned, "can_profile_unpin", mine && pinned,
                "is_pinned_story", pinned, "can_move_to_community", moderatesAny(me), "can_move_to_common_feed", isModerator(me, c),
                "is_user_blocked_in_community", false, "is_advert_blog", au != null && au.company,
                "is_hot_comments", false, "is_com_story", p.parent > 0, "has_author_comments", false,
                "og_url", storyUrl(p), "og_title", p.title, "og_image", image, "og_desc", text.trim(), "og_caption", "");
        if (c != null) {
            o.addProperty("community_id", c.id);
            o.addProperty("community_name", c.name);
            o.addProperty("community_link", c.link);
            o.addProperty("community_avatar", c.avatar);
            o.addProperty("community_is_nsfw", c.nsfw);
            o.addProperty("community_rules", c.rules);
            o.addProperty("community_stories_count", communityStories(c));
            o.addProperty("community_subs_count", communitySubscribers(c));
            o.addProperty("community_is_locked", c.locked);
            o.addProperty("community_lock_message", c.lockMessage);
            o.addProperty("community_subscribed", me != null && me.subCommunities.contains(c.id));
            o.addProperty("community_ignored", me != null && communityRule(me, c.id) != null);
        } else {
            o.addProperty("community_id", 0);
        }
        return o;
    }

    /** A comment: the union of T1 Comment and T2 RawComment keys. */
    private JsonObject comment(Comment c, Req r) {
        User me = me(r);
        User au = s.users.get(c.author);
        Post p = s.posts.get(c.post);
        boolean mine = me != null && me.id == c.author;
        List<JsonObject> images = new ArrayList<>();
        for (String url : c.images) {
            JsonObject m = media.get(url);
            images.add(o("small", url, "large", url, "img_size", m != null && m.has("size") ? m.get("size") : el(List.of(0, 0))));
        }
        boolean children = false;
        for (Comment x : s.comments.values()) if (x.parent == c.id) children = true;
        boolean ignored = me != null && me.ignoredCommentAuthors.contains(c.author);
        Community com = p == null ? null : s.communities.get(p.community);
        return o("comment_id", c.id, "parent_id", c.parent, "comment_time", c.time,
                "comment_rating", Store.rating(c.votes), "comment_pluses", Store.count(c.votes, 1),
                "comment_minuses", Store.count(c.votes, -1), "comment_platform", 0,
                "comment_desc", o("text", c.deleted ? "" : c.text, "images", c.deleted ? new ArrayList<>() : images, "videos", new JsonArray()),
                "story_id", c.post, "story_url", p == null ? "" : storyUrl(p), "story_title", p == null ? "" : p.title,
                "can_edit", mine && !c.deleted, "can_vote", me != null && !mine && !c.deleted, "can_replay", me != null && !c.deleted,
                "can_ignore", me != null && !mine, "can_block_author", me != null && !mine, "can_hide", false, "can_reveal", false,
                "curr_user_vote", me == null ? 0 : c.votes.getOrDefault(me.id, 0),
                "user_id", c.author, "user_name", au == null ? "" : au.name, "user_gender", au == null ? 0 : au.gender,
                "user_profile_url", profileUrl(au), "user_avatar_url", au == null ? "" : au.avatar,
                "user_profile_deleted", au != null && au.removed, "user_approve", "",
                "is_ignored_user", ignored, "is_user_ignored", ignored, "is_ignored_by_someone", false, "ignore_code", 0,
                "ignored_by", new JsonArray(), "is_hidden_comment", false, "is_hidden", false,
                "is_unreaded", me != null && !mine && !me.seenComments.contains(c.id),
                "is_comment_saved", me != null && me.savedComments.contains(c.id), "is_deleted", c.deleted,
                "is_user_community_moderator", au != null && isModerator(au, com), "is_curr_user_community_moderator", isModerator(me, com),
                "is_user_brilaro_team", au != null && au.team, "is_curr_user_brilaro_team", me != null && me.team,
                "has_user_note", me != null && me.notes.containsKey(c.author), "is_official", false,
                "is_own_story", p != null && p.author == c.author, "is_comstory", false, "is_story_comment", true,
                "has_children", children, "is_comment_author", mine, "is_current_user_sponsor", false,
                "is_community_trusted_user", false, "is_author_subscriber", p != null && au != null && au.subUsers.contains(p.author));
    }

    /** A user's comment in a list: T1 UserComment, T2 RawUserComment. */
    private JsonObject userComment(Comment c, Req r) {
        Comment parent = s.comments.get(c.parent);
        boolean children = false;
        for (Comment x : s.comments.values()) if (x.parent == c.id) children = true;
        return o("comment", comment(c, r), "parent_data", parent == null ? null : comment(parent, r), "has_children", children);
    }

    private JsonObject userComments(List<Comment> list, Req r, boolean markSeen) {
        User me = me(r);
        boolean unread = false;
        if (me != null) for (Comment c : list) if (c.author != me.id && !me.seenComments.contains(c.id)) unread = true;
        JsonArray data = new JsonArray();
        for (Comment c : page(list, r.num("page", 1), 20)) data.add(userComment(c, r));
        if (markSeen && me != null) for (Comment c : list) me.seenComments.add(c.id);
        return o("total_comments", list.size(), "has_unreaded", unread, "data", data);
    }

    // ------------------------------------------------------------------ feeds

    private int pageSize(User me) {
        return me == null ? 10 : Math.max(1, setting(me, "stories_on_page").getAsInt());
    }

    private Rule communityRule(User me, int communityId) {
        for (Rule rule : me.rules) {
            if (rule.authors.isEmpty() && rule.tags.isEmpty() && rule.keywords.isEmpty() && rule.communities.equals(List.of(communityId))) return rule;
        }
        return null;
    }

    private static boolean matches(Rule rule, Post p) {
        if (rule.validUntil > 0 && rule.validUntil < Store.now()) return false;
        if (rule.authors.isEmpty() && rule.communities.isEmpty() && rule.tags.isEmpty() && rule.keywords.isEmpty()) return false;
        if (!rule.authors.isEmpty() && !rule.authors.contains(p.author)) return false;
        if (!rule.communities.isEmpty() && !rule.communities.contains(p.community)) return false;
        if (!rule.tags.isEmpty()) {
            boolean any = false;
            for (String t : p.tags) for (String x : rule.tags) if (x.equalsIgnoreCase(t)) any = true;
            if (!any) return false;
        }
        if (!rule.keywords.isEmpty()) {
            boolean any = false;
            for (String k : rule.keywords) if (contains(p.title, k)) any = true;
            if (!any) return false;
        }
        return true;
    }

    private boolean ignored(User me, Post p) {
        if (me == null) return false;
        for (Rule rule : me.rules) if (matches(rule, p)) return true;
        return false;
    }

    private static double hot(Post p, int comments) {
        double hours = Math.max(0, Store.now() - p.time) / 3600.0;
        return (Store.rating(p.votes) + 2.0 * comments + 1) / Math.pow(hours + 2, 1.2);
    }

    private final Comparator<Post> byTime = (a, b) -> Long.compare(b.time, a.time);
    private final Comparator<Post> byRating = (a, b) -> Store.rating(b.votes) != Store.rating(a.votes)
            ? Store.rating(b.votes) - Store.rating(a.votes) : Long.compare(b.time, a.time);

    private Comparator<Post> byHot() {
        Map<Integer, Double> score = new HashMap<>();
        for (Post p : s.posts.values()) score.put(p.id, hot(p, s.commentCount(p.id)));
        return (a, b) -> Double.compare(score.get(b.id), score.get(a.id));
    }

    /**
     * Selects, orders and pages posts; drops deleted ones and blocked authors (blocked_author_ids) and, in the
     * general feeds (applyIgnore), posts hidden by the user's ignore rules and settings and visited ones when asked.
     */
    private JsonObject list(Req r, Predicate<Post> filter, Comparator<Post> order, boolean applyIgnore) {
        User me = me(r);
        List<Integer> blocked = r.ints("blocked_author_ids");
        Boolean hideVisited = r.bool("hide_visited_stories");
        if (hideVisited == null) hideVisited = r.bool("hide_visited");
        if (hideVisited == null && me != null) hideVisited = setting(me, "hide_visited_stories").getAsBoolean();
        String search = r.str("search");
        boolean adult = me != null && setting(me, "show_adult_stories").getAsBoolean();
        JsonElement minRating = me == null ? JsonNull.INSTANCE : setting(me, "min_rating_stories");
        List<Post> out = new ArrayList<>();
        int hidden = 0;
        for (Post p : s.posts.values()) {
            if (p.deleted || !filter.test(p) || blocked.contains(p.author)) continue;
            if (search != null && !search.isEmpty() && !contains(p.title, search)) continue;
            if (applyIgnore && (ignored(me, p) || (p.adult && !adult) || (!minRating.isJsonNull() && Store.rating(p.votes) < minRating.getAsInt()))) continue;
            if (applyIgnore && hideVisited != null && hideVisited && me != null && me.visited.containsKey(p.id)) {
                hidden++;
                continue;
            }
            out.add(p);
        }
        if (order != null) out.sort(order);
        List<Integer> first = r.ints("stories_first");
        if (!first.isEmpty()) {
            List<Post> head = new ArrayList<>();
            for (int id : first) if (s.posts.containsKey(id) && !s.posts.get(id).deleted) head.add(s.posts.get(id));
            out.removeAll(head);
            out.addAll(0, head);
        }
        JsonArray data = new JsonArray();
        for (Post p : page(out, r.num("page", 1), pageSize(me))) data.add(post(p, r));
        return o("total_stories", out.size(), "data", data, "hide_visited_stories", hideVisited != null && hideVisited,
                "hidden_stories_count", hidden, "query_time", Store.now());
    }

    private JsonElement feed(Req r) {
        User me = me(r);
        if (me != null) for (int id : r.ints("vn_buff")) visit(me, id);
        String cmd = r.str("cmd", "hot").toLowerCase(Locale.ROOT);
        long now = Store.now();
        switch (cmd) {
            case "hot":
            case "hot_act":
                return list(r, p -> true, byHot(), true);
            case "nbest_24":
                return list(r, p -> p.time >= now - 86400, byRating, true);
            case "nbest_week":
                return list(r, p -> p.time >= now - 7 * 86400, byRating, true);
            case "nbest_month":
                return list(r, p -> p.time >= now - 30 * 86400L, byRating, true);
            case "nbest": {
                long[] range = dateRange(r.str("feed_date_from"), r.str("feed_date_to"));
                JsonObject out = list(r, p -> p.time >= range[0] && p.time < range[1], byRating, true);
                if ("random".equals(r.str("feed_date_from"))) out.addProperty("random_feed_time", new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new java.util.Date(range[0] * 1000)));
                return out;
            }
            case "nbest_alltime":
            case "best":
                return list(r, p -> true, byRating, true);
            case "new":
                return list(r, p -> true, byTime, true);
            case "upcoming":
                return list(r, p -> Store.rating(p.votes) < 10, byTime, true);
            case "subs": {
                User u = user(r.need());
                int min = r.num("subs_rating", Integer.MIN_VALUE);
                if (r.num("page", 1) <= 1) u.subsSeen = now;
                // st: which subscriptions (bits 1 users, 2 tags, 4 communities; 0 = all).
                int st = r.num("st", 0) <= 0 ? 7 : r.num("st", 0);
                return list(r, p -> ((st & 1) != 0 && u.subUsers.contains(p.author) || (st & 4) != 0 && u.subCommunities.contains(p.community)
                        || (st & 2) != 0 && p.tags.stream().anyMatch(u.subTags::contains)) && Store.rating(p.votes) >= min, byTime, true);
            }
            case "visited": {
                User u = user(r.need());
                return list(r, p -> u.visited.containsKey(p.id), (a, b) -> Long.compare(u.visited.get(b.id), u.visited.get(a.id)), false);
            }
            case "saved": {
                User u = user(r.need());
                int cid = r.num("cid", -1);
                List<Integer> order = new ArrayList<>(u.saved.keySet());
                Collections.reverse(order);
                return list(r, p -> u.saved.containsKey(p.id) && (cid <= 0 || u.saved.get(p.id) == cid),
                        Comparator.comparingInt(p -> order.indexOf(p.id)), false);
            }
            case "community": {
                int min = r.num("community_min_rating", Integer.MIN_VALUE);
                Community only = s.communityByLink(r.str("community_name"));
                return list(r, p -> p.community > 0 && (only == null || p.community == only.id) && Store.rating(p.votes) >= min, byTime, true);
            }
            case "interested":
            case "not-interested": {
                User u = user(r.need());
                int sign = cmd.equals("interested") ? 1 : -1;
                return list(r, p -> Integer.signum(p.votes.getOrDefault(u.id, 0)) == sign, byTime, false);
            }
            case "companies":
                return list(r, p -> s.users.containsKey(p.author) && s.users.get(p.author).company, byTime, true);
            default:
                return list(r, p -> true, byTime, true);
        }
    }

    /** feed_date_from/to as dd-MM-yyyy, dd.MM.yyyy, yyyy-MM-dd or seconds; "random" = one random day with posts. */
    private long[] dateRange(String from, String to) {
        if ("random".equals(from)) {
            List<Post> all = new ArrayList<>(s.posts.values());
            long day = all.isEmpty() ? Store.now() : all.get(random.nextInt(all.size())).time;
            day -= day % 86400;
            return new long[]{day, day + 86400};
        }
        long end = parseDate(to, Long.MAX_VALUE);
        return new long[]{parseDate(from, 0), end == Long.MAX_VALUE ? end : end + 86400};
    }

    private static long parseDate(String s, long def) {
        if (s == null || s.isEmpty()) return def;
        if (s.matches("\\d{6,}")) {
            long v = Long.parseLong(s);
            return v > 100000000000L ? v / 1000 : v;
        }
        for (String f : new String[]{"dd-MM-yyyy", "dd.MM.yyyy", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f, Locale.ROOT).parse(s).getTime() / 1000;
            } catch (ParseException ignored) {
                // next format
            }
        }
        return def;
    }

    private JsonElement communitiesFeed(Req r) {
        User u = user(r.need());
        int min = r.num("min_rating", Integer.MIN_VALUE);
        return list(r, p -> u.subCommunities.contains(p.community) && Store.rating(p.votes) >= min, byTime, true);
    }

    private JsonElement communityFeed(Req r) {
        Community c = s.communityByLink(r.str("name"));
        if (c == null) throw new Req.Fail(404, "Community not found");
        String type = r.str("feed_type", "hot").toLowerCase(Locale.ROOT);
        Comparator<Post> order = type.contains("best") ? byRating : type.contains("new") ? byTime : byHot();
        return list(r, p -> p.community == c.id, order, true);
    }

    private JsonElement profileFeed(Req r) {
        User u = s.userByName(r.str("user_name"));
        if (u == null) throw new Req.Fail(11, "User not found");
        User me = me(r);
        boolean own = me != null && me.id == u.id;
        String sort = r.str("sort", "time").toLowerCase(Locale.ROOT);
        Comparator<Post> order = sort.contains("rat") ? byRating : byTime;
        if (r.flag("sort_asc")) order = order.reversed();
        Comparator<Post> pinnedFirst = Comparator.comparing((Post p) -> !u.pinnedPosts.contains(p.id));
        boolean authorsOnly = sort.contains("author");
        return list(r, p -> p.author == u.id && (own || !u.hiddenPosts.contains(p.id)) && (!authorsOnly || p.authors),
                pinnedFirst.thenComparing(order), false);
    }

    private JsonElement search(Req r) {
        String text = r.str("text");
        List<String> tags = r.strs("tags");
        User author = r.has("user") ? s.userByName(r.str("user")) : null;
        Community com = r.has("community") ? s.communityByLink(r.str("community")) : null;
        if ((r.has("user") && author == null) || (r.has("community") && com == null)) return list(r, p -> false, null, false);
        int min = r.num("rating", Integer.MIN_VALUE);
        long from = searchDate(r.lng("date_from", 0), 0);
        long to = searchDate(r.lng("date_to", 0), Long.MAX_VALUE);
        int sort = r.num("sort", 0);
        int type = r.num("type", 0);
        Comparator<Post> order = sort == 2 ? byRating
                : sort == 3 ? Comparator.comparing((Post p) -> -s.commentsOf(p.id).size()).thenComparing(byTime) : byTime;
        return list(r, p -> {
            if (type != 0 && !ofType(p, type, r.uid)) return false;
            String body = p.title;
            for (JsonObject b : p.blocks) body += " " + plain(str(b, "html"));
            if (!contains(body, text)) return false;
            for (String t : tags) {
                boolean exclude = t.startsWith("-");
                String tag = exclude ? t.substring(1).trim() : t.trim();
                boolean has = p.tags.stream().anyMatch(tag::equalsIgnoreCase);
                if (has == exclude) return false;
            }
            return (author == null || p.author == author.id) && (com == null || p.community == com.id)
                    && Store.rating(p.votes) >= min && p.time >= from && p.time <= to;
        }, order, !r.flag("show_ignored_tags"));
    }

    /** Search types, a bit mask: 2 text, 4 pictures, 8 video, 0x10 the caller's own; a post of any one set matches. */
    private static boolean ofType(Post p, int type, int me) {
        boolean text = false, pictures = false, video = false;
        for (JsonObject b : p.blocks) {
            String t = str(b, "type");
            text |= t.equals("text");
            pictures |= t.equals("image");
            video |= t.startsWith("video");
        }
        return (type & 2) != 0 && text || (type & 4) != 0 && pictures || (type & 8) != 0 && video
                || (type & 0x10) != 0 && p.author == me;
    }

    /** Search dates: seconds or milliseconds since the epoch, or a small number = days ago. */
    private static long searchDate(long v, long def) {
        if (v <= 0) return def;
        if (v > 100000000000L) return v / 1000;
        if (v > 100000) return v;
        return Store.now() - v * 86400;
    }

    private JsonElement similar(Req r) {
        Post p = post(r.num("story_id", -1));
        Map<Integer, Long> shared = new HashMap<>();
        for (Post x : s.posts.values()) shared.put(x.id, x.tags.stream().filter(p.tags::contains).count());
        return list(r, x -> x.id != p.id && shared.get(x.id) > 0,
                Comparator.comparing((Post x) -> -shared.get(x.id)).thenComparing(byRating), true);
    }

    private void visit(User me, int postId) {
        Post p = s.posts.get(postId);
        if (p == null) return;
        if (!me.visited.containsKey(postId)) p.views++;
        me.visited.remove(postId);
        me.visited.put(postId, Store.now());
    }

    private JsonElement visitedSet(Req r) {
        User me = me(r);
        for (int id : r.ints("story_ids")) {
            if (me != null) visit(me, id);
            else if (s.posts.containsKey(id)) s.posts.get(id).views++;
        }
        return ok();
    }

    private JsonElement storyGet(Req r) {
        Post p = post(r.num("story_id", -1));
        User me = me(r);
        if (p.deleted && (me == null || me.id != p.author)) throw new Req.Fail(404, "Story deleted");
        if (me != null) visit(me, p.id);
        else p.views++;
        String sort = r.str("sort", "").toLowerCase(Locale.ROOT);
        boolean byRate = sort.contains("rat") || sort.contains("topical") || sort.equals("2");
        List<Comment> all = s.commentsOf(p.id);
        List<Integer> blocked = r.ints("blocked_author_ids");
        all.removeIf(c -> blocked.contains(c.author));
        List<Comment> roots = new ArrayList<>();
        for (Comment c : all) if (c.parent == 0 || !s.comments.containsKey(c.parent)) roots.add(c);
        roots.sort(byRate ? (a, b) -> Store.rating(b.votes) - Store.rating(a.votes) : Comparator.comparingLong(c -> c.time));
        int page = r.num("page", 1);
        List<Comment> shown = page(roots, page, 50);
        JsonArray out = new JsonArray();
        for (Comment root : shown) addThread(root, all, out, r);
        if (me != null) for (Comment c : all) me.seenComments.add(c.id);
        int depth = (me == null ? SETTING_DEFAULTS.get("max_comments_branch_depth") : setting(me, "max_comments_branch_depth")).getAsInt();
        return o("story", post(p, r), "comments", out, "has_next_page_comments", roots.size() > Math.max(page, 1) * 50,
                "max_comments_branch_depth", depth, "hide_large_comments_branches", false,
                "comments_sort_by", byRate ? "rating" : "time", "query_time", Store.now());
    }

    private void addThread(Comment c, List<Comment> all, JsonArray out, Req r) {
        out.add(comment(c, r));
        for (Comment x : all) if (x.parent == c.id) addThread(x, all, out, r);
    }

    private JsonElement share(Req r) {
        post(r.num("story_id", -1)).shares++;
        return ok();
    }

    JsonElement stat(int id) {
        Post p = s.posts.get(id);
        if (p == null) return o("result", false, "message", "Story not found", "message_code", 404, "messageCode", 404, "data", null);
        return o("result", true, "message", "", "message_code", 0, "messageCode", 0, "data", o("v", p.views, "e", new JsonObject()));
    }

    private JsonElement vote(Req r) {
        User me = user(r.need());
        int v = Integer.signum(r.num("vote", 0));
        int item = r.num("item_id", -1);
        Map<Integer, Integer> votes;
        int author;
        if (r.str("type", "").toLowerCase(Locale.ROOT).startsWith("comment")) {
            Comment c = comment(item);
            votes = c.votes;
            author = c.author;
        } else {
            Post p = post(item);
            votes = p.votes;
            author = p.author;
        }
        if (author == me.id) throw new Req.Fail(1, "You cannot vote for yourself");
        if (v == 0) votes.remove(me.id);
        else votes.put(me.id, v);
        JsonObject out = ok();
        return v > 0 ? rated(me, out) : out;
    }

    private Map<Integer, Integer> poll(Req r) {
        Post p = post(r.num("story_id", -1));
        String block = r.str("block_id", "");
        return p.polls.computeIfAbsent(block, k -> new HashMap<>());
    }

    private JsonArray pollCounts(Req r, Map<Integer, Integer> votes) {
        Post p = post(r.num("story_id", -1));
        int options = 0;
        long blockId = r.lng("block_id", -1);
        for (int i = 0; i < p.blocks.size(); i++) {
            if (p.id * 100L + i == blockId && p.blocks.get(i).has("options")) options = p.blocks.get(i).getAsJsonArray("options").size();
        }
        for (int v : votes.values()) options = Math.max(options, v + 1);
        JsonArray out = new JsonArray();
        for (int i = 0; i < options; i++) {
            int n = 0;
            for (int v : votes.values()) if (v == i) n++;
            out.add(o("option_id", i, "count", n, "rate", votes.isEmpty() ? 0.0 : 100.0 * n / votes.size()));
        }
        return out;
    }

    private JsonElement pollStatus(Req r) {
        Map<Integer, Integer> votes = poll(r);
        return o("results", pollCounts(r, votes), "vote", r.uid > 0 ? votes.get(r.uid) : null, "count_voters", votes.size());
    }

    private JsonElement pollResults(Req r) {
        return pollCounts(r, poll(r));
    }

    private JsonElement pollVote(Req r) {
        int uid = r.need();
        Map<Integer, Integer> votes = poll(r);
        votes.put(uid, r.num("option", 0));
        return o("results", pollCounts(r, votes), "vote", votes.get(uid));
    }

    private JsonElement fullLink(Req r) {
        String url = s.d.links.get(r.str("code", ""));
        if (url == null) throw new Req.Fail(404, "Link not found");
        return o("target_url", url);
    }

    /** H2: the app names the FAQ page by its bundled file's resource value (e.g. "res/raw/faq.html"): its base name is the id. */
    private JsonElement page(Req r) {
        String id = r.str("page_id", "").replaceAll("^.*/|\\.[a-z]+$", "");
        for (Store.Page p : s.d.pages) if (p.id.equals(id)) return o("html", p.html);
        throw new Req.Fail(404, "Page not found");
    }

    // ------------------------------------------------------------------ saved

    private JsonElement savePost(Req r) {
        User me = user(r.need());
        int id = post(r.num("story_id", -1)).id;
        boolean add = r.isAdd("action");
        if (add) {
            int cat = r.num("cat_id", -1);
            boolean known = false;
            for (Category c : s.categories(me)) if (c.id == cat) known = true;
            me.saved.put(id, known ? cat : s.categories(me).get(0).id);
        } else {
            me.saved.remove(id);
        }
        JsonObject out = o("action", add ? "add" : "remove", "story_id", id, "success", true);
        return add ? rated(me, out) : out;
    }

    private JsonObject categories(User me) {
        if (me == null) throw new Req.Fail(401, "Authorization required");
        JsonArray list = new JsonArray();
        for (Category c : s.categories(me)) {
            int n = 0;
            for (int cat : me.saved.values()) if (cat == c.id) n++;
            list.add(o("id", c.id, "name", c.name, "count", n));
        }
        return o("categories", list, "hide_save_stories_menu", me.hideSaveMenu);
    }

    private JsonElement setCategories(Req r) {
        User me = user(r.need());
        List<Category> cats = s.categories(me);
        for (JsonElement e : r.arr("categories_new")) {
            String name = e.isJsonObject() ? str(e.getAsJsonObject(), "name") : e.getAsString();
            if (!name.trim().isEmpty()) cats.add(new Category(s.newId(), name.trim()));
        }
        for (JsonElement e : r.arr("categories_edit")) {
            if (!e.isJsonObject()) continue;
            Integer id = Req.idOf(e);
            for (Category c : cats) if (id != null && c.id == id) c.name = str(e.getAsJsonObject(), "name");
        }
        for (JsonElement e : r.arr("categories_delete")) {
            Integer id = Req.idOf(e);
            String moveTo = e.isJsonObject() ? str(e.getAsJsonObject(), "move_name") : "";
            cats.removeIf(c -> id != null && c.id == id && cats.size() > 1);
            Category target = cats.get(0);
            for (Category c : cats) if (c.name.equals(moveTo)) target = c;
            for (Map.Entry<Integer, Integer> en : me.saved.entrySet()) if (id != null && en.getValue().equals(id)) en.setValue(target.id);
        }
        List<Category> ordered = new ArrayList<>();
        for (JsonElement e : r.arr("categories_order")) {
            Integer id = Req.idOf(e);
            String name = e.isJsonObject() ? str(e.getAsJsonObject(), "name") : "";
            for (Category c : cats) if (!ordered.contains(c) && ((id != null && c.id == id) || c.name.equals(name))) ordered.add(c);
        }
        if (!ordered.isEmpty()) {
            for (Category c : cats) if (!ordered.contains(c)) ordered.add(c);
            cats.clear();
            cats.addAll(ordered);
        }
        Boolean hide = r.bool("hide_save_stories_menu");
        if (hide != null) me.hideSaveMenu = hide;
        return categories(me);
    }

    private JsonElement savedComments(Req r) {
        User me = user(r.need());
        List<Comment> list = new ArrayList<>();
        for (int id : me.savedComments) {
            Comment c = s.comments.get(id);
            if (c != null && contains(c.text, r.str("search"))) list.add(0, c);
        }
        return userComments(list, r, false);
    }

    private JsonElement saveComment(Req r) {
        User me = user(r.need());
        int id = comment(r.num("comment_id", -1)).id;
        boolean add = r.isAdd("action");
        if (add) me.savedComments.add(id);
        else me.savedComments.remove(id);
        JsonObject out = o("action", add ? "add" : "remove", "comment_id", id, "success", true);
        return add ? rated(me, out) : out;
    }

    // ------------------------------------------------------------------ comments

    private JsonElement children(Req r) {
        Comment root = comment(r.num("comment_id", -1));
        List<Comment> all = s.commentsOf(root.post);
        JsonArray out = new JsonArray();
        for (Comment x : all) if (x.parent == root.id) addThread(x, all, out, r);
        return o("comments", out);
    }

    private List<String> imageUrls(Req r) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : r.arr("images")) {
            String v = e.isJsonObject() ? str(e.getAsJsonObject(), "url") : e.getAsString();
            JsonObject m = media.get(v);
            if (m != null) out.add(str(m, "url"));
            else if (v.startsWith("http")) out.add(v);
        }
        return out;
    }

    private JsonElement commentCreate(Req r) {
        User me = user(r.need());
        Post p = post(r.num("story_id", -1));
        if (p.deleted) throw new Req.Fail(1, "The story is deleted");
        String text = r.str("desc", "");
        Comment c = new Comment();
        c.id = s.newId();
        c.post = p.id;
        c.parent = Math.max(0, r.num("parent_id", 0));
        if (c.parent > 0 && comment(c.parent).post != p.id) throw new Req.Fail(1, "Wrong parent comment");
        c.author = me.id;
        c.text = text;
        c.images = imageUrls(r);
        if (plain(c.text).isEmpty() && c.images.isEmpty()) throw new Req.Fail(1, "The comment is empty");
        c.time = Store.now();
        s.comments.put(c.id, c);
        me.seenComments.add(c.id);
        me.commentDrafts.remove(p.id);
        notice(p.author, me.id, "comment", me.name + " commented on your story \"" + p.title + "\"");
        if (c.parent > 0 && s.comments.get(c.parent).author != p.author) {
            notice(s.comments.get(c.parent).author, me.id, "reply", me.name + " replied to your comment");
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@([\\p{L}\\p{N}_.-]+)").matcher(plain(text));
        while (m.find()) {
            User called = s.userByName(m.group(1));
            if (called != null) notice(called.id, me.id, "mention", me.name + " mentioned you in a comment");
        }
        return o("comment", comment(c, r));
    }

    private JsonElement commentEdit(Req r) {
        User me = user(r.need());
        Comment c = comment(r.num("comment_id", -1));
        if (c.author != me.id || c.deleted) throw new Req.Fail(1, "You cannot edit this comment");
        c.text = r.str("desc", c.text);
        if (r.p.has("images")) c.images = imageUrls(r);
        return o("comment", comment(c, r));
    }

    private JsonElement commentDelete(Req r) {
        User me = user(r.need());
        Comment c = comment(r.num("comment_id", -1));
        Post p = s.posts.get(c.post);
        if (c.author != me.id && (p == null || !isModerator(me, s.communities.get(p.community)))) throw new Req.Fail(1, "You cannot delete this comment");
        c.deleted = true;
        return ok();
    }

    private JsonElement commentDraftGet(Req r) {
        User me = user(r.need());
        JsonArray out = new JsonArray();
        JsonObject d = me.commentDrafts.get(r.num("story_id", -1));
        if (d != null) out.add(d);
        return out;
    }

    private JsonElement commentDraftSave(Req r) {
        User me = user(r.need());
        JsonArray images = new JsonArray();
        for (JsonElement e : r.arr("images")) {
            if (e.isJsonObject()) images.add(e);
            else images.add(o("url", e.getAsString(), "uploadedFileName", e.getAsString(), "type", "image"));
        }
        me.commentDrafts.put(r.num("story_id", -1), o("desc", r.str("desc", ""), "plain_text", r.flag("plain_text"),
                "images", images, "parent_id", r.num("parent_id", 0)));
        return ok();
    }

    private JsonElement offensive(Req r) {
        String text = r.str("text", "").toLowerCase();
        boolean aggressive = false;
        for (String w : s.d.offensiveWords) if (!w.isEmpty() && text.contains(w.toLowerCase())) aggressive = true;
        return o("is_aggressive", aggressive);
    }

    private JsonElement mentionsCheck(Req r) {
        String text = plain(r.str("text", "")).toLowerCase();
        JsonArray clients = new JsonArray();
        for (User u : s.users.values()) {
            if (u.company && text.contains("@" + u.name.toLowerCase())) clients.add(o("id", u.id, "name", u.name, "user_id", u.id));
        }
        return o("clients", clients);
    }

    private JsonElement myComments(Req r) {
        User me = user(r.need());
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments.values()) if (c.author == me.id && !c.deleted && contains(c.text, r.str("search"))) list.add(c);
        String sort = r.str("sort", "").toLowerCase(Locale.ROOT);
        if (sort.contains("rat") || sort.equals("2")) list.sort((a, b) -> Store.rating(b.votes) - Store.rating(a.votes));
        else list.sort((a, b) -> Long.compare(b.time, a.time));
        return userComments(list, r, false);
    }

    /** Answers to me: type = FreshCommentType ordinal (0 all, 1 on my posts, 2 replies to my comments, 3 mentions). */
    private JsonElement freshComments(Req r) {
        User me = user(r.need());
        int type = r.num("type", 0);
        User author = r.has("author") ? s.userByName(r.str("author")) : null;
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments.values()) {
            if (c.deleted || c.author == me.id || !contains(c.text, r.str("search"))) continue;
            if (r.has("author") && (author == null || c.author != author.id)) continue;
            Post p = s.posts.get(c.post);
            Comment parent = s.comments.get(c.parent);
            boolean onPost = p != null && p.author == me.id && c.parent == 0;
            boolean reply = parent != null && parent.author == me.id;
            boolean mention = plain(c.text).toLowerCase().contains("@" + me.name.toLowerCase());
            if ((type == 1 && onPost) || (type == 2 && reply) || (type == 3 && mention) || (type == 0 && (onPost || reply || mention))) list.add(c);
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return userComments(list, r, true);
    }

    private JsonElement topComments(Req r) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments.values()) if (!c.deleted) list.add(c);
        list.sort((a, b) -> Store.rating(b.votes) - Store.rating(a.votes));
        JsonArray out = new JsonArray();
        for (Comment c : list.subList(0, Math.min(50, list.size()))) out.add(comment(c, r));
        return o("comments", out);
    }

    // ------------------------------------------------------------------ writing posts, media

    /** Incoming editor blocks (T1 PostBlockItem JSON, T2 PostBlockRequest) -> stored neutral blocks. */
    private List<JsonObject> blocksFrom(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.arr("blocks")) {
            if (!e.isJsonObject()) continue;
            JsonObject b = e.getAsJsonObject();
            String type = str(b, "type").toLowerCase(Locale.ROOT);
            String url = str(b, "url");
            JsonObject m = media.get(url);
            switch (type) {
                case "image":
                    out.add(o("type", "image", "url", url, "preview", str(b, "url_preview"),
                            "size", m != null && m.has("size") ? m.get("size") : el(List.of(0, 0)),
                            "animated", b.has("is_animated_image") ? b.get("is_animated_image") : b.get("is_animated_images")));
                    break;
                case "video":
                    out.add(o("type", "video", "url", url, "thumb", str(b, "url_preview"), "duration", num(b, "duration"), "ratio", 1.777f));
                    break;
                case "video_file": {
                    int fid = num(b, "fid");
                    JsonObject v = media.get("fid:" + fid);
                    JsonObject nb = v == null ? o("type", "video_file", "fid", fid) : v.deepCopy();
                    nb.addProperty("type", "video_file");
                    nb.addProperty("muted", b.has("is_muted") && b.get("is_muted").getAsBoolean());
                    out.add(nb);
                    break;
                }
                default:
                    out.add(o("type", "text", "html", b.has("body") ? str(b, "body") : str(b, "html")));
            }
        }
        return out;
    }

    /** Editor blocks out (story.load / drafts): T1 PostBlockItem, T2 RawPostBlock. */
    private JsonArray editorBlocks(List<JsonObject> blocks, int postId) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject b : blocks) {
            String id = String.valueOf(postId * 100L + i++);
            switch (str(b, "type")) {
                case "image":
                    out.add(o("id", id, "type", "image", "url", str(b, "url"), "url_preview", str(b, "preview").isEmpty() ? str(b, "url") : str(b, "preview"),
                            "is_animated_image", b.has("animated") && !b.get("animated").isJsonNull() && b.get("animated").getAsBoolean(),
                            "is_animated_images", b.has("animated") && !b.get("animated").isJsonNull() && b.get("animated").getAsBoolean(),
                            "size", b.get("size")));
                    break;
                case "video":
                    out.add(o("id", id, "type", "video", "url", str(b, "url"), "url_preview", str(b, "thumb"), "duration", num(b, "duration"),
                            "ratio", 1.777f));
                    break;
                case "video_file":
                    out.add(o("id", id, "type", "video_file", "fid", num(b, "fid"), "is_muted", b.has("muted") && b.get("muted").getAsBoolean(),
                            "url", str(b, "url"), "url_preview", str(b, "thumb"),
                            "info", o("fid", num(b, "fid"), "thumb", str(b, "thumb"), "duration", num(b, "duration"), "url", str(b, "url"),
                                    "width", num(b, "width"), "height", num(b, "height"), "mp4", o("url", str(b, "url"), "size", num(b, "size")))));
                    break;
                case "poll":
                    break;
                default:
                    out.add(o("id", id, "type", "text", "body", str(b, "html")));
            }
        }
        return out;
    }

    /** Editor data: T1 DraftData, T2 RawPostEditData. */
    private JsonObject editData(String title, List<String> tags, long time, boolean adult, boolean authors, boolean authorContent,
                                boolean donationsDisabled, int community, int parent, JsonArray blocks, User me) {
        Community c = s.communities.get(community);
        return o("title", title, "tags", String.join(",", tags), "time", time, "is_adult", adult, "is_authors", authors,
                "is_author_content", authorContent, "is_donations_disabled", donationsDisabled, "is_community", c != null,
                "community", community, "community_data", c == null ? null : community(c, me), "parent_story_id", parent,
                "blocks", blocks);
    }

    private JsonElement draftGet(Req r) {
        User me = user(r.need());
        if (me.draft == null) return editData("", new ArrayList<>(), 0, false, false, false, false, 0, 0, new JsonArray(), me);
        return me.draft;
    }

    private Post postFrom(Req r, User me) {
        Post p = new Post();
        p.author = me.id;
        p.title = r.str("title", "").trim();
        p.tags = new ArrayList<>();
        for (String t : r.strs("tags")) if (!t.trim().isEmpty() && !p.tags.contains(t.trim())) p.tags.add(t.trim());
        p.adult = r.flag("is_adult");
        p.authors = r.flag("is_authors");
        p.authorContent = r.flag("is_author_content");
        p.donationsDisabled = r.flag("is_donations_disabled");
        int com = r.num("community", 0);
        p.community = s.communities.containsKey(com) ? com : 0;
        p.parent = Math.max(0, r.num("parent_story_id", 0));
        p.blocks = blocksFrom(r);
        p.time = Store.now();
        return p;
    }

    private JsonElement draftSet(Req r) {
        User me = user(r.need());
        Post p = postFrom(r, me);
        me.draft = editData(p.title, p.tags, p.time, p.adult, p.authors, p.authorContent, p.donationsDisabled, p.community,
                p.parent, editorBlocks(p.blocks, 0), me);
        return ok();
    }

    private JsonElement storyLoad(Req r) {
        User me = user(r.need());
        Post p = post(r.num("story_id", -1));
        if (p.author != me.id) throw new Req.Fail(1, "You cannot edit this story");
        return editData(p.title, p.tags, p.time, p.adult, p.authors, p.authorContent, p.donationsDisabled, p.community,
                p.parent, editorBlocks(p.blocks, p.id), me);
    }

    private JsonElement storyPreview(Req r) {
        Post p = postFrom(r, user(r.need()));
        p.id = 0;
        return o("story", post(p, r));
    }

    private JsonElement storyCreate(Req r) {
        User me = user(r.need());
        Post p = postFrom(r, me);
        if (p.title.length() < 3) throw new Req.Fail(1, "The title is too short");
        if (p.blocks.isEmpty()) throw new Req.Fail(1, "The story is empty");
        int editId = r.num("story_id", -1);
        if (editId > 0 && s.posts.containsKey(editId)) {
            Post old = s.posts.get(editId);
            if (old.author != me.id) throw new Req.Fail(1, "You cannot edit this story");
            p.id = old.id;
            p.time = old.time;
            p.votes = old.votes;
            p.views = old.views;
            p.polls = old.polls;
        } else {
            p.id = s.newId();
            me.draft = null;
            for (User u : s.users.values()) {
                if (u.subUsers.contains(me.id)) notice(u.id, me.id, "story", me.name + " published a new story \"" + p.title + "\"");
            }
        }
        s.posts.put(p.id, p);
        return o("story_id", p.id, "story", post(p, r));
    }

    private JsonElement duplicates(Req r) {
        String type = r.str("type", "text").toLowerCase(Locale.ROOT);
        int self = r.num("story_id", -1);
        String body = plain(r.str("body", "")).toLowerCase();
        String url = r.str("url", "");
        int fid = r.num("fid", -1);
        JsonArray out = new JsonArray();
        for (Post p : s.posts.values()) {
            if (p.id == self || p.deleted) continue;
            for (JsonObject b : p.blocks) {
                String bt = str(b, "type");
                String text = plain(str(b, "html")).toLowerCase();
                boolean hit = type.equals("text") ? bt.equals("text") && Math.min(body.length(), text.length()) >= 20 && (text.contains(body) || body.contains(text))
                        : type.equals("video_file") ? bt.equals("video_file") && num(b, "fid") == fid
                        : !url.isEmpty() && url.equals(str(b, "url"));
                if (!hit) continue;
                String kind = bt.equals("text") ? "text" : bt.equals("image") ? "image" : "video";
                out.add(o("type", kind, "story_id", p.id, "story_url", storyUrl(p), "story_title", p.title, "story_time", p.time,
                        "relevance", 100, "text", plain(str(b, "html")), "text_before", "", "text_after", "", "img_type", 0,
                        "image_url", str(b, "url"), "preview_url", str(b, "preview"), "video_emb_url", bt.equals("video") ? str(b, "url") : "",
                        "video_id", "", "video_host", "", "video_ratio", 1.777f, "width", num(b, "width"), "height", num(b, "height"), "is_adult", p.adult));
                break;
            }
        }
        return out;
    }

    /** Draft for a story written as an answer to the story at url (DraftData). */
    private JsonElement comstoryData(Req r) {
        User me = user(r.need());
        String url = r.str("url", "");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\D*$").matcher(url);
        Post parent = m.find() ? s.posts.get(Integer.parseInt(m.group(1))) : null;
        if (parent == null) throw new Req.Fail(404, "Story not found");
        return editData("", parent.tags, 0, parent.adult, false, false, false, parent.community, parent.id, new JsonArray(), me);
    }

    private JsonElement permissions(Req r) {
        User me = me(r);
        boolean can = me != null && !me.removed;
        return o("story_min_title", 3, "story_max_title", 150, "story_max_text", 30000, "story_max_bold_percent", 50,
                "story_max_blocks_count", 50, "story_max_media_blocks", 30, "story_max_user_calls", 10,
                "user_can_post_video", can, "user_can_add_new_story", can,
                "user_add_new_story_error", can ? "" : "Sign in to write stories");
    }

    private JsonElement fileUpload(Req r) {
        User me = user(r.need());
        String url = r.fileUrl;
        Req.Upload up = null;
        for (Req.Upload u : r.uploads) up = u;
        if (url == null || up == null) throw new Req.Fail(1, "No file");
        String name = url.substring(url.indexOf("/files/") + 7).split("/")[0];
        int w = 0;
        int h = 0;
        try {
            java.awt.image.BufferedImage img = ImageIO.read(new ByteArrayInputStream(up.bytes));
            if (img != null) {
                w = img.getWidth();
                h = img.getHeight();
            }
        } catch (java.io.IOException | RuntimeException ignored) {
            // not an image ImageIO reads: size stays 0x0
        }
        boolean animated = up.contentType.contains("gif") || up.fileName.toLowerCase().endsWith(".gif");
        JsonObject m = o("url", url, "name", name, "size", List.of(w, h));
        media.put(url, m);
        media.put(name, m);
        String type = r.str("type", "").toLowerCase(Locale.ROOT);
        if (type.contains("avatar")) me.avatar = url;
        if (type.contains("background")) me.bg = url;
        JsonObject file = o("file_url", url, "file_name", name, "file_size", up.bytes.length, "image_size", List.of(w, h), "is_animated_image", animated);
        return o("small", file, "large", file, "preview_url", url, "tmp_file_name", name, "tmp_file_url", url,
                "file_url", url, "file_name", name, "url", url);
    }

    private JsonElement videoUpload(Req r) {
        r.need();
        String url = r.fileUrl;
        Req.Upload up = null;
        for (Req.Upload u : r.uploads) up = u;
        if (url == null || up == null) throw new Req.Fail(1, "No file");
        int fid = s.newId();
        JsonObject v = o("fid", fid, "url", url, "thumb", "", "duration", 0, "width", 0, "height", 0, "size", up.bytes.length);
        media.put("fid:" + fid, v);
        media.put(url, v);
        JsonObject mp4 = o("url", url, "size", up.bytes.length);
        return o("fid", fid, "url", url, "thumb", "", "duration", 0, "width", 0, "height", 0, "is_muted", false,
                "mp4", mp4, "webm", null, "ratio", 1.777f);
    }

    /** Video link info: host, id and thumbnail worked out from the link. */
    private static JsonObject linkInfo(String url) {
        String host = "";
        String id = "";
        java.util.regex.Matcher yt = java.util.regex.Pattern.compile("(?:youtube\\.com/(?:watch\\?v=|shorts/|embed/)|youtu\\.be/)([\\w-]{6,})").matcher(url);
        if (yt.find()) {
            host = "youtube";
            id = yt.group(1);
        } else {
            try {
                host = new java.net.URI(url).getHost();
            } catch (java.net.URISyntaxException | NullPointerException ignored) {
                host = "";
            }
            if (host == null) host = "";
            host = host.replaceFirst("^www\\.", "");
            id = url.replaceAll(".*/", "");
        }
        String thumb = host.equals("youtube") ? "https://img.youtube.com/vi/" + id + "/0.jpg" : "";
        String embed = host.equals("youtube") ? "https://www.youtube.com/embed/" + id : url;
        return o("id", id, "url", url, "host", host, "type", host.isEmpty() ? "other" : host.contains("vk") ? "vk" : host,
                "ratio", 1.777f, "duration", 0, "thumb", thumb, "is_nsfw", false, "embed_url", embed);
    }

    private JsonElement videoInfo(Req r) {
        String url = r.str("url", "");
        if (!url.startsWith("http")) throw new Req.Fail(1, "Wrong video link");
        return linkInfo(url);
    }

    private JsonElement videoPreview(Req r) {
        return videoInfo(r);
    }

    private JsonElement communityMove(Req r) {
        User me = user(r.need());
        Post p = post(r.num("story_id", -1));
        int to = r.num("community_id", 0);
        Community target = s.communities.get(to);
        if (to != 0 && target == null) throw new Req.Fail(404, "Community not found");
        if (!(to == 0 ? isModerator(me, s.communities.get(p.community)) : isModerator(me, target))) throw new Req.Fail(1, "Not allowed");
        p.community = to;
        notice(p.author, me.id, "moderator", "Your story \"" + p.title + "\" was moved" + (target == null ? " to the common feed" : " to " + target.name));
        return ok();
    }

    // ------------------------------------------------------------------ communities, tags

    private JsonElement communitiesGet(Req r) {
        User me = me(r);
        String type = r.str("type", "all").toLowerCase(Locale.ROOT);
        String sort = r.str("sort", "act").toLowerCase(Locale.ROOT);
        String tag = r.str("tag");
        List<Community> list = new ArrayList<>();
        for (Community c : s.communities.values()) {
            if (type.equals("admoder") && !isModerator(me, c)) continue;
            if (type.equals("mine") && (me == null || !me.subCommunities.contains(c.id))) continue;
            if ("nsfw".equals(r.str("filter_type")) && !c.nsfw) continue;
            if (!contains(c.name, r.str("text")) && !contains(c.link, r.str("text"))) continue;
            if (tag != null && !tag.isEmpty() && c.tags.stream().noneMatch(tag::equalsIgnoreCase)) continue;
            list.add(c);
        }
        if (sort.equals("time")) list.sort((a, b) -> b.id - a.id);
        else if (sort.equals("subs")) list.sort((a, b) -> communitySubscribers(b) - communitySubscribers(a));
        else list.sort((a, b) -> communityStories(b) - communityStories(a));
        int page = r.num("page", 1);
        List<Community> shown = type.equals("admoder") ? list : page(list, page, 20);
        JsonArray out = new JsonArray();
        for (Community c : shown) out.add(community(c, me));
        return o("total", list.size(), "eof", type.equals("admoder") || Math.max(page, 1) * 20 >= list.size(), "list", out);
    }

    private JsonElement communitiesSearch(Req r) {
        User me = me(r);
        JsonArray out = new JsonArray();
        for (Community c : s.communities.values()) {
            if (contains(c.name, r.str("text")) || contains(c.link, r.str("text"))) {
                if (r.flag("is_for_story_creation") && c.locked && !isModerator(me, c)) continue;
                out.add(community(c, me));
            }
        }
        return out;
    }

    private JsonElement communitiesRecommended(Req r) {
        User me = me(r);
        List<String> tags = r.strs("tags");
        JsonArray out = new JsonArray();
        for (Community c : s.communities.values()) {
            if (r.flag("show_only_nsfw") && !c.nsfw) continue;
            if (!tags.isEmpty() && c.tags.stream().noneMatch(t -> tags.stream().anyMatch(t::equalsIgnoreCase))) continue;
            out.add(community(c, me));
        }
        return out;
    }

    private Community communityNamed(Req r) {
        Community c = s.communityByLink(r.str("name"));
        if (c == null) throw new Req.Fail(404, "Community not found");
        return c;
    }

    private JsonElement communityGet(Req r) {
        return community(communityNamed(r), me(r));
    }

    private JsonElement communitySubscribe(Req r) {
        User me = user(r.need());
        Community c = communityNamed(r);
        boolean add = r.isAdd("action");
        if (add) me.subCommunities.add(c.id);
        else me.subCommunities.remove(c.id);
        return o("action", add ? "add" : "remove", "success", true);
    }

    private JsonElement communityIgnore(Req r) {
        User me = user(r.need());
        Community c = communityNamed(r);
        boolean add = r.isAdd("action");
        Rule old = communityRule(me, c.id);
        if (add && old == null) {
            Rule rule = new Rule();
            rule.id = s.newId();
            rule.communities.add(c.id);
            me.rules.add(rule);
            me.subCommunities.remove(c.id);
        } else if (!add && old != null) {
            me.rules.remove(old);
        }
        return o("action", add ? "add" : "remove", "success", true);
    }

    private Map<String, Integer> tagCounts() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Post p : s.posts.values()) if (!p.deleted) for (String t : p.tags) counts.merge(t, 1, Integer::sum);
        return counts;
    }

    private JsonElement tagsList(Req r, String search, int max) {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(tagCounts().entrySet());
        list.removeIf(e -> search != null && !e.getKey().toLowerCase().startsWith(search.toLowerCase()));
        list.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : list.subList(0, Math.min(max, list.size()))) out.add(o("tag", e.getKey(), "count", e.getValue()));
        return o("tags", out);
    }

    private JsonElement tagsAutocomplete(Req r) {
        String value = r.str("value", "");
        JsonObject out = (JsonObject) tagsList(r, value, 20);
        out.addProperty("input", value);
        return out;
    }

    private JsonElement tagSubscribe(Req r) {
        User me = user(r.need());
        String tag = r.str("tag", "").trim();
        if (tag.isEmpty()) throw new Req.Fail(1, "No tag");
        boolean add = r.isAdd("action");
        if (add) me.subTags.add(tag);
        else me.subTags.remove(tag);
        return o("action", add ? "add" : "remove", "tag", tag, "success", true);
    }

    private JsonElement tagIgnore(Req r) {
        User me = user(r.need());
        String tag = r.str("tag", "").trim();
        boolean add = r.isAdd("action");
        me.rules.removeIf(rule -> rule.authors.isEmpty() && rule.communities.isEmpty() && rule.keywords.isEmpty() && rule.tags.equals(List.of(tag)));
        if (add) {
            Rule rule = new Rule();
            rule.id = s.newId();
            rule.tags.add(tag);
            me.rules.add(rule);
        }
        return o("action", add ? "add" : "remove", "tag", tag, "success", true);
    }

    // ------------------------------------------------------------------ users

    private JsonElement counters(Req r) {
        if (r.uid <= 0) return o("new_messages_count", 0, "new_subs_count", 0, "notification_count", 0, "discussed_stories", new JsonArray());
        User me = user(r.need());
        int notices = 0;
        for (Store.Notice n : me.notices) if (n.isNew) notices++;
        int messages = 0;
        JsonArray discussed = new JsonArray();
        Map<Integer, Integer> perPost = new LinkedHashMap<>();
        for (Comment c : s.comments.values()) {
            if (c.deleted || c.author == me.id || me.seenComments.contains(c.id)) continue;
            Post p = s.posts.get(c.post);
            Comment parent = s.comments.get(c.parent);
            if ((p != null && p.author == me.id) || (parent != null && parent.author == me.id)) messages++;
            if (p != null && (p.author == me.id || me.saved.containsKey(p.id))) perPost.merge(p.id, 1, Integer::sum);
        }
        for (Map.Entry<Integer, Integer> e : perPost.entrySet()) {
            Post p = s.posts.get(e.getKey());
            discussed.add(o("story_id", p.id, "story_title", p.title, "story_url", storyUrl(p), "new_comments_count", e.getValue()));
        }
        int subs = 0;
        for (Post p : s.posts.values()) {
            if (!p.deleted && p.time > me.subsSeen && p.author != me.id && (me.subUsers.contains(p.author)
                    || me.subCommunities.contains(p.community) || p.tags.stream().anyMatch(me.subTags::contains))) subs++;
        }
        return o("new_messages_count", messages, "new_subs_count", subs, "notification_count", notices,
                "available_comments_count", -1, "new_advert_blogs_count", 0, "is_slow_mode_enabled", false,
                "slow_mode_text", "", "discussed_stories", discussed);
    }

    private JsonElement profile(Req r) {
        User u = s.userByName(r.str("user_name"));
        if (u == null) throw new Req.Fail(11, "User not found");
        User me = me(r);
        int posts = 0;
        int hotPosts = 0;
        int pluses = 0;
        int minuses = 0;
        Map<Integer, Integer> byCommunity = new LinkedHashMap<>();
        for (Post p : s.posts.values()) {
            if (p.author == u.id && !p.deleted) {
                posts++;
                if (Store.rating(p.votes) >= 10) hotPosts++;
                if (p.community > 0) byCommunity.merge(p.community, 1, Integer::sum);
            }
            for (Map.Entry<Integer, Integer> v : p.votes.entrySet()) {
                if (v.getKey() == u.id && v.getValue() > 0) pluses++;
                if (v.getKey() == u.id && v.getValue() < 0) minuses++;
            }
        }
        int comments = 0;
        for (Comment c : s.comments.values()) if (c.author == u.id && !c.deleted) comments++;
        JsonArray communities = new JsonArray();
        for (int id : byCommunity.keySet()) {
            Community c = s.communities.get(id);
            if (c != null) communities.add(communityItem(c));
        }
        boolean ignoredPosts = false;
        if (me != null) for (Rule rule : me.rules) if (rule.authors.contains(u.id)) ignoredPosts = true;
        boolean ignoredComments = me != null && me.ignoredCommentAuthors.contains(u.id);
        Store.Note note = me == null ? null : me.notes.get(u.id);
        return o("user", o("current_user_id", me == null ? -1 : me.id, "user_id", u.id, "user_name", u.name,
                "rating", String.valueOf((int) userRating(u)), "gender", u.gender, "comments_count", comments,
                "stories_count", posts, "stories_hot_count", hotPosts, "pluses_count", pluses, "minuses_count", minuses,
                "signup_date", u.signup, "is_rating_ban", false, "avatar", u.avatar, "awards", new JsonArray(),
                "is_subscribed", me != null && me.subUsers.contains(u.id), "is_ignored", ignoredPosts || ignoredComments,
                "is_ignored_in_stories", ignoredPosts, "is_ignored_in_comments", ignoredComments,
                "is_slow_mode_enabled", false, "slow_mode_text", "", "note", note == null ? null : note.text,
                "approved", u.approved ? "approved" : "", "communities", communities, "subscribers_count", subscribers(u),
                "is_user_banned", false, "is_user_fully_banned", false, "public_ban_history", new JsonArray(),
                "user_ban_time", 0, "about", u.about, "header_bg_url", u.bg, "header_bg_forbidden", false,
                "cedit_changes_count", 0, "cedit_votes_count", 0, "is_advert_blogs_user", u.company,
                "is_subscribed_to_notifications", me != null && me.notifyUsers.contains(u.id),
                "scheduled_stories_count", 0, "is_profile_removed_by_user", u.removed));
    }

    private static final int MAX_HIDDEN = 5;

    private JsonElement hidingCount(Req r) {
        User me = user(r.need());
        return o("allowed_stories_to_hide", Math.max(0, MAX_HIDDEN - me.hiddenPosts.size()));
    }

    private JsonElement profileStory(Req r, boolean hide, boolean on) {
        User me = user(r.need());
        Post p = post(r.num("story_id", -1));
        if (p.author != me.id) throw new Req.Fail(1, "Not your story");
        if (hide && on && me.hiddenPosts.size() >= MAX_HIDDEN) throw new Req.Fail(1, "Too many hidden stories");
        java.util.Set<Integer> set = hide ? me.hiddenPosts : me.pinnedPosts;
        if (on) set.add(p.id);
        else set.remove(p.id);
        return ok();
    }

    private JsonElement socialMigrate(Req r) {
        User me = user(r.need());
        boolean old = me.oauth.containsKey("ok");
        boolean only = old && me.oauth.size() == 1 && me.password == null;
        return o("has_deprecating_social_networks", old, "has_only_deprecating_social_networks", only,
                "should_show_remind_modal", only, "message", old ? "Link another way to sign in" : "");
    }

    private JsonElement usersAutocomplete(Req r) {
        String q = r.str("q", r.str("search", ""));
        q = q.startsWith("@") ? q.substring(1) : q;
        JsonArray out = new JsonArray();
        for (User u : s.users.values()) {
            if (!u.removed && u.name.toLowerCase().startsWith(q.toLowerCase()) && out.size() < 20) out.add(mini(u));
        }
        return o("users", out);
    }

    private JsonElement subsList(Req r) {
        User me = user(r.need());
        String type = r.str("type", "").toLowerCase(Locale.ROOT);
        String check = r.str("check_item_name");
        boolean inList = false;
        JsonObject out = new JsonObject();
        if (type.isEmpty() || type.startsWith("user")) {
            JsonArray users = new JsonArray();
            for (int id : me.subUsers) {
                User u = s.users.get(id);
                if (u == null) continue;
                if (contains(u.name, r.str("search_user"))) users.add(mini(u));
                if (u.name.equalsIgnoreCase(check)) inList = true;
            }
            out.add("users", users);
        }
        if (type.isEmpty() || type.startsWith("communit")) {
            JsonArray list = new JsonArray();
            for (int id : me.subCommunities) {
                Community c = s.communities.get(id);
                if (c == null) continue;
                if (contains(c.name, r.str("search_community")) || contains(c.link, r.str("search_community"))) list.add(communityItem(c));
                if (c.link.equalsIgnoreCase(check) || c.name.equalsIgnoreCase(check)) inList = true;
            }
            out.add("communities", list);
        }
        if (type.isEmpty() || type.startsWith("tag")) {
            JsonArray tags = new JsonArray();
            Map<String, Integer> counts = tagCounts();
            for (String t : me.subTags) {
                if (contains(t, r.str("search_tag"))) tags.add(o("name", t, "tag", t, "count", counts.getOrDefault(t, 0)));
                if (t.equalsIgnoreCase(check)) inList = true;
            }
            out.add("tags", tags);
        }
        out.addProperty("is_in_subs", inList);
        return out;
    }

    private JsonElement userSubscribe(Req r) {
        User me = user(r.need());
        User u = user(r.num("subscribe_user_id", -1));
        if (u.id == me.id) throw new Req.Fail(1, "You cannot subscribe to yourself");
        boolean add = r.isAdd("action");
        if (add && me.subUsers.add(u.id)) notice(u.id, me.id, "subscribe", me.name + " subscribed to you");
        if (!add) {
            me.subUsers.remove(u.id);
            me.notifyUsers.remove(u.id);
        }
        return o("action", add ? "add" : "remove", "subscribe_user_id", u.id, "success", true);
    }

    private JsonElement subsNotify(Req r) {
        User me = user(r.need());
        int id = user(r.num("subs_user_id", -1)).id;
        if (r.flag("is_notify")) {
            me.subUsers.add(id);
            me.notifyUsers.add(id);
        } else {
            me.notifyUsers.remove(id);
        }
        return ok();
    }

    private JsonElement noteSet(Req r) {
        User me = user(r.need());
        int id = user(r.num("note_user_id", -1)).id;
        String text = r.str("message", "");
        boolean add = r.isAdd("action") && !text.trim().isEmpty();
        if (add) {
            Store.Note n = new Store.Note();
            n.text = text;
            n.date = Store.now();
            me.notes.put(id, n);
        } else {
            me.notes.remove(id);
        }
        return o("action", add ? "add" : "remove", "note", add ? text : null, "note_user_id", id, "success", true);
    }

    private JsonElement notesGet(Req r) {
        User me = user(r.need());
        List<Map.Entry<Integer, Store.Note>> list = new ArrayList<>(me.notes.entrySet());
        list.sort((a, b) -> Long.compare(b.getValue().date, a.getValue().date));
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Store.Note> e : page(list, r.num("page", 1), 20)) {
            User u = s.users.get(e.getKey());
            if (u == null) continue;
            out.add(o("user_id", u.id, "user_name", u.name, "avatar_url", u.avatar, "profile_url", profileUrl(u),
                    "text", e.getValue().text, "date", e.getValue().date));
        }
        return o("total_notes", list.size(), "notes", out);
    }

    private JsonElement notifications(Req r) {
        User me = user(r.need());
        JsonArray out = new JsonArray();
        for (Store.Notice n : me.notices) {
            // datetime is ISO-8601 with offset: the app reads it with OffsetDateTime.parse
            out.add(o("date", n.date, "datetime", java.time.OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(n.date),
                    java.time.ZoneOffset.UTC).toString(), "type", n.type, "text", n.text, "icon", n.icon, "is_new", n.isNew));
        }
        return out;
    }

    private JsonElement notificationSet(Req r) {
        User me = user(r.need());
        String action = r.str("action", "");
        if (action.equals("remove_all")) me.notices.clear();
        else for (Store.Notice n : me.notices) n.isNew = false;
        return ok();
    }

    private JsonObject notifySettings(User me) {
        JsonObject out = new JsonObject();
        for (String k : NOTIFY_KEYS) out.add(k, me.notify.has(k) ? me.notify.get(k) : o("bell", true, "push", true));
        return out;
    }

    private JsonElement notifySettingsSet(Req r) {
        User me = user(r.need());
        for (String k : NOTIFY_KEYS) {
            JsonElement e = r.p.get(k);
            if (e != null && e.isJsonObject()) me.notify.add(k, e);
            else if (e != null && e.isJsonPrimitive() && e.getAsString().startsWith("{")) me.notify.add(k, JsonParser.parseString(e.getAsString()));
        }
        return notifySettings(me);
    }

    private JsonElement fcm(Req r, boolean add) {
        User me = me(r);
        String token = r.str("fcm_token", "");
        if (me != null && !token.isEmpty()) {
            if (add) me.fcm.add(token);
            else me.fcm.remove(token);
        }
        return ok();
    }

    private JsonElement popupSet(Req r) {
        user(r.need()).popupShown = true;
        return ok();
    }

    private JsonElement commonSettings(Req r) {
        User me = me(r);
        JsonArray experiments = experimentsActive();
        return o("show_api_user_guide", false, "show_android_onboard", me == null || me.interests.isEmpty(),
                "experiments", experiments, "is_profile_removed", me != null && me.removed,
                "profile_restoring_time_left", me != null && me.removed ? 30 * 86400 : 0,
                "can_user_remove_profile", me != null && !me.removed, "notification", "", "celebration_theme", "");
    }

    // ------------------------------------------------------------------ ignore lists, reports

    private JsonObject rule(Rule rule) {
        JsonArray authors = new JsonArray();
        for (int id : rule.authors) if (s.users.containsKey(id)) authors.add(mini(s.users.get(id)));
        JsonArray communities = new JsonArray();
        for (int id : rule.communities) if (s.communities.containsKey(id)) communities.add(communityItem(s.communities.get(id)));
        return o("id", rule.id, "tags", rule.tags, "communities", communities, "keywords", rule.keywords, "authors", authors,
                "valid_until", rule.validUntil);
    }

    private boolean ruleMatches(Rule rule, String type, String search) {
        boolean onlyAuthors = !rule.authors.isEmpty() && rule.communities.isEmpty() && rule.tags.isEmpty() && rule.keywords.isEmpty();
        boolean onlyCommunities = rule.authors.isEmpty() && !rule.communities.isEmpty() && rule.tags.isEmpty() && rule.keywords.isEmpty();
        boolean onlyTags = rule.authors.isEmpty() && rule.communities.isEmpty() && !rule.tags.isEmpty() && rule.keywords.isEmpty();
        if ("simple-user".equals(type) && !onlyAuthors) return false;
        if ("simple-community".equals(type) && !onlyCommunities) return false;
        if ("simple-tag".equals(type) && !onlyTags) return false;
        if (search == null || search.isEmpty()) return true;
        for (int id : rule.authors) if (s.users.containsKey(id) && s.users.get(id).name.equalsIgnoreCase(search)) return true;
        for (int id : rule.communities) {
            Community c = s.communities.get(id);
            if (c != null && (c.name.equalsIgnoreCase(search) || c.link.equalsIgnoreCase(search))) return true;
        }
        for (String t : rule.tags) if (t.equalsIgnoreCase(search)) return true;
        for (String k : rule.keywords) if (k.equalsIgnoreCase(search)) return true;
        return false;
    }

    private JsonElement ignoreList(Req r) {
        User me = user(r.need());
        me.rules.removeIf(rule -> rule.validUntil > 0 && rule.validUntil < Store.now());
        int ruleId = r.num("rule_id", -1);
        List<Rule> list = new ArrayList<>();
        for (Rule rule : me.rules) {
            if ((ruleId > 0 && rule.id == ruleId) || (ruleId <= 0 && ruleMatches(rule, r.str("type"), r.str("search")))) list.add(rule);
        }
        Collections.reverse(list);
        if (r.method.equals("ignore.stories.get_rule")) {
            if (list.isEmpty()) throw new Req.Fail(404, "Rule not found");
            return rule(list.get(0));
        }
        int page = r.num("page", 1);
        JsonArray rules = new JsonArray();
        for (Rule rule : page(list, page, 20)) rules.add(rule(rule));
        return o("total", list.size(), "eof", Math.max(page, 1) * 20 >= list.size(), "page", page, "rules", rules);
    }

    private JsonElement ruleSet(Req r, Integer ruleId) {
        User me = user(r.need());
        Rule rule = null;
        if (ruleId != null) {
            for (Rule x : me.rules) if (x.id == ruleId) rule = x;
            if (rule == null) throw new Req.Fail(404, "Rule not found");
        } else {
            rule = new Rule();
            rule.id = s.newId();
        }
        if (ruleId == null || r.p.has("authors")) {
            rule.authors = new ArrayList<>();
            for (JsonElement e : r.arr("authors")) {
                Integer id = Req.idOf(e);
                User u = id != null ? s.users.get(id) : e.isJsonPrimitive() ? s.userByName(e.getAsString()) : null;
                if (u != null && !rule.authors.contains(u.id)) rule.authors.add(u.id);
            }
        }
        if (ruleId == null || r.p.has("communities")) {
            rule.communities = new ArrayList<>();
            for (JsonElement e : r.arr("communities")) {
                Integer id = Req.idOf(e);
                Community c = id != null ? s.communities.get(id)
                        : e.isJsonObject() ? s.communityByLink(str(e.getAsJsonObject(), "link_name")) : s.communityByLink(e.getAsString());
                if (c != null && !rule.communities.contains(c.id)) rule.communities.add(c.id);
            }
        }
        if (ruleId == null || r.p.has("tags")) rule.tags = r.strs("tags");
        if (ruleId == null || r.p.has("keywords")) rule.keywords = r.strs("keywords");
        String period = r.str("period");
        if (period != null) {
            long day = 86400;
            rule.validUntil = period.equals("week") ? Store.now() + 7 * day : period.equals("month") ? Store.now() + 30 * day
                    : period.equals("3-months") ? Store.now() + 90 * day : 0;
        }
        if (rule.authors.isEmpty() && rule.communities.isEmpty() && rule.tags.isEmpty() && rule.keywords.isEmpty()) {
            throw new Req.Fail(1, "The rule is empty");
        }
        if (ruleId == null) me.rules.add(rule);
        JsonObject out = rule(rule);
        out.addProperty("action", ruleId == null ? "add" : "update");
        return out;
    }

    private JsonElement ruleRemove(Req r) {
        User me = user(r.need());
        int id = r.num("rule_id", -1);
        if (!me.rules.removeIf(rule -> rule.id == id)) throw new Req.Fail(404, "Rule not found");
        return o("action", "remove", "remove_id", id, "success", true);
    }

    private JsonElement ignoredComments(Req r) {
        User me = user(r.need());
        List<User> list = new ArrayList<>();
        for (int id : me.ignoredCommentAuthors) {
            User u = s.users.get(id);
            if (u != null && (!r.has("search") || u.name.equalsIgnoreCase(r.str("search")) || contains(u.name, r.str("search")))) list.add(u);
        }
        int page = r.num("page", 1);
        JsonArray users = new JsonArray();
        for (User u : page(list, page, 20)) users.add(mini(u));
        return o("total", list.size(), "eof", Math.max(page, 1) * 20 >= list.size(), "page", page, "users", users);
    }

    private JsonElement ignoreComments(Req r, boolean add) {
        User me = user(r.need());
        int id = user(r.num("ignore_id", -1)).id;
        if (add) me.ignoredCommentAuthors.add(id);
        else me.ignoredCommentAuthors.remove(id);
        return o("action", add ? "add" : "remove", "ignore_id", id, "success", true);
    }

    private JsonElement ignoreSearch(Req r) {
        User me = user(r.need());
        JsonArray tags = new JsonArray();
        JsonArray users = new JsonArray();
        JsonArray communities = new JsonArray();
        String check = r.str("check_item_name");
        boolean in = false;
        for (Rule rule : me.rules) {
            for (String t : rule.tags) {
                if (contains(t, r.str("search_tag"))) tags.add(o("name", t));
                if (t.equalsIgnoreCase(check)) in = true;
            }
            for (int id : rule.authors) {
                User u = s.users.get(id);
                if (u != null && contains(u.name, r.str("search_user"))) users.add(mini(u));
                if (u != null && u.name.equalsIgnoreCase(check)) in = true;
            }
            for (int id : rule.communities) {
                Community c = s.communities.get(id);
                if (c != null && contains(c.name, r.str("search_community"))) communities.add(communityItem(c));
                if (c != null && (c.link.equalsIgnoreCase(check) || c.name.equalsIgnoreCase(check))) in = true;
            }
        }
        return o("tags", tags, "users", users, "communities", communities, "is_in_ignore", in);
    }

    private JsonElement reportReasons(Req r) {
        String type = r.str("type", "");
        JsonArray reasons = new JsonArray();
        for (Store.Reason x : s.d.reportReasons.getOrDefault(type, new ArrayList<>())) {
            reasons.add(o("id", x.id, "name", x.name, "is_note_required", x.note));
        }
        return o("type", r.num("type", 0), "reasons", reasons);
    }

    private JsonElement report(Req r, String kind) {
        JsonObject rep = r.p.deepCopy();
        rep.addProperty("kind", kind);
        rep.addProperty("reporter", r.uid);
        rep.addProperty("time", Store.now());
        s.reports.add(rep);
        return ok();
    }

    private JsonElement duplicatesReport(Req r) {
        int story = post(r.num("story_id", -1)).id;
        report(r, "duplicate");
        JsonArray out = new JsonArray();
        for (JsonObject rep : s.reports) {
            if ("duplicate".equals(str(rep, "kind")) && num(rep, "story_id") == story) {
                out.add(o("user_id", num(rep, "reporter"), "story_id", story, "screen_id", 0, "source_url", str(rep, "source_url")));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ account, auth, settings

    private JsonObject login(Req r, User u) {
        r.login = u.id;
        r.uid = u.id;
        return shortData(u);
    }

    private JsonElement auth(Req r) {
        if (!r.has("user_name") && !r.has("password") && (r.has("unAuthId") || r.has("timezone"))) {
            return deviceInfo(r);
        }
        User u = s.userByName(r.str("user_name", ""));
        if (u == null) {
            for (User x : s.users.values()) if (!x.email.isEmpty() && x.email.equalsIgnoreCase(r.str("user_name", ""))) u = x;
        }
        if (u == null || u.password == null || !u.password.equals(r.str("password", ""))) {
            throw new Req.Fail(4, "Wrong login or password");
        }
        return login(r, u);
    }

    private JsonElement deviceInfo(Req r) {
        User me = me(r);
        if (me != null) me.timezone = r.str("timezone", "");
        return ok();
    }

    private JsonElement logout(Req r) {
        r.logout = true;
        return ok();
    }

    private User newUser(String name, String email, String password) {
        if (name == null || !name.matches("[\\p{L}\\p{N}_.-]{2,30}")) throw new Req.Fail(1, "Wrong user name");
        if (s.userByName(name) != null) throw new Req.Fail(1, "The user name is taken");
        User u = new User();
        u.id = s.newId();
        u.name = name;
        u.email = email == null ? "" : email;
        u.password = password;
        u.signup = Store.now();
        s.users.put(u.id, u);
        return u;
    }

    /**
     * Credentials (user_name|username, email|phone, password) create the account at once and also give a register_id
     * whose confirm_code (see StubServer.lastCode) confirms it; register_id + confirm_code answer the account.
     */
    private JsonElement register(Req r) {
        if (r.has("register_id")) {
            JsonObject pend = confirm(r, "register_id", "register");
            return login(r, user(pend.get("user").getAsInt()));
        }
        String name = r.str("user_name", r.str("username"));
        String email = r.str("email", "");
        String password = r.str("password", "");
        // The new-stack form may carry the e-mail and the name in each other's places.
        if (name != null && name.contains("@") && !email.contains("@")) {
            String t = name;
            name = email;
            email = t;
        }
        if (password.length() < 4) throw new Req.Fail(1, "The password is too short");
        User u = newUser(name, email, password);
        if (r.has("phone")) u.phone = r.str("phone");
        JsonObject out = login(r, u);
        out.addProperty("register_id", issueCode("register", o("user", u.id)));
        return out;
    }

    private JsonElement nameCheck(Req r) {
        String name = r.str("username", r.str("user_name", ""));
        boolean free = name.matches("[\\p{L}\\p{N}_.-]{2,30}") && s.userByName(name) == null;
        List<String> suggestions = new ArrayList<>();
        for (int i = 1; !free && suggestions.size() < 3 && i < 100; i++) {
            if (s.userByName(name + i) == null) suggestions.add(name + i);
        }
        return o("is_available", free, "available_usernames", suggestions, "result", free);
    }

    private JsonElement smsRegister(Req r) {
        JsonObject pend = s.pending.get(r.str("register_id", ""));
        if (pend == null) throw new Req.Fail(1, "Session expired");
        User u = user(pend.get("user").getAsInt());
        u.phone = r.str("phone", "");
        lastCode = pend.get("code").getAsString();
        return o("success", true, "send_timeout", 60);
    }

    private User bySocial(String type, String code) {
        for (User u : s.users.values()) if (code != null && code.equals(u.oauth.get(type))) return u;
        return null;
    }

    private JsonElement socialAuth(Req r) {
        User u = bySocial(r.str("type", ""), r.str("code"));
        if (u == null) throw new Req.Fail(11, "No user with this account");
        return login(r, u);
    }

    private JsonElement socialRegister(Req r) {
        if (r.has("register_id")) {
            JsonObject pend = confirm(r, "register_id", "register");
            return login(r, user(pend.get("user").getAsInt()));
        }
        String type = r.str("type", "");
        String code = r.str("code", "");
        if (code.isEmpty()) throw new Req.Fail(1, "No social account");
        if (bySocial(type, code) != null) throw new Req.Fail(1, "The account is already linked");
        User u = newUser(r.str("user_name"), "", null);
        u.oauth.put(type, code);
        return login(r, u);
    }

    private JsonElement recovery(Req r) {
        if (r.has("session_id")) {
            JsonObject pend = confirm(r, "session_id", "recovery");
            String password = r.str("password", "");
            if (password.length() < 4) throw new Req.Fail(1, "The password is too short");
            user(pend.get("user").getAsInt()).password = password;
            return ok();
        }
        User u = null;
        for (User x : s.users.values()) {
            if ((r.has("email") && x.email.equalsIgnoreCase(r.str("email"))) || (r.has("phone") && x.phone.equals(r.str("phone")))) u = x;
        }
        if (u == null) throw new Req.Fail(11, "No user with this e-mail or phone");
        return o("session_id", issueCode("recovery", o("user", u.id)), "timeout", 60);
    }

    private static JsonElement setting(User me, String key) {
        return me.settings.has(key) ? me.settings.get(key) : SETTING_DEFAULTS.get(key);
    }

    /** User settings: T2 RawSettingsResponse; the legacy UserSettings reads the same keys. */
    private JsonObject settings(User me) {
        JsonObject out = new JsonObject();
        for (String k : SETTING_DEFAULTS.keySet()) out.add(k, setting(me, k));
        out.addProperty("gender", me.gender);
        out.addProperty("email", me.email);
        out.addProperty("phone", me.phone);
        out.addProperty("about", me.about);
        out.addProperty("is_empty_password", me.password == null);
        out.addProperty("is_disable_ads_allowed", true);
        out.addProperty("password_last_update", "");
        out.addProperty("top_list_min_rating", 0.0);
        JsonArray oauth = new JsonArray();
        for (Map.Entry<String, String> e : me.oauth.entrySet()) oauth.add(o("type", e.getKey(), "oauth_id", e.getValue(), "oauth_name", e.getKey()));
        out.add("oauth", oauth);
        return out;
    }

    private JsonElement settingsSet(Req r) {
        User me = user(r.need());
        for (String k : SETTING_DEFAULTS.keySet()) {
            JsonElement e = r.p.get(k);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) {
                String v = e.getAsString();
                me.settings.add(k, v.equals("true") || v.equals("false") ? new JsonPrimitive(Boolean.parseBoolean(v))
                        : v.matches("-?\\d+") ? new JsonPrimitive(Integer.parseInt(v)) : e);
            }
        }
        if (r.p.has("gender")) me.gender = r.num("gender", me.gender);
        if (r.p.has("about")) me.about = r.str("about", "");
        for (String k : new String[]{"invitro_phone", "sber_donation_phone"}) if (r.has(k)) me.settings.addProperty(k, r.str(k));
        if (r.has("email")) {
            if (me.password != null && r.has("password") && !me.password.equals(r.str("password"))) throw new Req.Fail(1, "Wrong password");
            me.email = r.str("email");
        }
        return settings(me);
    }

    private void checkPassword(User me, String password) {
        if (me.password != null && !me.password.equals(password)) throw new Req.Fail(1, "Wrong password");
    }

    private JsonElement usernameSet(Req r) {
        User me = user(r.need());
        checkPassword(me, r.str("password", ""));
        String name = r.str("new_username", "");
        if (!name.matches("[\\p{L}\\p{N}_.-]{2,30}")) throw new Req.Fail(1, "Wrong user name");
        User other = s.userByName(name);
        if (other != null && other != me) throw new Req.Fail(1, "The user name is taken");
        me.name = name;
        return ok();
    }

    /** Step 1 (password, new_phone) gives a session_id and sends a code; step 2 (session_id, confirm_code) sets it. */
    private JsonElement phoneSet(Req r) {
        User me = user(r.need());
        if (r.has("session_id")) {
            JsonObject pend = confirm(r, "session_id", "phone");
            me.phone = pend.get("phone").getAsString();
            return settings(me);
        }
        checkPassword(me, r.str("password", ""));
        String phone = r.str("new_phone", "");
        if (!phone.matches("\\+?[0-9 ()-]{6,}")) throw new Req.Fail(1, "Wrong phone number");
        return o("session_id", issueCode("phone", o("phone", phone)));
    }

    private JsonElement passwordSet(Req r) {
        User me = user(r.need());
        checkPassword(me, r.str("password_current", ""));
        String password = r.str("password_new", "");
        if (password.length() < 4) throw new Req.Fail(1, "The password is too short");
        me.password = password;
        return ok();
    }

    private JsonElement emailCheck(Req r) {
        String email = r.str("email", "");
        String error = !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "Wrong e-mail" : "";
        for (User u : s.users.values()) if (error.isEmpty() && u.email.equalsIgnoreCase(email)) error = "The e-mail is taken";
        return o("is_valid", error.isEmpty(), "error_text", error);
    }

    private JsonElement oauth(Req r, boolean add) {
        User me = user(r.need());
        String type = r.str("type", "");
        if (add) {
            String code = r.str("code", "");
            User other = bySocial(type, code);
            if (code.isEmpty() || (other != null && other != me)) throw new Req.Fail(1, "The account is already linked");
            me.oauth.put(type, code);
        } else {
            if (me.password == null && me.oauth.size() <= 1) throw new Req.Fail(1, "Set a password first");
            me.oauth.remove(type);
        }
        return ok();
    }

    /** confirm_type: 1 = by password, 2 = by code (StubServer.lastCode), 3 = by a linked social account. */
    private JsonElement removeRequest(Req r) {
        User me = user(r.need());
        int type = me.password != null ? 1 : !me.oauth.isEmpty() ? 3 : 2;
        return o("confirm_type", type, "session_id", issueCode("remove", o("user", me.id)));
    }

    private JsonElement remove(Req r) {
        User me = user(r.need());
        if (r.has("password")) {
            if (me.password == null || !me.password.equals(r.str("password"))) throw new Req.Fail(1, "Wrong password");
        } else if (r.has("confirm_code")) {
            confirm(r, "session_id", "remove");
        } else if (r.has("oauth_code")) {
            if (!r.str("oauth_code").equals(me.oauth.get(r.str("oauth_type", "")))) throw new Req.Fail(1, "Wrong account");
        }
        // With user_id alone (the legacy screens, after their own password / code / sign-in dialog) the
        // session's own user is removed.
        me.removed = true;
        return ok();
    }

    private JsonElement restore(Req r) {
        User me = user(r.need());
        me.removed = false;
        return ok();
    }

    private JsonElement backgroundRemove(Req r) {
        user(r.need()).bg = "";
        return ok();
    }

    private JsonElement smsConfirm(Req r) {
        User me = user(r.need());
        JsonObject pend = s.pending.get(r.str("session_id", ""));
        boolean okCode = pend != null && Integer.parseInt(pend.get("code").getAsString()) == r.num("confirm_code", -1);
        if (okCode) {
            s.pending.remove(r.str("session_id"));
            me.removed = true;
        }
        return o("success", okCode);
    }

    // ------------------------------------------------------------------ onboarding, experiments, donations, surveys

    private JsonElement interests(Req r, boolean set) {
        User me = me(r);
        if (set && me != null) {
            me.interests = new ArrayList<>();
            for (JsonElement e : r.arr("topics")) {
                Integer id = Req.idOf(e);
                if (id != null) me.interests.add(id);
            }
        }
        JsonArray list = new JsonArray();
        for (Store.Interest i : s.d.interests) list.add(o("id", i.id, "code", i.code, "title", i.title, "icon", i.icon));
        return o("interests", list, "in_exp", me == null || me.interests.isEmpty(), "selected", me == null ? new ArrayList<>() : me.interests);
    }

    private JsonArray experimentsActive() {
        JsonArray out = new JsonArray();
        for (Store.Experiment e : s.d.experiments) if (!e.group.isEmpty()) out.add(o("name", e.code, "group", e.group));
        return out;
    }

    private JsonElement experimentsTesting() {
        JsonArray out = new JsonArray();
        for (Store.Experiment e : s.d.experiments) {
            out.add(o("code", e.code, "name", e.name, "groups", e.groups, "selected_group", e.group, "is_enabled_in_pds", e.pds));
        }
        return out;
    }

    /** experiments = JSON text: {code: group}, [{code, selected_group}] or [{name, group}]. */
    private JsonElement experimentsSet(Req r) {
        JsonElement in = JsonParser.parseString(r.str("experiments", "{}"));
        Map<String, String> chosen = new HashMap<>();
        if (in.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) chosen.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
        } else if (in.isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                chosen.put(x.has("code") ? str(x, "code") : str(x, "name"), x.has("selected_group") ? str(x, "selected_group") : str(x, "group"));
            }
        }
        for (Store.Experiment e : s.d.experiments) {
            String g = chosen.get(e.code);
            if (g != null && (g.isEmpty() || e.groups.contains(g))) e.group = g;
        }
        return ok();
    }

    private JsonElement testings() {
        List<String> list = new ArrayList<>(s.d.testings);
        if (!list.contains(base)) list.add(0, base);
        return o("data", list);
    }

    private JsonElement donationsStatus(Req r) {
        User me = user(r.need());
        int supporters = 0;
        for (JsonObject st : s.stats) if ("donate.story.request".equals(str(st, "method")) && num(st, "author_id") == me.id) supporters++;
        double karma = userRating(me);
        boolean can = karma >= 0 && !me.removed;
        return o("is_enabled", me.donations, "can_receive", can, "receive_denial_reason", can ? "" : "Not enough rating",
                "supporters_count", supporters, "gained_last_month", 0, "user_subs_count", subscribers(me), "user_karma", karma);
    }

    private JsonElement donationsEnable(Req r) {
        user(r.need()).donations = true;
        return ok();
    }

    private JsonElement donateRequest(Req r) {
        User author = user(r.num("author_id", -1));
        if (!author.donations) throw new Req.Fail(1, "The author does not accept donations");
        post(r.num("story_id", -1));
        JsonObject st = r.p.deepCopy();
        st.addProperty("method", r.method);
        s.stats.add(st);
        return o("layout_id", "author" + author.id, "invoice_id", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
    }

    private Store.Survey survey(Req r) {
        for (Store.Survey x : s.d.surveys) if (x.id.equals(r.str("survey_id"))) return x;
        throw new Req.Fail(404, "Survey not found");
    }

    /** T1 Survey / T2 RawSurveyResponse: results = questions with answers and their vote counts. */
    private JsonElement surveyGet(Req r) {
        Store.Survey sv = survey(r);
        User me = me(r);
        JsonArray results = new JsonArray();
        for (Store.Question q : sv.questions) {
            JsonArray answers = new JsonArray();
            for (Store.Answer a : q.answers) {
                int n = 0;
                for (Map<String, List<String>> v : sv.votes.values()) if (v.getOrDefault(q.id, List.of()).contains(a.id)) n++;
                answers.add(o("id", a.id, "title", a.title, "result", n));
            }
            results.add(o("id", q.id, "title", q.title, "answers", answers));
        }
        JsonArray mine = new JsonArray();
        Map<String, List<String>> my = me == null ? null : sv.votes.get(me.id);
        if (my != null) for (Map.Entry<String, List<String>> e : my.entrySet()) for (String a : e.getValue()) mine.add(o("question_id", e.getKey(), "answer_id", a));
        return o("id", sv.id, "title", sv.title, "message", sv.message, "is_open", sv.open,
                "can_vote", sv.open && me != null && my == null, "total_participated_users", sv.votes.size(),
                "results", results, "user_results", mine);
    }

    private JsonElement surveyVote(Req r) {
        User me = user(r.need());
        Store.Survey sv = survey(r);
        if (!sv.open) throw new Req.Fail(1, "The survey is closed");
        if (sv.votes.containsKey(me.id)) throw new Req.Fail(1, "You have already voted");
        JsonElement in = r.p.get("answers");
        if (in != null && in.isJsonPrimitive() && in.getAsString().startsWith("{")) in = JsonParser.parseString(in.getAsString());
        if (in == null || !in.isJsonObject()) throw new Req.Fail(1, "No answers");
        Map<String, List<String>> chosen = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) {
            List<String> ids = new ArrayList<>();
            if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) ids.add(x.getAsString());
            else if (!e.getValue().isJsonNull()) ids.add(e.getValue().getAsString());
            chosen.put(e.getKey(), ids);
        }
        sv.votes.put(me.id, chosen);
        return ok();
    }

    // ------------------------------------------------------------------ ads, statistics

    private JsonElement stat(Req r) {
        JsonObject st = r.p.deepCopy();
        st.addProperty("method", r.method);
        st.addProperty("user", r.uid);
        s.stats.add(st);
        if (r.method.equals("advert.blogs.stats") && "v".equals(r.str("t"))) {
            Post p = s.posts.get(r.num("s", -1));
            if (p != null) p.views++;
        }
        return ok();
    }

    private JsonElement partners() {
        JsonArray list = new JsonArray();
        for (User u : s.users.values()) if (u.company) list.add(o("id", u.id, "name", u.name, "avatar", u.avatar));
        return o("list", list);
    }
}
