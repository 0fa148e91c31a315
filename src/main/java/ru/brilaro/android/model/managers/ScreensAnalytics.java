/*
 * Sends named user-interface events from static helpers to analytics backends:
 * AppMetrica.reportEvent, ErrorReporter.report and, for ad and full-comment views,
 * AnalyticsTracker.logEvent. Most tab and menu helpers turn an enum, tab position or view id into
 * a fixed event name and pass it to sendBaseAction(String). That method sends the bare name to
 * AppMetrica and reports it to ErrorReporter under the "BaseActions" category. Other helpers call
 * the backends directly, usually joining a category and an action with a space for AppMetrica
 * while giving ErrorReporter the two parts separately. The class holds no state, so its methods
 * may be called in any order.
 */
package ru.brilaro.android.model.managers;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.briletec.utils.AnalyticsTracker;
import com.briletec.utils.ErrorReporter;

import io.appmetrica.analytics.AppMetrica;

import ru.brilaro.android.R;
import ru.brilaro.android.model.VoteType;
import ru.brilaro.android.model.addeddata.AddedItemType;
import ru.brilaro.android.model.comment.FreshCommentType;
import ru.brilaro.android.model.tabs.CommunityTab;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.model.tabs.UserSettingsTab;
import ru.brilaro.android.model.tabs.VoteTab;

public class ScreensAnalytics {

    //region Главные страницы

    public static void motivatePostTap() {
        // AppMetrica gets the single string "Screens FDAddPostTap", while ErrorReporter gets the
        // category and the action as separate arguments; the helpers below that call both backends
        // follow the same pairing.
        AppMetrica.reportEvent("Screens" + " " + "FDAddPostTap");
        ErrorReporter.report("Screens", "FDAddPostTap");
    }


    public static void motivatePostView() {
        AppMetrica.reportEvent("Screens" + " " + "FDAddPostView");
        ErrorReporter.report("Screens", "FDAddPostView");
    }


    public static void hideCommentsTap() {
        AppMetrica.reportEvent("Comments&Marks" + " " + "HideCommentsTap");
        ErrorReporter.report("Comments&Marks", "HideCommentsTap");
    }

    /**
     * таб "Подписки" на главной странице
     */
    public static void sendCommunitiesTabTap(@NonNull CommunityTab communityTab) {
        // Only ALL and MY produce an event; any other value falls through the switch and sends
        // nothing.
        switch (communityTab) {
            case ALL:
                sendBaseAction("CommunitiesAllTabTap");
                break;
            case MY:
                sendBaseAction("CommunitiesMyTabTap");
                break;
        }
    }

    /**
     * таб "В игнорировании" на главной странице
     */
    public static void sendIgnoreListTabTap(@NonNull AddedItemType itemType) {
        // USER, COMMUNITY and TAG each map to one Blacklist event name; other values send nothing.
        switch (itemType) {
            case USER:
                sendBaseAction("BlacklistUsersTabTap");
                break;
            case COMMUNITY:
                sendBaseAction("BlacklistCommunitiesTabTap");
                break;
            case TAG:
                sendBaseAction("BlacklistTagsTabTap");
                break;
        }
    }

    /**
     * табы "Все теги/тренды" на главной странице
     */
    public static void sendTagsTabTap(int position) {
        // A position other than 0 or 1 sends nothing, so a further tab needs its own case here.
        switch (position) {
            case 0:
                sendBaseAction("TagsAlltagsTabTap");
                break;
            case 1:
                sendBaseAction("TagsTrandsTabTap");
                break;
        }
    }

    /**
     * табы "Посты/Комментарии" на главной странице
     * <p>
     * 0 - посты
     * 1 - комментарии
     */
    public static void sendSavedTabTap(int position) {
        switch (position) {
            case 0:
                sendBaseAction("MysavesPostsTabTap");
                break;
            case 1:
                sendBaseAction("MysavesCommentsTabTap");
                break;
        }
    }

