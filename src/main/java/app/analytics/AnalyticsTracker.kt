/*
 * Collects analytics events and sends them to Clickhouse, with parameters keyed by integer codes,
 * and to AppMetrica, with the same values keyed by string names. reportEvent merges user fields
 * from buildUserParams and session and screen fields from buildCommonParams with the caller's
 * values, then passes the integer-keyed map to sendEvent. Page loads go only to Clickhouse through
 * trackPageLoad, which first stores the current screen in context storage so later events pick it
 * up. The builder helpers return ParamName-keyed maps that callers can pass to reportEvent.
 * viewStartTime is shared state: startViewTimer sets it and buildViewTimeParams measures from it.
 */
package app.analytics

import android.content.Context
import android.os.Build
import io.appmetrica.analytics.AppMetrica
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.clickhouse.Clickhouse
import ru.brilaro.android.clickhouse.getCurrentTimezoneOffset
import ru.brilaro.android.clickhouse.getEntityId
import ru.brilaro.android.clickhouse.getScreen
import ru.brilaro.android.clickhouse.getScreenReferer
import ru.brilaro.android.clickhouse.getSessionId
import ru.brilaro.android.clickhouse.getSessionTimestamp
import ru.brilaro.android.clickhouse.getUnauthId
import ru.brilaro.android.clickhouse.getUnauthIdTs
import ru.brilaro.android.clickhouse.setScreen
import ru.brilaro.android.data.analytics.model.AnalyticsInfo
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.model.managers.Settings

