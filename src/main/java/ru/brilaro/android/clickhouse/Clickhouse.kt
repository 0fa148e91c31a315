/*
 * Records analytics events in a local database and uploads them in batches, and measures how long
 * posts, feed items, comments and images stay on screen. Each event passes through `send()`, which
 * serializes it to JSON and saves it as an `EventEntity`. When no upload is running and
 * `threshold` has elapsed since `lastUploadTime`, `send()` also reads up to 100 unsent rows, wraps
 * them in a `ClickHouseEvent` with device and session fields, posts that through the repository
 * and marks the rows sent. Each focus method starts two repeating timers: a 100 ms one that
 * updates `readTime` in a per-item map and a 1 s one that turns that map entry into a stored
 * event. Scroll handlers keep a per-post read percentage that only grows, and reaching exactly 50
 * or 100 percent reports read progress for custom advert posts. The state lives in singleton maps
 * that the main thread and the computation and io schedulers all touch; `imageViewInfo` is the one
 * map wrapped for synchronized access.
 */
package ru.brilaro.android.clickhouse

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.BuildConfig
import ru.brilaro.android.R
import ru.brilaro.android.adapters.holders.PostCommentsHolder
import ru.brilaro.android.adapters.holders.PostHolder
import ru.brilaro.android.clickhouse.data.ClickHouseEvent
import ru.brilaro.android.clickhouse.db.EventsDatabaseInstance
import ru.brilaro.android.clickhouse.db.entity.EventEntity
import ru.brilaro.android.model.ImageData
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.server.ApiHostConfig
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.utils.AppUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.concurrent.TimeUnit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

object Clickhouse {

    private const val TEST_MONITOR_URL = "https://testing18.service.example/anl/"
    /**
     * Sent as the second field of every batch built by `getAllEvent` and `getEvent`.
     */
    private const val SOURCE_CODE = 2
    private const val MAX_BATCH_SIZE = 100

    const val CVB_COOKIE = "cvb"
    private const val GREX_COOKIE = "grex2"

    /**
     * Used in two ways: as a fraction of the screen height in `onPostScrolled`, and as a minimum
     * `readTime` in seconds in `saveCommentViewEvent`.
     */
    private const val MIN_VIEW_TIME = 0.4
    /**
     * Seconds of `readTime` a custom advert post must reach before `sendPostReadEvent` reports
     * read progress.
     */
    private const val MIN_CPM_READ_TIME = 2

