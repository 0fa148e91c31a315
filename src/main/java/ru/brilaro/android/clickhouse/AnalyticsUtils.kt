/*
 * Keeps analytics state in one private SharedPreferences file. Getters fall back to 0, an empty
 * string or false, except start-time-counted, which defaults to true; setters write through the
 * androidx edit extension, which applies asynchronously while later reads see the change at once.
 * Screen tracking stores the current FeedType param and the previous distinct one. Session and
 * unauth IDs come from encrypting a time-and-device string with CryptoUtils and passing it through
 * hash.
 */
package ru.brilaro.android.clickhouse

import app.analytics.FeedType
import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.CryptoUtils
import java.math.BigInteger
import java.util.TimeZone
import java.util.concurrent.TimeUnit

const val ANALYTICS_PREFS = "ANALYTICS_PREFS"
const val KEY_ENTITY_ID = "entity_id"
const val KEY_SESSION_TIME = "session_time"
const val KEY_EXPERIMENT_UPDATE_TIME = "experiment_update_time"
const val KEY_SCREEN = "screen"
const val KEY_REFERER_SCREEN = "referer_screen"
const val KEY_SESSION_TS = "session_ts"
const val KEY_SESSION_ID = "session_id"
const val KEY_UNAUTH_ID_TS = "unauth_id_ts"
const val KEY_UNAUTH_ID = "unauth_id"
const val KEY_APP_LAUNCH_TIME = "launch_time"
const val KEY_COMMENT_LOADED = "comment_loaded"
const val KEY_START_TIME_COUNTED = "start_time_counted"
/**
 * Idle gap in milliseconds after which setSessionId starts a new session; it is a var, so it can
 * be changed at runtime.
 */
var sessionPeriod: Long = TimeUnit.MINUTES.toMillis(30)

fun getAppLaunchTime(context: Context): Long {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getLong(KEY_APP_LAUNCH_TIME, 0)
}

/**
 * The device time zone's current offset from UTC, in seconds.
 */
fun getCurrentTimezoneOffset(): Long =
    TimeUnit.MILLISECONDS.toSeconds(TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong())

fun getEntityId(context: Context): String {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getString(KEY_ENTITY_ID, "") ?: ""
}

/**
 * Milliseconds since the epoch, written by setLastEventTime; it is 0 when no event was recorded,
 * which makes setSessionId's gap check pass.
 */
fun getLastEventTime(context: Context): Long {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getLong(KEY_SESSION_TIME, 0)
}

fun getLastExperimentUpdateTime(context: Context): Long {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getLong(KEY_EXPERIMENT_UPDATE_TIME, 0)
}

/**
 * setScreen stores FeedType.param, and this reads it back through toScreen, so an unset value or a
 * string that toScreen does not list comes back as UNKNOWN.
 */
fun getScreen(context: Context): FeedType {
    val screen = context.getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getString(KEY_SCREEN, "")

    return toScreen(screen ?: "")

}

/**
 * Gives the current screen's code as a string only when it is one of the six listed feed types,
 * otherwise null; it reads through ApplicationEx's context instead of taking one.
 */
fun getScreenForHeader(): String? {
    val allowedScreens = listOf(
        FeedType.HOT.code,
        FeedType.BEST.code,
        FeedType.NEW.code,
        FeedType.MY_LENT.code,
        FeedType.POST.code,
        FeedType.TAGS.code
    )

    return getScreen(ApplicationEx.getAppContext()).code.takeIf { allowedScreens.contains(it) }
        ?.toString()
}

fun getScreenReferer(context: Context): FeedType {
    val screen = context.getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getString(KEY_REFERER_SCREEN, "")

    return toScreen(screen ?: "")

}

fun getScreenString(context: Context): String {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getString(KEY_SCREEN, "") ?: ""
}

fun getSessionId(context: Context): String {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getString(KEY_SESSION_ID, "") ?: ""
}

/**
 * Seconds, not milliseconds like the last event time.
 */
fun getSessionTimestamp(context: Context): Long {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getLong(KEY_SESSION_TS, 0)
}

fun getStartTimeCounted(context: Context): Boolean {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getBoolean(KEY_START_TIME_COUNTED, true)
}

fun getUnauthId(context: Context): String {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getString(KEY_UNAUTH_ID, "") ?: ""
}

fun getUnauthIdTs(context: Context): Long {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getLong(KEY_UNAUTH_ID_TS, 0)
}

/**
 * Polynomial string hash in Long arithmetic: starting from a fixed seed, each character's code is
 * added to the running value times 31, and overflow wraps silently. For "a" that gives 97 +
 * 112589990687 * 31 = 3490289711394. The result is returned in decimal.
 */
fun hash(string: String): String {
    var hash = 112589990687L
    for (i in string.indices) {
        hash = string[i].code + (hash * 31)
    }

    var calculatedHash = BigInteger.valueOf(hash)

    val maxLong = BigInteger.valueOf(Long.MAX_VALUE)

    // A negative value is shifted up by Long.MAX_VALUE in BigInteger, so the sum cannot wrap; for
    // example, -5 becomes 9223372036854775802.
    if ((calculatedHash.signum() == -1)) {
        calculatedHash = calculatedHash.add(maxLong)
    }

    return calculatedHash.toString()
}

fun isCommentLoaded(context: Context): Boolean {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .getBoolean(KEY_COMMENT_LOADED, false)
}

fun setAppLaunchTime(time: Long, context: Context) {
    context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .edit {
            putLong(KEY_APP_LAUNCH_TIME, time)
        }
}

