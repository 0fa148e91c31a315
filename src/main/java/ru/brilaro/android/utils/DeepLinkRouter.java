/*
 * Turns links to the board site, absolute or site-relative, into in-app navigation: the domain is
 * stripped, then the path prefix picks a screen (search, post, survey, profile, community, tag or
 * a main-screen feed), and unmatched links fall back to a web view or the link opener. handleLink
 * tries prefixes in order and returns whether a screen was opened, so callers can fall back.
 * routeLink instead marks a link handled as soon as a prefix matches and falls back only when none
 * do. The click entry points log a click event first, and most openers send a start-session
 * analytics event tagged as coming from a link.
 */
package ru.brilaro.android.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics.FeedType;

import com.briletec.server.serializers.FormSerializer;
import com.briletec.server.serializers.SerializerProvider;
import com.briletec.utils.UrlUtils;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import ru.brilaro.android.clickhouse.TransitionSource;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.html.HtmlRenderer;
import ru.brilaro.android.model.Search;
import ru.brilaro.android.model.survey.Survey;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.model.user.StoryParams;
import ru.brilaro.android.screens.CommunityActivity;
import ru.brilaro.android.screens.MainActivity;
import ru.brilaro.android.screens.PostActivity;
import ru.brilaro.android.screens.SearchActivity;
import ru.brilaro.android.screens.SurveyActivity;

public abstract class DeepLinkRouter {

    /**
     * Returns the input unchanged when decoding throws, for example on a malformed percent escape.
     */
    private static String decodeUrl(String url) {
        String decodedUrl = url;
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodedUrl;
    }

    public static String stripDomain(String url) {
        String link = HtmlRenderer.prepareLink(url);
        String stripedUrl = link;
        if (link.startsWith("http://")) {
            stripedUrl = link.substring("http://".length());
        } else if (link.startsWith("https://")) {
            stripedUrl = link.substring("https://".length());
        }

        if (stripedUrl.startsWith("www.")) {
            stripedUrl = stripedUrl.substring("www.".length());
        }

        if (stripedUrl.startsWith("board.example/")) {
            stripedUrl = stripedUrl.replaceFirst("board.example/", "");
        } else if (stripedUrl.startsWith("m.board.example/")) {
            stripedUrl = stripedUrl.replaceFirst("m.board.example/", "");
        } else if (stripedUrl.startsWith("new.board.example/")) {
            stripedUrl = stripedUrl.replaceFirst("new.board.example/", "");
        } else if (stripedUrl.startsWith("/")) {
            stripedUrl = stripedUrl.replaceFirst("/", "");
        } else {
            stripedUrl = "";
        }
        return stripedUrl;
    }

    // A matching section counts as handled whatever its handler returns
    private static void routeLink(Context context, String url) {
        // routeLink works on the domain-less path but passes the full original URL to the web view
        // and link opener.
        String link = stripDomain(url);
        boolean rootLink = false;
        if (link.startsWith("search")) {
            openSearch(context, link);
            rootLink = true;
        }

        // Stories go to the web view here, not to the post screen that handleLink opens.
        if (link.startsWith("story/")) {
            openInWebView(context, url);
            rootLink = true;
        }

        if (link.startsWith("surveys")) {
            openSurvey(context, link);
            rootLink = true;
        }
        // go/vm links are opened as URLs here rather than resolved to a post id.
        if (link.startsWith("go/vm")) {
            openUrl(context, url);
            rootLink = true;
        }

        // The query is cut only after the sections that read it, so search and survey still see
        // their parameters; a '?' at index 0 is kept.
        final int queryStart = link.lastIndexOf('?');
        if (queryStart > 0) {
            link = link.substring(0, queryStart);
        }
        // Matches profile/name or @name but not @name/anything; e.g. @alice opens a profile, while
        // @alice/saved falls through to openUrl.
        if (link.startsWith("profile/") || (link.startsWith("@") && !Pattern.matches("@.*/.*", link))) {
            openProfile(context, link);
            rootLink = true;
        }
        if (link.startsWith("community/")) {
            openCommunity(context, link);
            rootLink = true;
        }

        if (link.startsWith("tag/")) {
            openTag(context, link);
            rootLink = true;
        }
        // The fallback uses the original URL, with its domain and query.
        if (!rootLink) {
            openUrl(context, url);
        }
    }