class AnalyticsTracker(
    private val context: Context,
    private val authService: AuthInteractor
) {
    /**
     * Epoch milliseconds set by startViewTimer; it stays 0 until then, so buildViewTimeParams
     * called first returns the whole epoch time.
     */
    private var viewStartTime: Long = 0L

    /**
     * Builds the Clickhouse field map keyed by ParamName codes. It holds the creation time (the
     * given timestamp, else now), the session id and session timestamp, optional screen fields,
     * and the referer, all read from context storage.
     */
    private fun buildCommonParams(withScreenParam: Boolean = true, timestamp: Long? = null): MutableMap<Int, Any?> {
        val commonParams = mutableMapOf<Int, Any?>()
        commonParams[ParamName.CREATE_AT.code] = timestamp ?: System.currentTimeMillis()
        commonParams[ParamName.SESSION_ID.code] = getSessionId(context)
        commonParams[ParamName.SESSION_TS.code] = getSessionTimestamp(context)
        if (withScreenParam) {
            val screen = getScreen(context).code
            // A screen code of -1 means no screen is stored, so the field is left out.
            if (screen != -1) {
                commonParams[ParamName.SCREEN.code] = screen
            }
            // The entity id is attached only for user and community feeds, and only when
            // non-empty, under a different key for each.
            if (screen == FeedType.USER.code) {
                val entityId = getEntityId(context)
                if (entityId.isNotEmpty()) {
                    commonParams[ParamName.SCREEN_USER_NAME.code] = entityId
                }
            }
            if (screen == FeedType.COMMUNITY.code) {
                val entityId = getEntityId(context)
                if (entityId.isNotEmpty()) {
                    commonParams[ParamName.SCREEN_COMMUNITY_NAME.code] = entityId
                }
            }
        }
        // The referer is added even when withScreenParam is false, and -1 is skipped here as well.
        val screenReferer = getScreenReferer(context).code
        if (screenReferer != -1) {
            commonParams[ParamName.SCREEN_REFERER.code] = screenReferer
        }

        return commonParams
    }

    /**
     * Builds the AppMetrica map keyed by ParamName string names. The user id comes from the auth
     * service, else from the backup user in Settings, and -1 means neither is set. In that case
     * the stored unauthorised id is used instead.
     */
    private fun buildUserParams(): MutableMap<String, Any?> {
        val userId: Int = authService.userId.takeIf { it != -1 }
            ?: Settings.getInstance().backupUser?.id
            ?: -1
        val userParams = mutableMapOf<String, Any?>()
        userParams[ParamName.CREATE_AT.param] = getCurrentDateString()
        if (userId != -1) {
            userParams[ParamName.USER_ID.param] = userId
        } else {
            userParams["unauthorised_id"] = getUnauthId(context)
        }
        userParams[ParamName.IS_AUTHORISED.param] = (userId != -1)
        return userParams
    }

    /**
     * Formats the current time as a month abbreviation, day, comma, year and 24-hour time in the
     * device locale, so month names change with the language.
     */
    private fun getCurrentDateString(): String {
        val dateTimeFormat = SimpleDateFormat("MMM dd,yyyy HH:mm", Locale.getDefault())
        return dateTimeFormat.format(Date(System.currentTimeMillis()))
    }

    private fun getAppName(): String = ApplicationEx.getDeviceInfo()

    private fun getVersionName(): String = "1.21.40 (281)"

    /**
     * Sends one event to both sinks. Defaults are copied first and the caller's params are written
     * after them, so a caller value replaces a default that has the same key. immediate is passed
     * only to Clickhouse.
     */
    fun reportEvent(event: EventName, params: Map<ParamName, Any?>, immediate: Boolean = false) {
        val userParams = mutableMapOf<String, Any?>()
        val common = mutableMapOf<Int, Any?>()
        userParams.putAll(buildUserParams())
        common.putAll(buildCommonParams())
        params.forEach { (key, value) ->
            userParams[key.param] = value
            common[key.code] = value
        }
        sendEvent(common, event, immediate = immediate)
        AppMetrica.reportEvent(event.event, userParams)
    }

    /**
     * Writes the event code under key 0, overwriting any value there, and sends the map with
     * device, user and app metadata. The user id is resolved the same way as in buildUserParams.
     */
    private fun sendEvent(eventParams: MutableMap<Int, Any?>, eventId: EventName, errorMessage: String? = null, windowId: Long? = null, immediate: Boolean = false) {
        val userId: Int = authService.userId.takeIf { it != -1 } ?: Settings.getInstance().backupUser?.id ?: -1
        val timeZoneOffsetSeconds = getCurrentTimezoneOffset()

        eventParams[0] = eventId.code

        Clickhouse.send(
            eventParams,
            getUnauthId(context),
            getUnauthIdTs(context),
            userId,
            getAppName(),
            timeZoneOffsetSeconds,
            getVersionName(),
            Build.VERSION.SDK_INT.toString(),
            errorMessage,
            windowId,
            immediate,
        )
    }

    fun putInt(params: MutableMap<ParamName, in Int>, param: ParamName, value: Int) {
        params[param] = value
    }

    fun putString(params: MutableMap<ParamName, in String>, param: ParamName, value: String) {
        // Blank strings, including empty ones, are dropped, so the key stays absent instead of
        // holding an empty value.
        if (value.isBlank()) return
        params[param] = value
    }

    /**
     * Maps whichever AnalyticsInfo subtype is given to ParamName entries and converts numeric ids
     * and counts with toInt. Null fields are skipped, so the map holds only the values that are
     * present.
     */
    fun buildAnalyticsInfoParams(analyticsInfo: AnalyticsInfo): MutableMap<ParamName, Any> {
        val analyticsInfoParams = mutableMapOf<ParamName, Any>()
        when (analyticsInfo) {
            is AnalyticsInfo.Author -> {
                analyticsInfo.authorId?.let { putInt(analyticsInfoParams, ParamName.AUTHOR_ID, it.toInt()) }
                analyticsInfo.rating?.let { putInt(analyticsInfoParams, ParamName.RATING, it.toInt()) }
            }

            is AnalyticsInfo.Comment -> {
                analyticsInfo.authorId?.let { putInt(analyticsInfoParams, ParamName.AUTHOR_ID, it.toInt()) }
                analyticsInfo.postId?.let { putInt(analyticsInfoParams, ParamName.POST_ID, it.toInt()) }
                analyticsInfo.communityId?.let { putInt(analyticsInfoParams, ParamName.COMMUNITY_ID, it.toInt()) }
                analyticsInfo.commentId?.let { putInt(analyticsInfoParams, ParamName.COMMENT_ID, it.toInt()) }
                analyticsInfo.commentAuthorId?.let { putInt(analyticsInfoParams, ParamName.COMMENT_AUTHOR_ID, it.toInt()) }
                analyticsInfo.pluses?.let { putInt(analyticsInfoParams, ParamName.PLUSES, it.toInt()) }
                analyticsInfo.minuses?.let { putInt(analyticsInfoParams, ParamName.MINUSES, it.toInt()) }
                analyticsInfo.rating?.let { putInt(analyticsInfoParams, ParamName.RATING, it.toInt()) }
            }

            is AnalyticsInfo.Community -> {
                analyticsInfo.communityId?.let { putInt(analyticsInfoParams, ParamName.COMMUNITY_ID, it.toInt()) }
            }

            is AnalyticsInfo.Post -> {
                analyticsInfo.authorId?.let { putInt(analyticsInfoParams, ParamName.AUTHOR_ID, it.toInt()) }
                analyticsInfo.postId?.let { putInt(analyticsInfoParams, ParamName.POST_ID, it.toInt()) }
                analyticsInfo.communityId?.let { putInt(analyticsInfoParams, ParamName.COMMUNITY_ID, it.toInt()) }
                analyticsInfo.pluses?.let { putInt(analyticsInfoParams, ParamName.PLUSES, it.toInt()) }
                analyticsInfo.minuses?.let { putInt(analyticsInfoParams, ParamName.MINUSES, it.toInt()) }
                analyticsInfo.rating?.let { putInt(analyticsInfoParams, ParamName.RATING, it.toInt()) }
            }

            is AnalyticsInfo.Tag -> {
                // The tag id is stored as it is, without Int conversion.
                analyticsInfo.tagId?.let { analyticsInfoParams[ParamName.TAG] = it }
                analyticsInfo.authorId?.let { putInt(analyticsInfoParams, ParamName.AUTHOR_ID, it.toInt()) }
                analyticsInfo.postId?.let { putInt(analyticsInfoParams, ParamName.POST_ID, it.toInt()) }
                analyticsInfo.communityId?.let { putInt(analyticsInfoParams, ParamName.COMMUNITY_ID, it.toInt()) }
                analyticsInfo.pluses?.let { putInt(analyticsInfoParams, ParamName.PLUSES, it.toInt()) }
                analyticsInfo.minuses?.let { putInt(analyticsInfoParams, ParamName.MINUSES, it.toInt()) }
                analyticsInfo.rating?.let { putInt(analyticsInfoParams, ParamName.RATING, it.toInt()) }
            }
        }

        return analyticsInfoParams
    }

    /**
     * Gives the milliseconds since startViewTimer; for example, a start at 10000 and a call at
     * 13500 give 3500.
     */
    fun buildViewTimeParams(): MutableMap<ParamName, Any> {
        val viewTimeParams = mutableMapOf<ParamName, Any>()
        viewTimeParams[ParamName.VIEW_TIME] = System.currentTimeMillis() - viewStartTime
        return viewTimeParams
    }

    fun trackScreen(screen: FeedType?) {
        trackPageLoad(screen, null, null)
    }

    /**
     * Sends a page-load event to Clickhouse only. A non-null screen is stored first so it becomes
     * the current screen for later events, and a null screen falls back to the stored one. When ts
     * is given, it replaces the current time as the creation time.
     */
    fun trackPageLoad(screen: FeedType?, ts: Long?, screenTime: Long?) {
        val eventId = EventName.PAGE_LOAD
        if (screen != null) setScreen(context, screen)

        val params = mutableMapOf<Int, Any?>()
        // withScreenParam is false because the screen is set explicitly below, so user and
        // community names are not attached to page loads.
        params.putAll(buildCommonParams(withScreenParam = false, timestamp = ts))

        val screenFeed = screen ?: getScreen(context)
        // Unlike buildCommonParams, this writes the screen code even when it is -1.
        params[ParamName.SCREEN.code] = screenFeed.code

        // время просмотра переводится из миллисекунд в секунды
        if (screenTime != null) {
            val value = screenTime / 1000.0
            // Rounds to three decimals; for example, 12345 ms gives 12.345 and 1500 ms gives 1.5.
            params[ParamName.VIEW_TIME.code] = BigDecimal(value).setScale(3, RoundingMode.HALF_EVEN).toDouble()
        }

        // Experiments are refreshed on every page load, before the event is sent.
        Clickhouse.updateExperiments(context)

        val name_ = screenFeed.param
        val code_ = eventId.code

        val timestamp = "$ts$name_$code_"

        sendEvent(params, eventId, timestamp)
    }

    // начинаем отсчёт времени просмотра
    fun startViewTimer() {
        viewStartTime = System.currentTimeMillis()
    }
}