fun setCommentLoaded(loaded: Boolean, context: Context) {
    context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .edit {
            putBoolean(KEY_COMMENT_LOADED, loaded)
        }
}

fun setEntityId(context: Context, entityId: String) {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .edit {
            putString(KEY_ENTITY_ID, entityId)
        }
}

/**
 * Stores the current time in milliseconds; setSessionId only reads this value, so it must be
 * called on each event to keep a session alive.
 */
fun setLastEventTime(context: Context) {
    context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .edit {
            putLong(KEY_SESSION_TIME, System.currentTimeMillis())
        }
}

fun setLastExperimentUpdateTime(context: Context) {
    context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .edit {
            putLong(KEY_EXPERIMENT_UPDATE_TIME, System.currentTimeMillis())
        }
}

/**
 * Reads the current screen before editing so that it can become the referer.
 */
fun setScreen(context: Context, screen: FeedType) {
    val currentScreen = getScreenString(context)

    context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .edit {
            // The referer only moves when the screen changes: HOT, then POST, then POST leaves
            // POST as the screen and HOT's param as the referer. The very first call stores an
            // empty referer, which reads back as UNKNOWN.
            if (currentScreen != screen.param) {
                putString(KEY_REFERER_SCREEN, currentScreen)
            }
            putString(KEY_SCREEN, screen.param)
        }
}

/**
 * Issues a new session ID and its start time only when more than sessionPeriod has passed since
 * the last recorded event; otherwise the stored session is kept.
 */
fun setSessionId(context: Context) {
    val lastEventtime = getLastEventTime(context)
    val currentTime = System.currentTimeMillis()

    // With the default 30 minutes: if the last event was at 10:00, a call at 10:20 keeps the
    // session and a call at 10:31 replaces it.
    if (currentTime - lastEventtime > sessionPeriod) {
        context
            .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
            .edit {
                val encrypted = CryptoUtils.encrypt("$currentTime ${AppUtils.getUserId()} ${AppUtils.getAndroidId(context)}")

                putString(KEY_SESSION_ID, hash(encrypted))
                putLong(KEY_SESSION_TS, TimeUnit.MILLISECONDS.toSeconds(currentTime))
            }
    }
}

fun setStartTimeCounted(counted: Boolean, context: Context) {
    return context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .edit {
            putBoolean(KEY_START_TIME_COUNTED, counted)
        }
}

/**
 * Generates the anonymous ID once: after its timestamp is stored, later calls return at once, so
 * the ID persists until the preferences are cleared.
 */
fun setUnauthId(context: Context) {
    if (getUnauthIdTs(context) != 0L) {
        return
    }

    val currentTime = System.currentTimeMillis()

    context
        .getSharedPreferences(ANALYTICS_PREFS, MODE_PRIVATE)
        .edit {
            val encrypted = CryptoUtils.encrypt("$currentTime android ${AppUtils.getAndroidId(context)}")

            putString(KEY_UNAUTH_ID, hash(encrypted))
            putLong(KEY_UNAUTH_ID_TS, TimeUnit.MILLISECONDS.toSeconds(currentTime))
        }
}

/**
 * Exact, case-sensitive match on stored param strings; some strings differ from the constant
 * names, e.g. "notifications" gives NOTIFICATION and "user_saved_stories" gives SAVED, and
 * anything unmatched, including an empty string, gives UNKNOWN.
 */
fun toScreen(name: String): FeedType {
    return when(name) {
        "approved_users" -> FeedType.APPROVED_USERS
        "awards_lent" -> FeedType.AWARDS_LENT
        "authorization" -> FeedType.AUTHORIZATION
        "about_us" -> FeedType.ABOUT_US
        "ad" -> FeedType.AD
        "best" -> FeedType.BEST
        "banned_profiles" -> FeedType.BANNED_PROFILES
        "community" -> FeedType.COMMUNITY
        "communities" -> FeedType.COMMUNITIES
        "communities_feed" -> FeedType.COMMUNITIES_FEED
        "companies" -> FeedType.COMPANIES
        "create_account" -> FeedType.CREATE_ACCOUNT
        "hot" -> FeedType.HOT
        "interests_survey" -> FeedType.INTERESTS_SURVEY
        "my_lent" -> FeedType.MY_LENT
        "my_posts" -> FeedType.MY_POSTS
        "new" -> FeedType.NEW
        "notifications" -> FeedType.NOTIFICATION
        "brilaro_contacts" -> FeedType.BRILARO_CONTACTS
        "brilaro_help" -> FeedType.BRILARO_HELP
        "brilaro_rules" -> FeedType.BRILARO_RULES
        "brilaro_terms" -> FeedType.BRILARO_TERMS
        "post" -> FeedType.POST
        "post_add" -> FeedType.POST_ADD
        "user_saved_stories" -> FeedType.SAVED
        "search" -> FeedType.SEARCH
        "tags" -> FeedType.TAGS
        "theme_feed" -> FeedType.THEME_FEED
        "top_comments" -> FeedType.TOP_COMMENTS
        "unknown" -> FeedType.UNKNOWN
        "user" -> FeedType.USER
        "user_answers" -> FeedType.USER_ANSWERS
        "user_comments" -> FeedType.USER_COMMENTS
        "user_liked" -> FeedType.USER_LIKED
        "user_notes" -> FeedType.USER_NOTES
        "user_settings" -> FeedType.USER_SETTINGS
        "user_ignore_list" -> FeedType.USER_IGNORE_LIST
        "user_subs_list" -> FeedType.USER_SUBS_LIST
        "visited" -> FeedType.VISITED
        else -> FeedType.UNKNOWN
    }
}