    /**
     * Takes the first segment after community/; e.g. community/cats/new opens cats, and a bare
     * community/ returns false.
     */
    private static boolean openCommunity(Context context, String url) {
        String communityName = url.replace("community/", "");

        if (TextUtils.isEmpty(communityName)) return false;

        if(communityName.contains("/")) {
            communityName = communityName.substring(0, communityName.indexOf('/'));
        }
        CommunityActivity.show(context, communityName);
        YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.COMMUNITY, TransitionSource.LINK, context);

        return true;
    }

    /**
     * Site-relative /away paths get the board host prepended so the web view receives an absolute
     * URL.
     */
    public static void openInWebView(Context context, String url) {
        if (url.startsWith("/away")) {
            url = "http://www." + "board.example" + url;
        }
        UrlUtils.openInWebView(context, url);
    }

    public static void openUrl(Context context, String url) {
        String fullUrl = url;
        if (url.startsWith("/away")) {
            fullUrl = "http://www." + "board.example" + url;
        }
        String link = DeepLinkRouter.stripDomain(url);
        if (link.matches("@.*/.*") && url.contains("saved")) {
            UrlUtils.openInWebView(context, fullUrl);
        } else {
            UrlUtils.openLink(context, fullUrl);
        }
    }

    /**
     * Splits on vm and parses what follows as the post id; e.g. go/vm123 gives 123. A result not
     * above zero returns false so the caller can fall back.
     */
    private static boolean openPostById(Context context, final String postUrl) {
        String[] postIdUrl = postUrl.split("vm");
        String postIdStr = postIdUrl.length > 1 ? postIdUrl[1] : null;
        int postId;
        postId = UrlUtils.parseInt(postIdStr, -1);
        if (postId > 0) {
            YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), postId, FeedType.POST, TransitionSource.LINK, context);
            PostActivity.show(context, postId);
            return true;
        }
        return false;
    }

    /**
     * The first matching prefix wins, and true means a screen took the link. actionLink carries
     * the original URL to the post and main screens.
     */
    private static boolean handleLink(Context context, String url, String actionLink, boolean isTab, boolean smartRoute) {
        if (url.startsWith("search")) {
            return openSearch(context, url);
        }
        if (url.startsWith("story/")) {
            return openPost(context, url, isTab, actionLink);
        }
        if (url.startsWith("surveys")) {
            return openSurvey(context, url);
        }

        if (url.startsWith("go/vm")) {
            return openPostById(context, url);
        }

        // Feed and settings prefixes are tested before the query is cut, so a query never stops
        // them from matching.
        if (url.startsWith("settings")) {
            return openMainScreen(context, url, actionLink);
        } else if (url.startsWith("hot")) {
            return openMainScreen(context, url, actionLink);
        } else if (url.startsWith("best")) {
            return openMainScreen(context, url, actionLink);
        } else if (url.startsWith("new")) {
            return openMainScreen(context, url, actionLink);
        } else if (url.startsWith("subs")) {
            return openMainScreen(context, url, actionLink);
        }

        // The query is cut so that profile, community and tag names do not include it.
        final int queryStart = url.lastIndexOf('?');
        if (queryStart > 0) {
            url = url.substring(0, queryStart);
        }
        if (url.startsWith("profile/") || (url.startsWith("@") && !Pattern.matches("@.*/.*", url))) {
            return openProfile(context, url);
        }
        if (url.startsWith("community/")) {
            return openCommunity(context, url);
        }
        if (url.startsWith("tag/")) {
            return openTag(context, url);
        }
        if (url.startsWith("donations")) {
            return openMainScreen(context, url, actionLink);
        } else if (url.startsWith("add")) {
            return openMainScreen(context, url, actionLink);
        } else if (smartRoute) {
            if (url.isBlank()) {
                YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.HOT, TransitionSource.LINK, context);
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("KEY_OPEN_TAB", PostTab.HOT.getName());
                context.startActivity(intent);
            }
            return false;
        }
        return false;
    }

    /**
     * Only reports whether routing succeeded; it opens nothing as a fallback.
     */
    public static boolean routeUrl(Context context, String url, boolean isTab, boolean smartRoute) {
        String linkWithoutDomain = stripDomain(url);
        return handleLink(context, linkWithoutDomain, url, isTab, smartRoute);
    }

    /**
     * Tries in-app routing without tab or smart handling, then opens the URL through openUrl when
     * routing fails.
     */
    public static void handleClickLink(Context context, String url, List clickParams) {
        YandexEventHelperKt.sendClickLinkEvent(AppUtils.getUserId(), url, clickParams, context);
        boolean result = handleLink(context, stripDomain(url), url, false, false);
        if (!result) {
            openUrl(context, url);
        }
    }

    /**
     * Tab or smart-route clicks go through routeLink, which opens stories in the web view and
     * never falls back once a prefix matches; other clicks behave like handleClickLink.
     */
    public static void handleLinkClick(Context context, String url, boolean isTab, boolean smartRoute, List clickParams) {
        YandexEventHelperKt.sendClickLinkEvent(AppUtils.getUserId(), url, clickParams, context);
        if (isTab || smartRoute) {
            routeLink(context, url);
        } else {
            boolean result = handleLink(context, stripDomain(url), url, false, false);
            if (!result) {
                openUrl(context, url);
            }
        }
    }

    /**
     * Outside MainActivity this only starts MainActivity with the original link as the actionLink
     * extra, and CLEAR_TOP with SINGLE_TOP reuses an instance already in the task. Inside
     * MainActivity it switches the screen directly. It returns true even when no branch matches.
     */
    private static boolean openMainScreen(Context context, String url, String actionLink) {
        if (!(context instanceof MainActivity)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("actionLink", actionLink);
            context.startActivity(intent);
        } else {
            if (url.startsWith("settings")) {
                String settings;
                String[] split = url.split("settings.");
                if (split.length > 1) {
                    settings = split[1];
                }
                YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.USER_SETTINGS, TransitionSource.LINK, context);
                ((MainActivity) context).openSettingsDeepLink();
            } else if (url.startsWith("hot")) {
                YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.HOT, TransitionSource.LINK, context);
                ((MainActivity) context).openFeed(PostTab.HOT);
            } else if (url.startsWith("best")) {
                YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.BEST, TransitionSource.LINK, context);
                ((MainActivity) context).openFeed(PostTab.BEST);
            } else if (url.startsWith("new")) {
                YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.NEW, TransitionSource.LINK, context);
                ((MainActivity) context).openFeed(PostTab.FRESH);
            } else if (url.startsWith("subs")) {
                YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.USER_SUBS_LIST, TransitionSource.LINK, context);
                ((MainActivity) context).openFeed(PostTab.CUSTOM);
            } else if (url.startsWith("companies/")) {
                YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.COMPANIES, TransitionSource.LINK, context);
                ((MainActivity) context).openFeed(PostTab.COMPANY);
            } else if (url.startsWith("donations")) {
                ((MainActivity) context).openDonationsDeepLink("donations");
            } else if (url.startsWith("add")) {
                ((MainActivity) context).openAddPost();
            }
        }
        return true;
    }

    /**
     * Parses a story path such as story/some_title_123#comments: the fragment sets jumpToComments,
     * the query is read into StoryParams for a comment id, and the digits after the last
     * underscore become the post id.
     */
    private static boolean openPost(Context context, String href, boolean fromPush, String actionUrl) {
        int jumpToCommentId = -1;
        boolean jumpToComments = false;
        int id = -1;
        int i = href.indexOf("#");
        // A fragment is stripped here only when it has at least two characters after '#'; e.g. a
        // path ending in #c keeps it for the later check.
        if (i != -1 && i + 1 < href.length() - 1) {
            String jump = href.substring(i + 1);
            jumpToComments = jump.equalsIgnoreCase("comments");
            href = href.replace(href.substring(i), "");
        }

        i = href.indexOf("?");
        if (i != -1) {
            if (i < href.length() - 1) {
                String query = href.substring(i + 1);
                // A comment id from the query is used only if the serializer returns parameters;
                // otherwise it stays -1.
                StoryParams params = SerializerProvider.get(FormSerializer.class).read(query, StoryParams.class);
                if (params != null) {
                    jumpToCommentId = params.getCommentId();
                }
            }
            href = href.replace(href.substring(i), "");
        }

        // Any fragment still present has at most one character after '#' and is cut off before the
        // post id is read.
        i = href.indexOf("#");
        if (i != -1) {

            int lastCommentComment = href.lastIndexOf("_");
            if (lastCommentComment != -1) {
                if (lastCommentComment + 1 < href.length()) {
                    String strCommentId = href.substring(lastCommentComment + 1, href.length());
                    if (TextUtils.isDigitsOnly(strCommentId)) {
                        jumpToCommentId = Integer.parseInt(strCommentId);
                    }
                }
            }

            href = href.replace(href.substring(i), "");
        }

        if (TextUtils.isEmpty(href)) return false;

        // Example: story/some_title_123 gives id 123, while a trailing underscore or non-digit
        // text returns false. A comment id above zero opens the post at that comment and passes
        // fromPush and actionUrl; otherwise only the jump-to-comments flag is passed.
        i = href.lastIndexOf("_");
        if (i != -1) {
            if (i + 1 != href.length()) {
                String href1 = href.substring(i + 1);
                if (TextUtils.isDigitsOnly(href1)) {
                    id = UrlUtils.parseInt(href1, -1);
                    if (jumpToCommentId > 0) {
                        PostActivity.show(context, id, jumpToCommentId, fromPush, actionUrl);
                    } else {
                        PostActivity.show(context, id, jumpToComments);
                    }
                    YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), id, FeedType.POST, TransitionSource.LINK, context);
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean openProfile(Context context, String url) {
        String userName = url.replace("profile/", "");
        userName = userName.replaceFirst("@", "");

        if (TextUtils.isEmpty(userName)) return false;

        YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.USER, TransitionSource.LINK, context);
        ru.brilaro.android.feature.main.MainActivity.Companion.startProfile(context, userName);
        return true;
    }

    /**
     * The serializer gets null when the path has no query or ends in '?'. A null Search returns
     * false.
     */
    private static boolean openSearch(Context context, String url) {
        String query = null;
        final int i = url.indexOf("?");
        if (i > 0 && i < url.length() - 1) {
            query = url.substring(i + 1);
        }
        Search search = SerializerProvider.get(FormSerializer.class).read(query, Search.class);
        if (search == null) return false;

        search.initFromForm();
        SearchActivity.show(context, search);
        YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.SEARCH, TransitionSource.LINK, context);
        return true;
    }

    /**
     * Parses the query like openSearch and passes only the survey id to the survey screen.
     */
    private static boolean openSurvey(Context context, String url) {
        String query = null;
        final int i = url.indexOf("?");
        if (i > 0 && i < url.length() - 1) {
            query = url.substring(i + 1);
        }
        Survey survey = SerializerProvider.get(FormSerializer.class).read(query, Survey.class);
        if (survey == null) return false;
        SurveyActivity.show(context, survey.getId());
        YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.UNKNOWN, TransitionSource.LINK, context);
        return true;
    }

    /**
     * Parses tag/<tag>/<sort>/<period> after URL decoding. Example: tag/cats/best/week gives tag
     * cats, sort best (2 instead of 1) and a range from seven days ago to now. Sort hot also
     * passes 25.
     */
    private static boolean openTag(Context context, String url) {
        url = decodeUrl(url);
        url = url.replace("tag/", "");
        if (TextUtils.isEmpty(url)) return false;

        String tag = null;
        if (url.contains("/")) {
            tag = url.substring(0, url.indexOf("/"));
        } else {
            tag = url;
        }
        // Drops the tag and the slash after it; for tag/cats the rest is empty, so sort is empty
        // and no dates are set.
        url = url.substring(tag.length()).replaceFirst("/", "");

        String sort = null;
        if (url.contains("/")) {
            sort = url.substring(0, url.indexOf("/"));
        } else {
            sort = url;
        }
        // Removes the sort segment and its slash, leaving only the period.
        url = url.replaceFirst(sort, "").replaceFirst("/", "");

        Calendar dateFrom = null,
                dateTo = null;

        // An empty period or all means no date range. Month counts as 30 days, and any other
        // period returns false.
        if (!TextUtils.isEmpty(url) && !url.startsWith("all")) {
            dateTo = Calendar.getInstance();
            dateFrom = Calendar.getInstance();

            if (url.startsWith("week")) {
                dateFrom.setTimeInMillis(dateTo.getTimeInMillis() - TimeUnit.DAYS.toMillis(7));
            } else if (url.startsWith("month")) {
                dateFrom.setTimeInMillis(dateTo.getTimeInMillis() - TimeUnit.DAYS.toMillis(30));
            } else {
                return false;
            }
        }

        Search search = new Search(null,
                null,
                false,
                TextUtils.equals(sort, "hot") ? 25 : null,
                dateFrom,
                dateTo,
                TextUtils.equals(sort, "best") ? 2 : 1,
                tag,
                null,
                null,
                null,
                false);
        SearchActivity.show(context, search);
        YandexEventHelperKt.sendStartSessionEvent(AppUtils.getUserId(), null, FeedType.SEARCH, TransitionSource.LINK, context);
        return true;
    }
}