    /**
     * табы настроек: SettingsAppTabTap, SettingsProfileTabTap, SettingsNotificationsTabTap, ...
     */
    public static void sendSettingsTabTap(@NonNull UserSettingsTab tab) {
        // The event name is built from the enum constant rather than chosen in a switch, so a new
        // UserSettingsTab constant gets an event without changes here.
        String name = tab.name();
        // The first letter is kept as declared and the rest is lower-cased with Locale.ROOT, so
        // the result does not depend on the device language. For example, a constant PROFILE gives
        // "Settings" + 'P' + "rofile" + "TabTap" = "SettingsProfileTabTap".
        sendBaseAction("Settings" + name.charAt(0) + name.substring(1).toLowerCase(java.util.Locale.ROOT) + "TabTap");
    }

    /**
     * табы "Посты/Комментарии/.." на главной странице ИЗ МЕНЮ "Мои сообщения"
     */
    public static void sendMessagesTabTap(@NonNull FreshCommentType type) {
        // Four comment types map to Mymessages events, and CALL_USER is reported as the mentions
        // tab.
        switch (type) {
            case POST_ANSWERS:
                sendBaseAction("MymessagesPostsTabTap");
                break;
            case COMMENT_ANSWERS:
                sendBaseAction("MymessagesCommentsTabTap");
                break;
            case ALL:
                sendBaseAction("MymessagesAllTabTap");
                break;
            case CALL_USER:
                sendBaseAction("MymessagesMentionsTabTap");
                break;
        }
    }

    /**
     * табы "Нравится/Не нравится" на главной странице ИЗ МЕНЮ "Мои метки"
     */
    public static void sendVotesTabTap(@NonNull VoteTab voteTab) {
        switch (voteTab) {
            case INTERESTED:
                sendBaseAction("MymarksLikesTabTap");
                break;
            case NOT_INTERESTED:
                sendBaseAction("MymarksDislikesTabTap");
                break;
        }
    }

    /**
     * нажатие на один из пунктов в меню
     */
    public static void sendMenuItemTap(int itemId) {
        // Starts as null, so an id that matches no case leaves nothing to send.
        String event = null;
        switch (itemId) {
            case R.id.pager_item_posts:
                event = "PostsTap";
                break;
            case R.id.pager_item_my_subsriptions:
                event = "CommunitiesTap";
                break;
            case R.id.pager_item_my_saves:
                event = "MysavesTap";
                break;
            case R.id.pager_item_my_messages:
                event = "MymessagesTap";
                break;
            case R.id.pager_item_my_posts:
                event = "MypostsTap";
                break;
            case R.id.pager_item_my_comments:
                event = "MycommentsTap";
                break;
            case R.id.pager_item_summary:
                event = "MymarksTap";
                break;
            case R.id.pager_item_tags:
                event = "TagsTap";
                break;
            case R.id.pager_item_blacklist:
                event = "BlacklistTap";
                break;
            case R.id.pager_item_settings:
                event = "SettingsTap";
                break;
            // This case sets the event and then runs into the default branch, which only breaks,
            // so AboutusTap is still sent.
            case R.id.pager_item_about_invite:
                event = "AboutusTap";
            default:
                break;
        }
        // TextUtils.isEmpty treats null as empty, so unknown menu ids are dropped here instead of
        // producing an event.
        if (!TextUtils.isEmpty(event))
            sendBaseAction(event);
    }

    /**
     * просмотр поста в ленте
     */
    public static void postFeedViewAction() {
        // Reported to AppMetrica only; unlike the tab helpers, it does not go through
        // sendBaseAction or ErrorReporter.
        AppMetrica.reportEvent("Screens PostFeedView");
    }


    /**
     * просмотр страниц из фида
     */
    public static void screenFeedViewAction() {
        AppMetrica.reportEvent("Screens ScreenFeedView");
    }