    private val gson: Gson by lazy {
        GsonBuilder()
            .create()
    }
    /**
     * Request logging is BASIC in debug builds and off otherwise; every request with a body is
     * gzip-compressed by `GzipRequestInterceptor` before it is sent.
     */
    internal val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = if (BuildConfig.DEBUG)
                    HttpLoggingInterceptor.Level.BASIC
                else HttpLoggingInterceptor.Level.NONE
            })
            .addInterceptor(GzipRequestInterceptor())
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .build()
    }
    /**
     * Retrofit needs a base URL that ends in a slash, so one is appended to the configured host.
     */
    internal val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("${ApiHostConfig.host}/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
    }

    /**
     * Holds the subscription from the latest `send()` call; each call overwrites it.
     */
    private var disposable: Disposable? = null

    /**
     * Its `sendEvent` result is awaited with `blockingAwait`, so callers block the thread they run
     * on until the upload finishes or fails.
     */
    internal val clickhouseRepository: ClickhouseRepository by lazy {
        ClickhouseRepositoryFactory()
    }

    /**
     * Stops a second upload chain from starting while one is in flight. It is set before the chain
     * is subscribed and cleared in `doOnError`, in `doFinally` and in the error callbacks.
     */
    internal var isSendingEvents = false
    /**
     * Epoch millis of the last successful upload. The save-only branch of `send()` refreshes it
     * too, so each saved event pushes the next upload at least `threshold` further away.
     */
    internal var lastUploadTime = 0L

    internal val successThreshold = TimeUnit.SECONDS.toMillis(30)
    internal val errorThreshold = TimeUnit.SECONDS.toMillis(10)
    /**
     * Minimum gap between uploads: 30 s after a success, 10 s after a failure, and 0 once a guest
     * event arrives, until a later callback resets it.
     */
    internal var threshold = successThreshold

    /**
     * Each kind of tracked item has a pair of timers: a 100 ms one that updates read time and a 1
     * s one that persists the view. Focusing a new item of the same kind disposes the old pair, so
     * one item per kind is timed at a time.
     */
    private var feedTimerDisposable: Disposable? = null
    private var feedDbTimerDisposable: Disposable? = null

    private var postTimerDisposable: Disposable? = null
    private var postDbTimerDisposable: Disposable? = null

    private var commentTimerDisposable: Disposable? = null
    private var commentDbTimerDisposable: Disposable? = null

    private var imageTimerDisposable: Disposable? = null
    private var imageDbTimerDisposable: Disposable? = null


    /**
     * Start of the current post pause; `onResume` closes it into a `PostViewInterval`. It stays -1
     * until the first pause.
     */
    private var pauseTime = -1L
    /**
     * Start of the current comment pause. It is -1 until `onPause` or `onResume` first sets it.
     */
    private var commentPauseTime = -1L

    /**
     * While true, `onStop` leaves the feed, post and comment timers running. `setMediaView` sets
     * it; focus calls, and `onPause` when comment data exists, clear it.
     */
    private var isMedia = false

    /**
     * Whether `onPostScrolled` has already reported the post as viewed and paused it. This one
     * flag is shared by every post.
     */
    private var onPaused = false

    /**
     * Post id to the index passed to `setShowFull`; once -1 is stored for a post it is never
     * replaced.
     */
    private val showFullPosts = mutableMapOf<Int, Int>()

    /**
     * Highest read percentage seen per post, together with flags that record which CPM milestones
     * were already sent.
     */
    private val viewRatio = mutableMapOf<Int, PostViewRatio>()

    /**
     * Scroll offset accumulated from `dy` per post id. Nothing here clears it, so the offset
     * carries over to the next time the same post is shown.
     */
    private val scroll = mutableMapOf<Int, Int>()

    /**
     * Limits `setLastEventTime` to at most one call every 30 s from `send()`.
     */
    private var lastEventTime = 0L

    internal val postViewInfo = mutableMapOf<Int, PostViewData>()

    internal val postFeedViewInfo = mutableMapOf<Int, PostFeedViewData>()

    internal val commentViewInfo = mutableMapOf<Int, CommentViewData>()

    /**
     * Besides the wrapper's own locking, the image timer locks this same map around its
     * read-copy-write, so the update cannot interleave with other synchronized access.
     */
    internal val imageViewInfo: MutableMap<String, ImageViewData> =
        Collections.synchronizedMap(mutableMapOf<String, ImageViewData>())

    /**
     * Largest zoom scale seen per image id, reported by `saveImageViewEvent`.
     */
    private val imageScale = mutableMapOf<String, Float>()

    internal val imageLoadingTime = mutableMapOf<String, Double>()

    /**
     * Count of added comments per nesting level; the list index is the level.
     */
    private val commentIndexList = mutableListOf<Int>()

    /**
     * Seen comments, used by `addComment` to skip duplicates by equality.
     */
    private val commentsList = mutableListOf<Comment>()

    /**
     * Moment each post was last focused. `getPostViewTimeMillis` consumes the entry to compute
     * view duration.
     */
    private val postViewStartTimes = hashMapOf<Int, Long>()

    /**
     * Builds one upload batch from up to 100 unsent rows and returns it with those rows, or null
     * when none are unsent, which is what ends the loop in `sendAllSync`. A `partnerId` of -1 is
     * sent as null, and the guest flag becomes 1 or null.
     */
    private fun getAllEvent(
        unAuthId: String,
        dataVersionId: Long,
        partnerId: Int,
        authId: Long,
        appVersion: String,
        os: String,
        isGest: Boolean
    ): Pair<ClickHouseEvent, List<EventEntity>>? {
        val events = EventsDatabaseInstance
            .getInstance()
            .eventsDao
            .readAll(isSent = false, count = 100)
            .toMutableList()

        if (events.isEmpty()) return null

        // Device description made of the model name, the word android and the OS release.
        val sp = "${Build.MODEL} android ${Build.VERSION.RELEASE}"
        val dtos = events.map { it.fromDto() }
        // The string form of the experiments with square brackets swapped for braces, so a value
        // printing as [3, 7] is sent as {3, 7}; an empty value is sent as null.
        val experiments =
            Settings.getInstance().commonSettings.experiments.takeIf { it.isNotEmpty() }
                ?.toString()?.replace("[", "{")?.replace("]", "}")
        // The batch timestamp is in seconds, while stored event timestamps are in millis.
        val time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

        return ClickHouseEvent(
            experiments,
            SOURCE_CODE,
            authId,
            if (partnerId == -1) null else partnerId,
            time,
            unAuthId,
            dataVersionId,
            os,
            appVersion,
            sp,
            dtos,
            if (isGest) 1 else null
        ) to events
    }

    /**
     * Same batch as `getAllEvent`, deferred in a `Single` so it runs on the subscriber's thread.
     * It has no empty check and always sends a null guest field. In `send()` it runs right after a
     * new row is saved.
     */
    internal fun getEvent(
        unAuthId: String,
        dataVersionId: Long,
        partnerId: Int,
        authId: Long,
        appVersion: String,
        os: String
    ): Single<Pair<ClickHouseEvent, List<EventEntity>>> =
        Single.fromCallable {
            val events = EventsDatabaseInstance
                .getInstance()
                .eventsDao
                .readAll(isSent = false, count = 100)
                .toMutableList()

            val sp = "${Build.MODEL} android ${Build.VERSION.RELEASE}"
            val dtos = events.map { it.fromDto() }
            val experiments =
                Settings.getInstance().commonSettings.experiments.takeIf { it.isNotEmpty() }
                    ?.toString()?.replace("[", "{")?.replace("]", "}")
            val time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

            ClickHouseEvent(
                experiments,
                SOURCE_CODE,
                authId,
                if (partnerId == -1) null else partnerId,
                time,
                unAuthId,
                dataVersionId,
                os,
                appVersion,
                sp,
                dtos,
                null
            ) to events
        }

    /**
     * Parses the stored JSON back into an attribute map. Gson writes the Int keys as JSON strings,
     * and the type token turns them back into Ints.
     */
    private fun EventEntity.fromDto(): Map<Int, Any> {
        return gson.fromJson(propertiesJson, ClickhouseMapTypeToken().type)
    }

    /**
     * Saves one event and may upload the backlog. The row is always written on the io scheduler;
     * an upload is chained after the save only when `isSendingEvents` is false and `threshold` ms
     * have passed since `lastUploadTime`.
     */
    fun send(
        clickHouseAttrs: Map<Int, Any?>,
        unAuthId: String,
        dataVersionId: Long,
        partnerId: Int,
        deviceId: String,
        authId: Long,
        appVersion: String,
        os: String,
        eventId: String? = null,
        eventTime: Long? = null,
        isGest: Boolean = false
    ) {
        // A guest event sets the gap to zero, so this call uploads unless another upload is
        // already running.
        if (isGest)
            threshold = 0L

        if (System.currentTimeMillis() - lastEventTime >= TimeUnit.SECONDS.toMillis(30)) {
            setLastEventTime(ApplicationEx.getAppContext())
            lastEventTime = System.currentTimeMillis()
        }

        try {
            val timestamp = eventTime ?: System.currentTimeMillis()

            val propertiesJson = gson.toJson(clickHouseAttrs)

            // Without an explicit id, the current millis become the row key.
            val eventDto = EventEntity(
                key = eventId ?: System.currentTimeMillis().toString(),
                timestamp = timestamp,
                isSent = false,
                propertiesJson = propertiesJson
            )

            // Deferred: nothing is written until one of the chains below is subscribed.
            val saveEventCompletable =
                Single.fromCallable { EventsDatabaseInstance.getInstance().eventsDao.create(eventDto) }

            // Upload order: save the new row, read the unsent batch, send it, then mark the rows
            // sent. A failure at any step skips the rest and reaches the error callback.
            if (!isSendingEvents && System.currentTimeMillis() - lastUploadTime >= threshold) {
                isSendingEvents = true
                val uploadEventsCompletable =
                    saveEventCompletable
                        .flatMap { _ ->
                            getEvent(unAuthId, dataVersionId, partnerId, authId, appVersion, os)
                        }
                        .flatMap { pair ->
                            Single.fromCallable {
                                // Blocking is acceptable here because the callable runs on the io
                                // scheduler, and a send failure propagates as this `Single`'s
                                // error.
                                clickhouseRepository.sendEvent(pair.first).blockingAwait()
                                pair
                            }
                        }
                        .doOnSuccess { pair ->
                            pair.second.map { event ->
                                EventsDatabaseInstance.getInstance().eventsDao
                                    .create(event.copy(isSent = true))
                            }

                            // The batch rows are rewritten with `isSent = true` first, then the
                            // DAO's delete is called with true.
                            EventsDatabaseInstance.getInstance().eventsDao.delete(true)
                        }
                        .doOnError {
                            isSendingEvents = false
                        }
                        .doFinally {
                            // `doFinally` also runs on success and on dispose, so the guard is
                            // released on every outcome.
                            isSendingEvents = false
                        }

                disposable =
                    uploadEventsCompletable
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                            {
                                // Success on the upload path restores the 30 s gap.
                                lastUploadTime = System.currentTimeMillis()
                                threshold = successThreshold
                            },
                            {
                                // Any failure in the chain shortens the retry gap to 10 s and is
                                // reported to Crashlytics.
                                threshold = errorThreshold
                                isSendingEvents = false
                                FirebaseCrashlytics.getInstance().recordException(it)
                                it.printStackTrace()
                            }
                        )
            } else {
                // The save-only path. It runs when an upload is in flight or too recent, and its
                // success also updates `lastUploadTime`.
                disposable =
                    saveEventCompletable
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                            {
                                lastUploadTime = System.currentTimeMillis()
                                threshold = successThreshold
                            },
                            {
                                threshold = errorThreshold
                                isSendingEvents = false
                                FirebaseCrashlytics.getInstance().recordException(it)
                                it.printStackTrace()
                            }
                        )
            }
        } catch (ex: Exception) {
            // Catches only synchronous failures such as JSON serialization; failures inside the Rx
            // chains arrive in the error callbacks above.
            threshold = errorThreshold
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }
    }

    /**
     * Uploads the whole backlog on the caller's thread, blocking, in batches of up to 100. The
     * loop repeats while `getAllEvent` returns a batch, so it relies on the marking and delete
     * steps keeping sent rows out of the next `readAll(isSent = false)`. The first exception ends
     * the loop and sets the 10 s gap.
     */
    fun sendAllSync(
        unAuthId: String,
        dataVersionId: Long,
        partnerId: Int,
        authId: Long,
        appVersion: String,
        os: String,
        isGest: Boolean
    ) {
        setLastEventTime(ApplicationEx.getAppContext())
        lastEventTime = System.currentTimeMillis()

        try {
            while (getAllEvent(
                    unAuthId,
                    dataVersionId,
                    partnerId,
                    authId,
                    appVersion,
                    os,
                    isGest
                )?.takeIf { it.second.isNotEmpty() }
                    ?.also {
                        clickhouseRepository.sendEvent(it.first).blockingAwait()

                        it.second.forEach { event ->
                            EventsDatabaseInstance.getInstance().eventsDao.create(
                                event.copy(isSent = true)
                            )
                        }
                        EventsDatabaseInstance.getInstance().eventsDao.delete(true)

                        lastUploadTime = System.currentTimeMillis()
                        threshold = successThreshold
                    } != null
            );
        } catch (ex: Exception) {
            threshold = errorThreshold
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }
    }

    fun setImageLoadingTime(imageId: String, time: Double) {
        imageLoadingTime[imageId] = time
    }

    /**
     * Keeps the maximum scale per image. The default is 0, so only a positive scale is ever
     * stored.
     */
    fun setImageScale(imageId: String, scale: Float) {
        if (scale > imageScale.getOrElse(imageId) { 0.0f }) {
            imageScale[imageId] = scale
        }
    }

    /**
     * Converts bytes to MiB rounded to two decimals, half-even; 1,000,000 bytes gives 0.9537 and
     * is stored as 0.95. It updates only an image already opened through `onImageOpened`;
     * otherwise the call has no effect.
     */
    fun setImageSize(imageId: String, size: Int) {
        imageViewInfo[imageId]?.copy(
            size = BigDecimal(size / 1024.0.pow(2.0)).setScale(
                2,
                RoundingMode.HALF_EVEN
            ).toDouble()
        )?.also { imageViewInfo[imageId] = it }
    }

    fun setMediaView(isMedia: Boolean) {
        this.isMedia = isMedia
    }

    /**
     * A stored -1 is sticky: the sequence 3, -1, 5 leaves -1, while the sequence 3, 5 leaves 5.
     */
    fun setShowFull(postId: Int, index: Int) {
        val showFullIndex = showFullPosts[postId]
        if (showFullIndex == null || showFullIndex != -1)
            showFullPosts[postId] = index
    }

    /**
     * Ends image tracking; `onStop` does not touch the image timers or maps.
     */
    fun stopImageView() {
        imageTimerDisposable?.dispose()
        imageDbTimerDisposable?.dispose()
        imageViewInfo.clear()
        imageScale.clear()
        imageLoadingTime.clear()
    }

    fun updateExperiments(context: Context) {
        val lastUpdateTime = getLastExperimentUpdateTime(context)

        // Settings are refetched only when at least 15 minutes have passed since the stored update
        // time.
        if (System.currentTimeMillis() - lastUpdateTime >= TimeUnit.MINUTES.toMillis(15)) {
            BrilaroApi.getCommonSettings(UpdateExperimentsListener(context))
        }
    }

    /**
     * Post-page variant. An existing entry is kept, so refocusing the same post keeps its first
     * `eventTime` and pause intervals, while `postViewStartTimes` is reset on each call.
     */
    fun onPostFocused(post: Post, context: Context) {
        isMedia = false

        postViewInfo[post.id] ?: run {
            postViewInfo[post.id] = PostViewData(System.currentTimeMillis(), mutableListOf(), false,
                post, 0.0
            )
        }

        postViewStartTimes[post.id] = System.currentTimeMillis()

        // Disposing the previous pair first keeps just one post page timed at a time.
        postTimerDisposable?.dispose()
        postDbTimerDisposable?.dispose()

        // Таймер для задержки записи в бд
        postDbTimerDisposable = Observable.timer(1, TimeUnit.SECONDS)
            .repeat()
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                    // Runs every second; `savePostViewEvent` decides whether anything is written.
                    savePostViewEvent(post.id, context)
                },
                { throwable ->
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            )


        // Таймер для увеличения значения после просмотра
        postTimerDisposable = Observable.timer(100, TimeUnit.MILLISECONDS)
            .repeat()
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())
            .subscribe(
                { _ ->
                    postViewInfo[post.id]?.takeIf { !it.isPaused }
                        ?.copy(
                            readTime = (System.currentTimeMillis() - (postViewInfo[post.id]?.eventTime
                                ?: System.currentTimeMillis())).toDouble() / 1000
                        )
                        ?.also { viewData -> postViewInfo[post.id] = viewData }
                },
                { throwable ->
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            )
    }

    /**
     * Unlike the post variant, this always replaces the entry and starts it paused. The counter
     * and the save step stay idle until `onPause` marks comment tracking active, which happens
     * when the post body scrolls up past the view line.
     */
    fun onCommentFocused(post: Post, context: Context) {
        isMedia = false

        commentViewInfo[post.id] =
            CommentViewData(System.currentTimeMillis(), mutableListOf(), true, post, 0.0)
        commentTimerDisposable?.dispose()
        commentDbTimerDisposable?.dispose()

        // Таймер для задержки записи в бд
        commentDbTimerDisposable =
            Observable.timer(1, TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        saveCommentViewEvent(post.id, context)
                    },
                    { throwable ->
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                )


        // Таймер для увеличения значения после просмотра
        commentTimerDisposable =
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .repeat()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(
                    { _ ->
                        commentViewInfo[post.id]?.takeIf { !it.isPaused }
                            ?.copy(
                                readTime = (System.currentTimeMillis()
                                        - (commentViewInfo[post.id]?.eventTime
                                    ?: System.currentTimeMillis())).toDouble() / 1000
                            )
                            ?.also { viewData -> commentViewInfo[post.id] = viewData }
                    },
                    { throwable ->
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                )
    }

    /**
     * Forwards to `sendContentShowedEvent` with the current user id; `top_comment_id` defaults to
     * -1.
     */
    fun onContentShowed(post: Post, context: Context, top_comment_id: Int = -1) {
        sendContentShowedEvent(
            userId = AppUtils.getUserId(),
            post = post,
            top_comment_id = top_comment_id,
            context = context
        )
    }

    /**
     * Starts timing an opened image, keyed by its `preferLarge` value. Reopening the same key
     * replaces the entry, so read time restarts from zero.
     */
    fun onImageOpened(post: Post?, comment: Comment?, image: ImageData?, position: Int, context: Context) {
        val imageId = image?.preferLarge ?: ""

        imageViewInfo[imageId] = ImageViewData(
            System.currentTimeMillis(),
            post,
            comment,
            0.0,
            0.0f,
            image?.imgSize?.last() ?: 0,
            image?.imgSize?.first() ?: 0,
            image?.isGif ?: false,
            position,
            0.0
        )
        // Disposing the previous pair first keeps just one image timed at a time.
        imageTimerDisposable?.dispose()
        imageDbTimerDisposable?.dispose()

        // Таймер для задержки записи в бд
        imageDbTimerDisposable =
            Observable.timer(1, TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        saveImageViewEvent(imageId, context)
                    },
                    { throwable ->
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                )


        // Таймер для увеличения значения после просмотра
        imageTimerDisposable =
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .repeat()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(
                    { _ ->
                        synchronized(imageViewInfo) {
                            // The read and the write happen under the map's own lock, so another
                            // synchronized access cannot slip between them.
                            imageViewInfo[imageId]?.let { data ->
                                imageViewInfo[imageId] = data.copy(
                                    readTime = (System.currentTimeMillis() - data.eventTime).toDouble() / 1000
                                )
                            }
                        }
                    },
                    { throwable ->
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                )
    }

    /**
     * Feed variant. It always replaces the entry, so read time restarts on every focus, and it has
     * no pause handling.
     */
    fun onPostFocused(post: Post, position: Int, context: Context) {
        isMedia = false

        postFeedViewInfo[post.id] = PostFeedViewData(System.currentTimeMillis(), 0.0, post, position)
        postViewStartTimes[post.id] = System.currentTimeMillis()

        feedTimerDisposable?.dispose()
        feedDbTimerDisposable?.dispose()

        feedDbTimerDisposable =
            Observable.timer(1, TimeUnit.SECONDS)
                .repeat()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        saveFeedPostViewEvent(post.id, context)
                    },
                    { throwable ->
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                )

        feedTimerDisposable =
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .repeat()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(
                    { _ ->
                        if (postFeedViewInfo.containsKey(post.id))
                            // The `containsKey` check guards the `!!`; `onStop` may clear the map
                            // between ticks.
                            postFeedViewInfo[post.id] = postFeedViewInfo[post.id]!!.copy(
                                readTime = (System.currentTimeMillis() - postFeedViewInfo[post.id]!!.eventTime).toDouble() / 1000
                            )
                    },
                    { throwable ->
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                )
    }

    /**
     * Only the post page counts here: adapter position 0 must be a `PostCommentsHolder`. The post
     * counts as viewed when its bottom, less the community block height, rises to 40% of the
     * screen height; on a 2000 px screen that is at or above 800 px.
     */
    fun onPostScrolled(recyclerView: RecyclerView, dy: Int) {
        (recyclerView.findViewHolderForAdapterPosition(0) as? PostCommentsHolder)?.let {
            val post = it.item ?: return@let
            val postBottom = it.itemView.bottom - it.communityHeight
            val maxBottom = Resources.getSystem().displayMetrics.heightPixels * MIN_VIEW_TIME
            val context = recyclerView.context

            // The read percentage is raised here; `setViewRatio` ignores any value that is not
            // higher.
            val viewRatioLocal = countViewRatio(
                post.id,
                it.postHeight,
                dy
            )

            setViewRatio(post.id, viewRatioLocal)

            // The `onPaused` flag makes the viewed event fire once per crossing; scrolling back
            // below the line resumes post timing.
            if (postBottom <= maxBottom) {
                if (!onPaused) {
                    onPostViewed(post, context)
                    onPause(post.id)
                    onPaused = true
                }
            } else if (onPaused) {
                onResume(post.id)
                onPaused = false
            }
        }
    }

    /**
     * Without an explicit read time, the duration comes from the focus start and consumes it, so a
     * second call before a new focus passes null.
     */
    fun onPostViewed(post: Post, context: Context, top_comment_id: Int = -1, readTime: Long? = null) {
        sendContentViewedEvent(
            userId = AppUtils.getUserId(),
            post = post,
            readTime = readTime ?: getPostViewTimeMillis(post.id),
            top_comment_id = top_comment_id,
            context = context
        )
    }

    private fun getPostViewTimeMillis(postId: Int): Long? =
        postViewStartTimes.remove(postId)?.let { startTime ->
            System.currentTimeMillis() - startTime
        }

    /**
     * For posts taller than the screen: a 5000 px post on a 2000 px screen starts at 100 -
     * 3000*100/5000 = 40 percent, and 1500 px of accumulated scroll adds 30, giving 70. The result
     * is capped at 100, and posts that fit on screen return 100.
     */
    private fun countViewRatio(postId: Int, postHeight: Int, dy: Int) : Int {
        val maxHeight = Resources.getSystem().displayMetrics.heightPixels

        if (postHeight > maxHeight) {
            val currentScroll = scroll.getOrElse(postId) { 0 } + dy

            scroll[postId] = currentScroll

            val startPercent = 100 - (postHeight - maxHeight) * 100 / postHeight
            var scrolledPercent = currentScroll.toFloat() * 100 / postHeight

            val viewRatio = (startPercent + scrolledPercent).roundToInt()

            return min(viewRatio, 100)
        }

        return 100
    }

    /**
     * Walks the visible feed rows and updates each post's read percentage. Rows whose `ll_data`
     * view is missing, has zero height or is not visible are skipped. Expanded posts taller than
     * the screen use the scroll formula from `countViewRatio`; collapsed posts use the `ll_data`
     * height as a share of `postHeight`.
     */
    fun onScroll(recyclerView: RecyclerView, dy: Int) {
        val maxHeight = Resources.getSystem().displayMetrics.heightPixels
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        var firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()

        var rvRect = Rect()
        var viewRect = Rect()

        recyclerView.getGlobalVisibleRect(rvRect)

        while (firstPos <= lastPos) {
            val view = layoutManager.findViewByPosition(firstPos)
            val feed = view?.findViewById<View>(R.id.ll_data)

            // A skipped row that is also the last visible one ends the scan.
            if (feed == null || feed.height <= 0 || !feed.getGlobalVisibleRect(viewRect)) {
                if (firstPos == lastPos) return

                firstPos++

                continue
            }

            (recyclerView.findViewHolderForAdapterPosition(firstPos) as? PostHolder).let { holder ->
                holder?.item ?: return@let
                holder.item?.also {
                    val postHeight = holder.postHeight
                    val viewHeight = feed.height

                    // An expanded post that fits on the screen gets no update on this path.
                    if (holder.isExpanded) {
                        if (postHeight > maxHeight) {
                            val startPercent = 100 - (postHeight - maxHeight) * 100 / postHeight
                            val currentScroll = (scroll[it.id] ?: 0) + dy

                            scroll[it.id] = currentScroll

                            var scrolledPercent = currentScroll.toFloat() * 100 / postHeight

                            val viewRatioLocal = min(
                                (startPercent + scrolledPercent).roundToInt(),
                                100
                            )

                            setViewRatio(it.id, viewRatioLocal)
                        }
                    } else {
                        // Integer math: a 600 px data view in a 1200 px post gives 50.
                        val viewRatio = viewHeight * 100 / postHeight

                        setViewRatio(it.id, viewRatio)
                    }
                }
            }

            if (firstPos == lastPos) break

            firstPos++
        }
    }

    /**
     * In media mode all tracking survives. Otherwise the feed, post and comment timers stop and
     * their view data is dropped. Read percentages, scroll offsets and comment counts are kept.
     */
    fun onStop() {
        if (!isMedia) {
            feedDbTimerDisposable?.dispose()
            feedTimerDisposable?.dispose()
            postFeedViewInfo.clear()

            postDbTimerDisposable?.dispose()
            postTimerDisposable?.dispose()
            postViewInfo.clear()

            commentDbTimerDisposable?.dispose()
            commentTimerDisposable?.dispose()
            commentViewInfo.clear()
        }
    }

    /**
     * Pausing the post resumes comment tracking: the span from `commentPauseTime` to now is
     * recorded and the comment entry is marked active. On the first call `commentPauseTime` is -1
     * and is set to now first, so that span has zero length.
     */
    private fun onPause(postId: Int) {
        postViewInfo[postId]?.also {
            pauseTime = System.currentTimeMillis()

            postViewInfo[postId] = it.copy(isPaused = true)
        }

        if (commentPauseTime == -1L) commentPauseTime = System.currentTimeMillis()

        commentViewInfo[postId]?.also {
            isMedia = false

            val intervals = it.pauseInterval

            intervals.add(PostViewInterval(commentPauseTime, System.currentTimeMillis()))

            commentViewInfo[postId] = it.copy(isPaused = false, pauseInterval = intervals)
        }
    }

    /**
     * Closes the post pause span and pauses comment tracking, starting a new comment pause at now.
     */
    private fun onResume(postId: Int) {
        postViewInfo[postId]?.also {
            val intervals = it.pauseInterval
            intervals.add(PostViewInterval(pauseTime, System.currentTimeMillis()))

            postViewInfo[postId] = it.copy(isPaused = false, pauseInterval = intervals)
        }

        commentViewInfo[postId]?.also {
            commentPauseTime = System.currentTimeMillis()

            commentViewInfo[postId] = it.copy(isPaused = true)
        }
    }

    /**
     * Counts comments per level. Example: with an empty list, a level-2 comment pads the list to
     * [0, 0] and inserts 1, giving [0, 0, 1]; a later level-0 comment raises that slot, giving [1,
     * 0, 1]. When the list size equals the level, the final branch appends 1.
     */
    fun addComment(comment: Comment) {
        if (!commentsList.contains(comment)) {
            commentsList += comment

            val commentLevel = comment.level
            if (commentIndexList.getOrNull(commentLevel) != null) {
                val index = commentIndexList[commentLevel]
                commentIndexList.removeAt(commentLevel)
                commentIndexList.add(commentLevel, index + 1)
            } else if (commentIndexList.size < commentLevel) {
                while (commentIndexList.size < commentLevel) {
                    commentIndexList.add(0)
                }
                commentIndexList.add(commentLevel, 1)
            } else {
                commentIndexList.add(commentLevel, 1)
            }
        }
    }

    fun getPostPosition(postId: Int): PostFeedViewData? {
        return postFeedViewInfo[postId]
    }

    /**
     * The percentage only grows. Starting from -1, even a first ratio of 0 is stored, and each
     * raise triggers `sendPostReadEvent`.
     */
    private fun setViewRatio(postId: Int, ratio: Int, isPost: Boolean = false) {
        val readPercent = viewRatio[postId]?.readPercent ?: -1

        if (readPercent < ratio) {
            viewRatio[postId] = PostViewRatio(readPercent = ratio)

            sendPostReadEvent(postId, isPost)
        }
    }

    internal fun saveCommentViewEvent(postId: Int, context: Context) {
        val data = commentViewInfo[postId]

        // Needs more than 0.4 s of read time and active comment tracking. With the counts [1, 0,
        // 1], the numbers sent are [2, 1, 2].
        if (data != null && data.readTime > MIN_VIEW_TIME && !data.isPaused) {
            // Номера комментариев по уровням считаются с единицы
            sendShowCommentsEvent(
                AppUtils.getUserId(),
                data.post,
                commentIndexList.map { it + 1 },
                data.readTime,
                data.eventTime,
                context
            )
        }
    }

    /**
     * Needs a positive read percentage; there is no pause check. `showFullIndex` is -1 when
     * `setShowFull` was never called.
     */
    internal fun saveFeedPostViewEvent(postId: Int, context: Context) {
        val data = postFeedViewInfo[postId]
        val readPercent = viewRatio[postId]?.readPercent ?: -1
        val showFullIndex = showFullPosts[postId] ?: -1

        if (data != null && readPercent > 0) {
            sendPostViewEvent(
                AppUtils.getUserId(),
                data.post,
                data.position,
                readPercent,
                data.readTime,
                showFullIndex,
                data.eventTime,
                context
            )
        }
    }

    /**
     * Sends whenever the image entry exists. The scale and loading time default to 0 when they
     * were not reported, and the position is the post's list position or -1.
     */
    internal fun saveImageViewEvent(imageId: String, context: Context) {
        val data = imageViewInfo[imageId]
        val scale = imageScale[imageId] ?: 0.0f
        val loadingTime = imageLoadingTime[imageId] ?: 0.0

        if (data != null) {
            sendImageViewEvent(
                AppUtils.getUserId(),
                data.post,
                data.comment,
                data.post?.listPosition ?: -1,
                data.readTime,
                data.imageIndex,
                loadingTime,
                scale,
                data.eventTime,
                data.size,
                data.isGif,
                data.height,
                data.width,
                context
            )
        }
    }

    /**
     * Needs a positive read percentage and unpaused post timing; the position and show-full index
     * are sent as -1.
     */
    internal fun savePostViewEvent(postId: Int, context: Context) {
        val data = postViewInfo[postId]
        val readPercent = viewRatio[postId]?.readPercent ?: -1

        if (data != null && readPercent > 0 && !data.isPaused) {
            sendPostViewEvent(
                AppUtils.getUserId(),
                data.post,
                -1,
                readPercent,
                data.readTime,
                -1,
                data.eventTime,
                context
            )
        }
    }

    /**
     * Looks up the post on the post page first, then in the feed. Only custom advert posts with at
     * least 2 s of read time qualify, and only an exact 50 or 100 percent triggers a report. Each
     * milestone flag is set after sending, so a milestone is sent at most once per stored ratio.
     */
    private fun sendPostReadEvent(postId: Int, isPost: Boolean) {
        val post = (postViewInfo[postId]?.post ?: postFeedViewInfo[postId]?.post)
        val postTime = postViewInfo[postId]?.readTime ?: (postFeedViewInfo[postId]?.readTime ?: 0.0)
        val viewRatio = viewRatio[postId]

        val source = if (isPost) BrilaroApi.CpmReadSource.FEED else BrilaroApi.CpmReadSource.STORY_PAGE

        if (
            post?.isCustomAdvert == true &&
            postTime >= MIN_CPM_READ_TIME &&
            viewRatio != null
        ) {
            when (viewRatio.readPercent) {
                50 -> if (!viewRatio.isHalfUploaded) {
                    BrilaroApi.sendCpmReadProgress(postId, source, 50, null)

                    this.viewRatio[postId] = viewRatio.copy(isHalfUploaded = true)
                }
                100 -> if (!viewRatio.isFullUploaded) {
                    BrilaroApi.sendCpmReadProgress(postId, source, 100, null)

                    this.viewRatio[postId] = viewRatio.copy(isFullUploaded = true)
                }
            }
        }
    }


    /**
     * Compresses request bodies with gzip. Requests without a body, or with a `Content-Encoding`
     * header already set, pass through unchanged.
     */
    class GzipRequestInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            if (originalRequest.body == null || originalRequest.header("Content-Encoding") != null) {
                return chain.proceed(originalRequest)
            }

            val compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method, gzip(originalRequest.body!!))
                .build()
            return chain.proceed(compressedRequest)
        }

        /**
         * Wraps the body so compression happens as it streams. An unknown length makes OkHttp send
         * it with chunked transfer encoding.
         */
        private fun gzip(body: RequestBody): RequestBody {
            return object : RequestBody() {
                override fun contentType(): MediaType? = body.contentType()

                // Размер сжатого тела заранее неизвестен
                override fun contentLength(): Long = -1

                override fun writeTo(sink: BufferedSink) {
                    val gzipSink = GzipSink(sink).buffer()
                    body.writeTo(gzipSink)
                    // Closing writes the gzip trailer; without it the server would receive a
                    // truncated stream.
                    gzipSink.close()
                }
            }
        }
    }
}