    //endregion

    //region Соц. действия

    /**
     * просмотр поста
     */
    public static void postView() {
        AppMetrica.reportEvent("Screens PostView");
    }

    /**
     * просмотр страницы при просмотре поста
     */
    public static void screenPostViewAction() {
        AppMetrica.reportEvent("Screens ScreenPostView");
    }

    /**
     * Длинное нажатие на рейтинг
     */
    public static void ratingLongClick() {
        // Sent without the "Screens" category prefix that the neighbouring events carry.
        AppMetrica.reportEvent("RatingLongTap");
    }

    /**
     * The flag is the state before the tap: true reports the UnSubscribe event and false the
     * Subscribe event, and both backends receive the same action name.
     */
    public static void subscribeLongTapCommunity(boolean subscriped) {
        AppMetrica.reportEvent("Screens" + " "
                + (subscriped ? "UnSubscribeLongTapCommunity" : "SubscribeLongTapCommunity"));
        ErrorReporter.report("Screens", subscriped ? "UnSubscribeLongTapCommunity" : "SubscribeLongTapCommunity");
    }


    public static void subscribeLongTapUser(boolean subscriped) {
        AppMetrica.reportEvent("Screens" + " " + (subscriped ? "UnSubscribeLongTapUser" : "SubscribeLongTapUser"));
        ErrorReporter.report("Screens", subscriped ? "UnSubscribeLongTapUser" : "SubscribeLongTapUser");
    }


    public static void subscribeLongTapTag(boolean subscriped) {
        AppMetrica.reportEvent("Screens" + " " + (subscriped ? "UnSubscribeLongTapTag" : "SubscribeLongTapTag"));
        ErrorReporter.report("Screens", subscriped ? "UnSubscribeLongTapTag" : "SubscribeLongTapTag");
    }

    //endregion

    //region Подписки

    public static void subscribeTapUser(boolean subscriped) {
        AppMetrica.reportEvent("Screens" + " " + (subscriped ? "UnSubscribeTapUser" : "SubscribeTapUser"));
        ErrorReporter.report("Screens", subscriped ? "UnSubscribeTapUser" : "SubscribeTapUser");
    }


    public static void subscribeTapCommunity(boolean subscriped) {
        AppMetrica.reportEvent("Screens" + " " + (subscriped ? "UnSubscribeTapCommunity" : "SubscribeTapCommunity"));
        ErrorReporter.report("Screens", subscriped ? "UnSubscribeTapCommunity" : "SubscribeTapCommunity");
    }


    /**
     * Uses the same before-the-tap flag rule as the Screens subscribe events, but under the
     * "Account" category.
     */
    public static void subscribesUser(boolean subscriped) {
        AppMetrica.reportEvent("Account" + " " + (subscriped ? "UnSubscribesUser" : "SubscribesUser"));
        ErrorReporter.report("Account", subscriped ? "UnSubscribesUser" : "SubscribesUser");
    }


    public static void subscribesCommunity(boolean subscriped) {
        AppMetrica.reportEvent("Account" + " " + (subscriped ? "UnSubscribesCommunity" : "SubscribesCommunity"));
        ErrorReporter.report("Account", subscriped ? "UnSubscribesCommunity" : "SubscribesCommunity");
    }


    public static void subscribesTag(boolean subscriped) {
        AppMetrica.reportEvent("Account" + " " + (subscriped ? "UnSubscribesTag" : "SubscribesTag"));
        ErrorReporter.report("Account", subscriped ? "UnSubscribesTag" : "SubscribesTag");
    }

    //endregion

    //region Главные страницы

    /**
     * таб на главной странице (любой - "свежее", "лучшее" и т.д)
     */
    public static void sendPostTabTap(@NonNull PostTab postTab) {
        // Each listed PostTab maps to a tab-tap event, with CUSTOM reported as "Myfeed"; any other
        // value sends nothing.
        switch (postTab) {
            case FRESH:
                sendBaseAction("FreshTabTap");
                break;
            case BEST:
                sendBaseAction("BestTabTap");
                break;
            case HOT:
                sendBaseAction("HotTabTap");
                break;
            case CUSTOM:
                sendBaseAction("MyfeedTabTap");
                break;
        }
    }

    /**
     * экран, когда перешли на таб или выбрали
     */
    public static void sendPostTabView(@NonNull PostTab postTab) {
        // Mirrors sendPostTabTap with View events. ScrollEventsManager.scrollPosts calls it in the
        // main list only for the first post it counts after a refresh or restore.
        switch (postTab) {
            case FRESH:
                sendBaseAction("PostFreshView");
                break;
            case BEST:
                sendBaseAction("PostBestView");
                break;
            case HOT:
                sendBaseAction("PostHotView");
                break;
            case CUSTOM:
                sendBaseAction("PostMyfeedView");
                break;
        }
    }

    //endregion

    //region Голосование

    /**
     * Голос за или против; ничего не отправляется, если голос равен нулю
     */
    public static void sendVoteAction(VoteType type, int vote) {
        if (vote == 0) {
            return;
        }

        switch (type) {
            case STORY:
                // Only exactly 1 counts as up; every other non-zero value, such as -1 or 2, is
                // reported as down.
                sendBaseAction(vote == 1 ? "MarkUp" : "MarkDown");
                break;
            case COMMENT:
                sendBaseAction(vote == 1 ? "MarkCommentUp" : "MarkCommentDown");
                break;
        }
    }

    //endregion

    //region Остальное

    public static void sendBaseAction(@NonNull String category, @NonNull String action) {
        // Unlike the one-argument overload, this reports only to ErrorReporter and sends nothing
        // to AppMetrica.
        ErrorReporter.report(category, action);
    }

    public static void sendBaseAction(@NonNull String action) {
        // AppMetrica receives the action as a bare name with no category, for example
        // "FreshTabTap", while ErrorReporter files it under "BaseActions".
        AppMetrica.reportEvent(action);
        ErrorReporter.report("BaseActions", action);
    }

    //endregion


    //region Служебное

    /**
     * просмотр объявления ВНУТРИ ПОСТА
     */
    public static void advPostViewAction() {
        // The generic AdView event goes to both AnalyticsTracker and AppMetrica, and AppMetrica
        // also gets a placement event. As a result, AdView counts both post and feed ads, while
        // AdPostView counts only this placement.
        AnalyticsTracker.logEvent("Views AdvView");
        AppMetrica.reportEvent("Views AdvView");
        AppMetrica.reportEvent("Views AdvPostView");
    }

    /**
     * просмотр объявления В СПИСКЕ ПОСТОВ
     */
    public static void advFeedViewAction() {
        // Sends the same generic pair as advPostViewAction, plus the feed-specific event.
        AnalyticsTracker.logEvent("Views AdvView");
        AppMetrica.reportEvent("Views AdvView");
        AppMetrica.reportEvent("Views AdvFeedView");
    }

    /**
     * ScrollEventsManager sends this at most once between refreshes, when the post header's bottom
     * is above the list's bottom edge.
     */
    public static void screenFullPostAction() {
        AppMetrica.reportEvent("Screens FullPost");
    }

    /**
     * просмотр комментариев до конца
     */
    public static void screenFullCommentAction() {
        // AnalyticsTracker gets an underscore-joined name, while AppMetrica gets the space-joined
        // form.
        AnalyticsTracker.logEvent("Screens_FullComment");
        AppMetrica.reportEvent("Screens FullComment");
    }

    /**
     * просмотр страницы
     */
    public static void screenViewAction() {
        // ScrollEventsManager sends this each time the accumulated scroll grows by more than one
        // list height since the previous send.
        AppMetrica.reportEvent("Screens ScreenView");
    }

    //endregion

}
