/*
 * Turns incoming push data messages into system notifications and manages the notification
 * channels they are posted to. onMessageReceived reads the numeric "type" field and routes the
 * payload. Type 1 goes to a security or a common notification, type 2 to a post notification, and
 * types 4, 5 and 6 to comment notifications, with 4 and 5 also broadcasting a counters refresh.
 * The post and comment builders read Settings to choose between custom RemoteViews layouts and the
 * standard styles. They fetch images in line, post under a tag, and then refresh a group summary.
 * The companion creates or deletes the channels these builders name, and holds the bitmap and
 * manufacturer helpers they share.
 */
package ru.brilaro.android.services

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.IconCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.briletec.server.DiskCache
import com.briletec.server.http.HttpImageRequest
import com.briletec.utils.UrlUtils
import com.briletec.utils.ViewUtils

import java.util.Locale
import java.util.concurrent.TimeUnit

import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.sentPushReceivedEvent
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.notification.CommentNotification
import ru.brilaro.android.model.notification.PostNotification
import ru.brilaro.android.screens.MainActivity
import ru.brilaro.android.screens.PostActivity
import ru.brilaro.android.screens.SplashActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.PostLayoutUtils

/**
 * The messaging library calls this service for each received message and each new token. Every
 * path that posts a notification first checks the POST_NOTIFICATIONS permission and returns
 * silently without it. Every such path catches exceptions and records them to Crashlytics, so a
 * bad payload never reaches the caller.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The received event is logged before the empty-data check, so a message with an empty data
     * map is counted but shows nothing. The launched-from-push flag is set and saved for any
     * message with data, even when its type matches no branch below.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        sentPushReceivedEvent(this, AppUtils.getUserId())
        if (remoteMessage.data.isEmpty()) return
        Settings.getInstance().setIsAppLaunchedFromPush(true)
        Settings.getInstance().save()
        // The second argument is the fallback; -1 matches no branch of the when, so a message with
        // a missing or unreadable type posts nothing after the flag is saved.
        val type = UrlUtils.parseInt(remoteMessage.data["type"], -1)
        when (type) {
            1 -> {
                // Only the exact value security_settings selects the security notification. Any
                // other value, including null, goes to the common notification with the same title
                // and text.
                val navigateTo = remoteMessage.data["navigate_to"]
                if (navigateTo == "security_settings") {
                    showSecurityNotification(
                        navigateTo,
                        remoteMessage.data["title"],
                        AppUtils.fromHtml(remoteMessage.data["text"])
                    )
                } else {
                    showCommonNotification(
                        title = remoteMessage.data["title"],
                        navigateTo = navigateTo,
                        storyIdText = remoteMessage.data["story_id"],
                        commentIdText = remoteMessage.data["comment_id"],
                        communityLinkName = remoteMessage.data["community_link_name"],
                        text = AppUtils.fromHtml(remoteMessage.data["text"])
                    )
                }
            }

            2 -> {
                // If fromMap yields null, showPostNotification returns at once through its null
                // check, and nothing is posted.
                val storyNotification = PostNotification.fromMap(remoteMessage.data)
                val subText = getString(R.string.posts)
                // The channel id passed here must be one that createNotificationChannels creates,
                // because the builder posts to it by that id.
                showPostNotification(storyNotification, "ru.brilaro.android.POSTS", subText)
            }

            4 -> {
                val rawComment = CommentNotification.fromMap(remoteMessage.data)
                val subText = getString(R.string.replies_on_stories)
                showCommentNotification(
                    rawComment,
                    "ru.brilaro.android.REPLIES_ON_POSTS",
                    subText
                )
                // Types 4 and 5 also send a local broadcast so the drawer screen refreshes its
                // counters, with forcibly set to true. Type 6 posts its notification without this
                // broadcast.
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent(
                        "ru.brilaro.android.screens.DrawerActivity.ACTION_UPDATE_COUNTERS"
                    ).putExtra("forcibly", true)
                )
            }

            5 -> {
                val rawComment = CommentNotification.fromMap(remoteMessage.data)
                val subText = getString(R.string.replies_on_comments)
                showCommentNotification(
                    rawComment,
                    "ru.brilaro.android.REPLIES_ON_COMMENTS",
                    subText
                )
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent(
                        "ru.brilaro.android.screens.DrawerActivity.ACTION_UPDATE_COUNTERS"
                    ).putExtra("forcibly", true)
                )
            }

            6 -> {
                val rawComment = CommentNotification.fromMap(remoteMessage.data)
                val subText = getString(R.string.mentions)
                showCommentNotification(
                    rawComment,
                    "ru.brilaro.android.MENTIONS",
                    subText
                )
            }
        }
    }

    /**
     * On Android 12 (S) and newer a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
     * is added there. FLAG_UPDATE_CURRENT makes a matching PendingIntent with the same request
     * code keep its identity but take the newest extras.
     */
    private fun getPendingIntentFlags(): Int {
        return if (SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * Builds and posts one comment notification under the tag comments, using the comment id as
     * the notification id. A new push for the same comment therefore replaces the old one, while
     * different comments stack in the comments group. The group's summary is refreshed afterwards.
     * A null notification does nothing, and the early return inside let exits the whole function.
     */
    private fun showCommentNotification(
        notification: CommentNotification?,
        channelId: String,
        subText: String
    ) {
        notification?.let {
            try {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) return
                // The comment id is put under two keys, KEY_SCROLL_TO_COMMENT_ID and commentId, so
                // the post screen can read either. CLEAR_TOP with NEW_TASK clears any activities
                // above an existing PostActivity in its task before delivering this intent.
                val intent = Intent(this, PostActivity::class.java)
                    .putExtra("id", notification.storyId)
                    .putExtra("KEY_SCROLL_TO_COMMENT_ID", notification.commentId)
                    .putExtra("commentId", notification.commentId)
                    .putExtra("KEY_UPDATE_POST", true)
                    .putExtra("notification", true)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                // The comment id is the request code, so each comment gets its own PendingIntent.
                // Two pushes for the same comment share one, and FLAG_UPDATE_CURRENT gives it the
                // latest extras.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    it.commentId,
                    intent,
                    getPendingIntentFlags()
                )
                val text: CharSequence? = notification.fromHtmlToNotification()
                // The story id is also stored in the notification extras under id, apart from the
                // tap intent.
                val builder = NotificationCompat.Builder(
                    this,
                    channelId
                )
                    .setExtras(Bundle().apply { putInt("id", notification.storyId) })
                    .setColor(ContextCompat.getColor(this, R.color.notification))
                    .setSmallIcon(R.drawable.ic_applogo_android_notification)
                    .setSubText(subText)
                    .setContentIntent(pendingIntent)
                    .setGroup("ru.brilaro.android.COMMENTS_GROUP")
                    .setContentTitle(notification.userName)
                    .setContentText(if (text.isNullOrEmpty()) getString(R.string.media) else text)
                    .setAutoCancel(true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setGroup("ru.brilaro.android.COMMENTS_GROUP")
                }
                // A true setting selects the custom collapsed and expanded layouts, and false
                // selects the standard MessagingStyle or big styles. Both setup methods fetch
                // images on this thread before build() is called.
                if (Settings.getInstance().useAppNotificationStyle()) {
                    setupCommentNotificationCustomView(builder, notification)
                } else {
                    setupCommentNotificationStyle(builder, notification)
                }
                val notificationManager = NotificationManagerCompat.from(this)
                // The icon tweak changes the built Notification object, so it has to run after
                // build() and before notify().
                val notificationBuilder = builder.build()
                if (Settings.getInstance().useAppNotificationStyle()) {
                    applyXiaomiIcon(notificationBuilder)
                }
                // Tag and id together identify the notification. The comments tag keeps comment
                // ids apart from story ids posted under the posts tag, even when the numbers are
                // equal.
                notificationManager.notify(
                    "comments",
                    notification.commentId,
                    notificationBuilder
                )
                // The summary uses the fixed id -100 under the same tag, so every comment push
                // posts the one summary again instead of adding another. Its group key must equal
                // the one set on the child, or the system will not bundle them.
                postSummaryNotification(
                    notificationManager,
                    channelId,
                    "comments",
                    -100,
                    "ru.brilaro.android.COMMENTS_GROUP",
                    getString(R.string.comments)
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Follows the same flow as showCommentNotification, but is keyed by story id under the tag
     * posts. It uses the posts group and the fixed summary id -101.
     */
    private fun showPostNotification(
        notification: PostNotification?,
        channelId: String,
        subText: String
    ) {
        notification?.let {
            try {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) return
                val intent = Intent(this, PostActivity::class.java)
                    .putExtra("id", notification.storyId)
                    .putExtra("KEY_UPDATE_POST", true)
                    .putExtra("notification", true)
                // The story id is the request code, so each post keeps its own tap extras, and a
                // repeat push for the same post updates them.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    notification.storyId,
                    intent,
                    getPendingIntentFlags()
                )
                // When navigate_to is present, a tap opens MainActivity with that target instead
                // of the post screen. Both PendingIntents use the story id as the request code,
                // but their intents name different components, so they do not match and neither
                // overwrites the other's extras.
                val intentSubs = if (notification.navigateTo != null) {
                    val intentSubs = Intent(this, MainActivity::class.java)
                        .putExtra("id", notification.storyId)
                        .putExtra("notification", true)
                        .putExtra("navigate_to", notification.navigateTo)
                    PendingIntent.getActivity(
                        this,
                        notification.storyId,
                        intentSubs,
                        getPendingIntentFlags()
                    )
                } else pendingIntent
                val builder = NotificationCompat.Builder(
                    this,
                    channelId
                )
                    .setColor(ContextCompat.getColor(this, R.color.notification))
                    .setSmallIcon(R.drawable.ic_applogo_android_notification)
                    .setSubText(subText)
                    .setContentIntent(intentSubs)
                    .setAutoCancel(true)
                // Grouping is only applied from Android 7.0 (N), the same level below which
                // postSummaryNotification returns without posting a summary.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setGroup("ru.brilaro.android.POSTS_GROUP")
                }
                if (Settings.getInstance().useAppNotificationStyle()) {
                    setupPostNotificationCustomView(builder, notification)
                } else {
                    setupPostNotificationStyle(builder, notification)
                }
                val notificationManager = NotificationManagerCompat.from(this)
                val notificationBuilder = builder.build()
                if (Settings.getInstance().useAppNotificationStyle()) {
                    applyXiaomiIcon(notificationBuilder)
                }
                notificationManager.notify(
                    "posts",
                    notification.storyId,
                    notificationBuilder
                )
                postSummaryNotification(
                    notificationManager,
                    channelId,
                    "posts",
                    -101,
                    "ru.brilaro.android.POSTS_GROUP",
                    getString(R.string.notifications)
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows a plain big-text notification on the common channel. Nothing is posted when the title
     * is null or empty and the text is null or blank.
     */
    private fun showSecurityNotification(
        navigateTo: String?,
        title: String?,
        text: CharSequence?
    ) {
        if (title.isNullOrEmpty() && text.isNullOrBlank()) return
        try {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            val splashIntent = Intent(this, SplashActivity::class.java)
            val mainIntent = Intent(this, MainActivity::class.java)
                .putExtra("notification", true)
                .putExtra("navigate_to", navigateTo)
            // getActivities starts SplashActivity with MainActivity on top, so Back from
            // MainActivity returns to the splash screen. The request code 0 and the fixed id -102
            // mean that each new security push replaces the previous one together with its extras.
            val pendingIntent = PendingIntent.getActivities(
                this,
                0,
                arrayOf(splashIntent, mainIntent),
                getPendingIntentFlags()
            )
            val builder = NotificationCompat.Builder(
                this,
                "ru.brilaro.android.COMMON_NOTIFICATIONS"
            )
                .setColor(ContextCompat.getColor(this, R.color.notification))
                .setSmallIcon(R.drawable.ic_applogo_android_notification)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setAutoCancel(true)
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.notify(
                "commonNotification",
                -102,
                builder.build()
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Posts a notification on the common channel whose tap goes through SplashActivity, carrying
     * the target, the community and the ids. Nothing is posted when both the title and the text
     * are null or empty.
     */
    private fun showCommonNotification(
        title: String?,
        navigateTo: String?,
        storyIdText: String?,
        commentIdText: String?,
        communityLinkName: String?,
        text: CharSequence?
    ) {
        if (title.isNullOrEmpty() && text.isNullOrEmpty()) return
        try {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            // A comment id wins over a story id for the notification id. With neither, the fixed
            // -102 is used, the same slot and tag as the security notification. For example,
            // story_id 42 and comment_id 7 give storyId 42, commentId 7 and notificationId 7.
            // toInt() throws on non-numeric text; the catch below records that, and nothing is
            // shown.
            var commentId = -1
            var storyId = -1
            var notificationId = -102
            if (!storyIdText.isNullOrEmpty()) {
                storyId = storyIdText.toInt()
                notificationId = storyIdText.toInt()
            }
            if (!commentIdText.isNullOrEmpty()) {
                commentId = commentIdText.toInt()
                notificationId = commentIdText.toInt()
            }
            // The intent starts SplashActivity in a new, cleared task. An id of -1 in the extras
            // means that field was absent or empty in the payload.
            val intent = Intent(this, SplashActivity::class.java)
                .putExtra("notification", true)
                .putExtra("navigate_to", navigateTo)
                .putExtra(
                    "community",
                    communityLinkName
                )
                .putExtra("KEY_POST_ID", storyId)
                .putExtra("commentId", commentId)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            val taskStackBuilder = TaskStackBuilder.create(this)
            // addNextIntentWithParentStack places any parent activities declared for
            // SplashActivity ahead of it in the task it builds.
            taskStackBuilder.addNextIntentWithParentStack(intent)
            // The notification id is the request code, so each common notification keeps its own
            // extras under FLAG_UPDATE_CURRENT.
            val pendingIntent =
                taskStackBuilder.getPendingIntent(notificationId, getPendingIntentFlags())
            val builder = NotificationCompat.Builder(
                this,
                "ru.brilaro.android.COMMON_NOTIFICATIONS"
            )
                .setColor(ContextCompat.getColor(this, R.color.notification))
                .setSmallIcon(R.drawable.ic_applogo_android_notification)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text)
                .setAutoCancel(true)
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.notify(
                "commonNotification",
                notificationId,
                builder.build()
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Posts the group summary that bundles the child notifications of one group. It runs only on
     * Android 7.0 (N) and newer. The summary sets no title or text; only the group key,
     * setGroupSummary(true) and the subtext mark it.
     */
    private fun postSummaryNotification(
        notificationManager: NotificationManagerCompat,
        channelId: String,
        notificationTag: String,
        notificationId: Int,
        group: String,
        subText: String
    ) {
        if (SDK_INT < Build.VERSION_CODES.N) return
        try {
            // This call comes before the permission check, so it runs even when no summary is
            // posted.
            PostLayoutUtils.incrementRefreshCount()
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            val notification = NotificationCompat.Builder(
                this,
                channelId
            )
                .setColor(ContextCompat.getColor(this, R.color.notification))
                .setSmallIcon(R.drawable.ic_applogo_android_notification)
                .setSubText(subText)
                .setGroup(group)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .build()
            // Callers pass a fixed id per tag, so the summary is replaced rather than duplicated
            // on each push.
            notificationManager.notify(notificationTag, notificationId, notification)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Called when a new registration token is issued. The token is passed straight to
     * AppUtils.sendPushToken.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        AppUtils.sendPushToken(s)
    }

    /**
     * Fills a collapsed and an expanded RemoteViews layout for a post and sets them as custom
     * content. DecoratedCustomViewStyle makes the system still draw its standard header around
     * them. The avatar and the preview image are fetched in line here.
     */
    private fun setupPostNotificationCustomView(
        builder: NotificationCompat.Builder,
        notification: PostNotification
    ) {
        val collapsedView = RemoteViews(packageName, R.layout.custom_notification_collapsed_post)
        val expendedView = RemoteViews(packageName, R.layout.custom_notification_expended_post)
        // The post title is used when present; otherwise the notification title is used, without
        // HTML conversion on this path.
        collapsedView.setTextViewText(R.id.title, notification.title ?: notification.notificationTitle)
        expendedView.setTextViewText(R.id.title, notification.title ?: notification.notificationTitle)
        // The avatar is requested at 16dp and placed only in the expanded layout; loadRoundBitmap
        // falls back to the round app logo.
        val avatar = loadRoundBitmap(this, notification.userAvatar, 16)
        expendedView.setTextViewText(R.id.userName, notification.userName)
        expendedView.setImageViewBitmap(R.id.userAvatar, avatar)
        val targetSizeInDp = 200f
        val size = ViewUtils.dpToPx(this, targetSizeInDp)
        // The preview is requested even when mediaUrl is empty. The visibility of previewImage in
        // the expanded view depends only on whether the URL is empty.
        val preview = HttpImageRequest(notification.mediaUrl)
            .setSize(size, size)
            .call()
            .getData(Bitmap::class.java)
        collapsedView.setImageViewBitmap(R.id.image, preview)
        expendedView.setViewVisibility(
            R.id.previewImage,
            if (TextUtils.isEmpty(notification.mediaUrl)) GONE else VISIBLE
        )
        expendedView.setImageViewBitmap(R.id.previewImage, preview)
        val contentString: CharSequence? = notification.fromHtmlToNotification()
        collapsedView.setTextViewText(R.id.text, contentString)
        collapsedView.setViewVisibility(
            R.id.text,
            if (TextUtils.isEmpty(contentString)) GONE else VISIBLE
        )
        expendedView.setTextViewText(R.id.text, contentString)
        expendedView.setViewVisibility(
            R.id.text,
            if (TextUtils.isEmpty(contentString)) GONE else VISIBLE
        )
        // The text gets 9 lines when there is no media URL and 2 when there is, which leaves room
        // for the preview.
        expendedView.setInt(
            R.id.text,
            "setMaxLines",
            if (TextUtils.isEmpty(notification.mediaUrl)) 9 else 2
        )
        // One image is already shown as the preview, so the counter shows the rest. For example,
        // images 3 with a loaded preview gives 2, images 3 without a preview gives 3, and images 1
        // with a preview gives 0, which hides the counter.
        val mediaCount = notification.images - if (preview != null) 1 else 0
        if (mediaCount > 0) {
            expendedView.setTextViewText(R.id.media, getString(R.string.remote_text_count_images, mediaCount))
            collapsedView.setTextViewText(R.id.media, getString(R.string.remote_text_count_images, mediaCount))
        }
        collapsedView.setViewVisibility(R.id.media, if (mediaCount > 0) VISIBLE else GONE)
        expendedView.setViewVisibility(R.id.media, if (mediaCount > 0) VISIBLE else GONE)
        val videoCount = notification.videos
        if (videoCount > 0) {
            expendedView.setTextViewText(R.id.video, getString(R.string.remote_text_count_images, videoCount))
            collapsedView.setTextViewText(R.id.video, getString(R.string.remote_text_count_images, videoCount))
        }
        collapsedView.setViewVisibility(R.id.video, if (videoCount > 0) VISIBLE else GONE)
        expendedView.setViewVisibility(R.id.video, if (videoCount > 0) VISIBLE else GONE)
        // In the collapsed view the counters row appears only when there is no text and at least
        // one image or video is counted. The expanded view shows it whenever either count is
        // positive.
        collapsedView.setViewVisibility(
            R.id.mediaCounters,
            if (TextUtils.isEmpty(contentString) &&
                (mediaCount > 0 || videoCount > 0)
            ) VISIBLE else GONE
        )
        expendedView.setViewVisibility(
            R.id.mediaCounters,
            if (mediaCount > 0 || videoCount > 0) VISIBLE else GONE
        )
        builder.setCustomContentView(collapsedView)
            .setCustomBigContentView(expendedView)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
    }

    /**
     * Uses the same layout logic as the post version. Here the user name and avatar go into both
     * views, and the text keeps up to 4 lines when there is a media URL. The preview image view
     * keeps its layout visibility, because it is not toggled here.
     */
    private fun setupCommentNotificationCustomView(
        builder: NotificationCompat.Builder,
        notification: CommentNotification
    ) {
        val collapsedView = RemoteViews(packageName, R.layout.custom_notification_collapsed_comment)
        val expendedView = RemoteViews(packageName, R.layout.custom_notification_expended_comment)
        val avatar = loadRoundBitmap(this, notification.userAvatar, 16)
        collapsedView.setTextViewText(R.id.userName, notification.userName)
        collapsedView.setImageViewBitmap(R.id.userAvatar, avatar)
        expendedView.setTextViewText(R.id.userName, notification.userName)
        expendedView.setImageViewBitmap(R.id.userAvatar, avatar)
        val targetSizeInDp = 200f
        val size = ViewUtils.dpToPx(this, targetSizeInDp)
        val preview = HttpImageRequest(notification.mediaUrl)
            .setSize(size, size)
            .call()
            .getData(Bitmap::class.java)
        collapsedView.setImageViewBitmap(R.id.image, preview)
        expendedView.setImageViewBitmap(R.id.previewImage, preview)
        val contentString: CharSequence? = notification.fromHtmlToNotification()
        collapsedView.setTextViewText(R.id.text, contentString)
        collapsedView.setViewVisibility(
            R.id.text,
            if (TextUtils.isEmpty(contentString)) GONE else VISIBLE
        )
        expendedView.setTextViewText(R.id.text, contentString)
        expendedView.setViewVisibility(
            R.id.text,
            if (TextUtils.isEmpty(contentString)) GONE else VISIBLE
        )
        expendedView.setInt(
            R.id.text,
            "setMaxLines",
            if (TextUtils.isEmpty(notification.mediaUrl)) 9 else 4
        )
        // Same rule as for posts: the shown preview is subtracted, so images 2 with a loaded
        // preview gives a counter of 1.
        val mediaCount = notification.images - if (preview != null) 1 else 0
        if (mediaCount > 0) {
            expendedView.setTextViewText(
                R.id.media,
                getString(R.string.remote_text_count_images, mediaCount)
            )
            collapsedView.setTextViewText(
                R.id.media,
                getString(R.string.remote_text_count_images, mediaCount)
            )
        }
        collapsedView.setViewVisibility(R.id.media, if (mediaCount > 0) VISIBLE else GONE)
        expendedView.setViewVisibility(R.id.media, if (mediaCount > 0) VISIBLE else GONE)
        val videoCount = notification.videos
        if (videoCount > 0) {
            expendedView.setTextViewText(
                R.id.video,
                getString(R.string.remote_text_count_images, videoCount)
            )
            collapsedView.setTextViewText(
                R.id.video,
                getString(R.string.remote_text_count_images, videoCount)
            )
        }
        collapsedView.setViewVisibility(R.id.video, if (videoCount > 0) VISIBLE else GONE)
        expendedView.setViewVisibility(R.id.video, if (videoCount > 0) VISIBLE else GONE)
        collapsedView.setViewVisibility(
            R.id.mediaCounters,
            if (TextUtils.isEmpty(contentString) &&
                (mediaCount > 0 || videoCount > 0)
            ) VISIBLE else GONE
        )
        expendedView.setViewVisibility(
            R.id.mediaCounters,
            if (mediaCount > 0 || videoCount > 0) VISIBLE else GONE
        )
        builder.setCustomContentView(collapsedView)
            .setCustomBigContentView(expendedView)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
    }

    /**
     * Without custom views, BigPictureStyle is used when a preview was loaded. Otherwise
     * BigTextStyle shows the text, followed by the media label on its own line when a media URL
     * exists. For example, the text Hi with a media URL whose image failed to load gives Hi, a
     * newline, and then the media label.
     */
    private fun setupPostNotificationStyle(
        builder: NotificationCompat.Builder,
        notification: PostNotification
    ) {
        val text: CharSequence? = notification.fromHtmlToNotification()
        var preview: Bitmap? = null
        if (!TextUtils.isEmpty(notification.mediaUrl)) {
            val targetSizeInDp = 200f
            val size = ViewUtils.dpToPx(this, targetSizeInDp)
            preview = HttpImageRequest(notification.mediaUrl)
                .setSize(size, size)
                .call()
                .getData(Bitmap::class.java)
        }
        // Unlike the custom view, this path runs the chosen title through fromHtml before setting
        // it.
        builder.setContentTitle(AppUtils.fromHtml(notification.title ?: notification.notificationTitle))
            .setContentText(text)
            .setStyle(
                if (preview != null) NotificationCompat.BigPictureStyle().bigPicture(
                    preview
                ) else NotificationCompat.BigTextStyle().bigText(
                    text.toString() +
                            (if (!TextUtils.isEmpty(text) &&
                                !TextUtils.isEmpty(notification.mediaUrl)
                            ) "\n" else "") +
                            if (!TextUtils.isEmpty(notification.mediaUrl)) getString(R.string.media) else ""
                )
            )
    }

    /**
     * On Android 9 (P) and newer this uses MessagingStyle, with the author as a Person whose icon
     * is a 50dp round avatar. Older versions set the avatar as the large icon and use a big
     * picture or big text style.
     */
    private fun setupCommentNotificationStyle(
        builder: NotificationCompat.Builder,
        notification: CommentNotification
    ) {
        val avatar = loadRoundBitmap(this, notification.userAvatar, 50)
        val contentString: CharSequence? = notification.fromHtmlToNotification()
        // The avatar and the content text are prepared before the version split because both
        // branches use them.
        if (SDK_INT >= Build.VERSION_CODES.P) {
            val timestamp = System.currentTimeMillis()
            val person = Person.Builder()
                .setName(notification.userName)
                .setIcon(IconCompat.createWithBitmap(avatar))
                .build()
            val style = NotificationCompat.MessagingStyle(person)
            var message: NotificationCompat.MessagingStyle.Message? = null
            if (!TextUtils.isEmpty(notification.mediaUrl)) {
                val targetSizeInDp = 200f
                val size = ViewUtils.dpToPx(this, targetSizeInDp)
                // This request sets a disk cache entry, with a lifetime of
                // TimeUnit.DAYS.toMillis(2), which is 172800000 ms. The file can then be found in
                // DiskCache under the request's cache key and shared through the FileProvider
                // authority.
                val imageRequest = HttpImageRequest(notification.mediaUrl)
                    .setSize(size, size)
                    .setCache(
                        1,
                        TimeUnit.DAYS.toMillis(2)
                    )
                val preview = imageRequest.call()
                    .getData(Bitmap::class.java)
                // A media message is created whenever a media URL exists, with the media label as
                // its text. The image is attached as data only when the download returned a bitmap
                // and the cache holds a file for it.
                message = NotificationCompat.MessagingStyle.Message(
                    getString(R.string.media),
                    timestamp,
                    person
                )
                if (preview != null) {
                    // getUriForFile throws when the file is not under a path configured for that
                    // authority. The try in showCommentNotification records the failure, and then
                    // nothing is posted.
                    val cacheFile = DiskCache.getInstance()
                        .getFile(imageRequest.cacheKey)
                    if (cacheFile != null) {
                        message.setData(
                            "image/",
                            FileProvider.getUriForFile(
                                this,
                                "ru.brilaro.android.provider",
                                cacheFile
                            )
                        )
                    }
                }
            }
            // With media, two messages are added: the media message first, then the text as sent,
            // even if it is empty. Without media, empty text is replaced by the media label so the
            // message is never blank.
            if (message != null) {
                style.addMessage(message)
                style.addMessage(
                    contentString,
                    timestamp,
                    person
                )
            } else {
                style.addMessage(
                    if (TextUtils.isEmpty(contentString)) getString(R.string.media) else contentString,
                    timestamp,
                    person
                )
            }
            builder.setStyle(style)
        } else {
            // Before Android 9 the image is fetched without a cache entry, because no file URI is
            // needed on this path.
            var image: Bitmap? = null
            var targetSizeInDp = 200f
            val size = ViewUtils.dpToPx(this, targetSizeInDp)
            if (!TextUtils.isEmpty(notification.mediaUrl)) {
                image = HttpImageRequest(notification.mediaUrl)
                    .setSize(size, size).call()
                    .getData(Bitmap::class.java)
            }
            // BigPictureStyle replaces the text expansion when the image loaded; otherwise the
            // text and media label are joined as in setupPostNotificationStyle.
            builder.setLargeIcon(avatar)
                .setContentTitle(notification.userName)
                .setContentText(contentString)
                .setStyle(
                    if (image != null) NotificationCompat.BigPictureStyle().bigPicture(
                        image
                    ) else NotificationCompat.BigTextStyle().bigText(
                        contentString.toString() +
                                (if (!TextUtils.isEmpty(
                                        contentString
                                    ) && !TextUtils.isEmpty(
                                        notification.mediaUrl
                                    )
                                ) "\n" else "") +
                                if (!TextUtils.isEmpty(
                                        notification.mediaUrl
                                    )
                                ) getString(R.string.media) else ""
                    )
                )
        }
    }

    companion object NotificationHelper {
        @JvmStatic
        fun isNotificationsEnabled(context: Context): Boolean {
            // Reports whether the app may show notifications at all; per-channel settings are not
            // checked here.
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        /**
         * Creates the six channels the builders post to, each with default importance. Existing
         * channels are skipped, so the call can be repeated. An exception stops the remaining
         * channels from being created and is only recorded.
         */
        @JvmStatic
        fun createNotificationChannels(context: Context) {
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                var name = context.getString(R.string.common)
                createNotificationChannel(
                    notificationManager,
                    "ru.brilaro.android.COMMON_NOTIFICATIONS",
                    name
                )
                name = context.getString(R.string.posts)
                createNotificationChannel(notificationManager, "ru.brilaro.android.POSTS", name)
                name = context.getString(R.string.administrative_posts)
                createNotificationChannel(
                    notificationManager,
                    "ru.brilaro.android.ADMINISTRATIVE_POSTS",
                    name
                )
                name = context.getString(R.string.replies_on_stories)
                createNotificationChannel(
                    notificationManager,
                    "ru.brilaro.android.REPLIES_ON_POSTS",
                    name
                )
                name = context.getString(R.string.replies_on_comments)
                createNotificationChannel(
                    notificationManager,
                    "ru.brilaro.android.REPLIES_ON_COMMENTS",
                    name
                )
                name = context.getString(R.string.mentions)
                createNotificationChannel(
                    notificationManager,
                    "ru.brilaro.android.MENTIONS",
                    name
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

        /**
         * Deletes the same six channel ids in the same order. An exception stops the remaining
         * deletions and is only recorded.
         */
        @JvmStatic
        fun deleteNotificationChannels(context: Context) {
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                deleteNotificationChannel(notificationManager, "ru.brilaro.android.COMMON_NOTIFICATIONS")
                deleteNotificationChannel(notificationManager, "ru.brilaro.android.POSTS")
                deleteNotificationChannel(notificationManager, "ru.brilaro.android.ADMINISTRATIVE_POSTS")
                deleteNotificationChannel(notificationManager, "ru.brilaro.android.REPLIES_ON_POSTS")
                deleteNotificationChannel(notificationManager, "ru.brilaro.android.REPLIES_ON_COMMENTS")
                deleteNotificationChannel(notificationManager, "ru.brilaro.android.MENTIONS")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

        /**
         * Channels exist only on Android 8.0 (O) and newer, so older versions return. An existing
         * channel is left untouched, so a changed name or importance here does not reach devices
         * that already have that channel.
         */
        private fun createNotificationChannel(
            notificationManager: NotificationManager,
            channelId: String,
            name: String
        ) {
            if (SDK_INT < Build.VERSION_CODES.O) return
            if (notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        name,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }

        /**
         * Returns below Android 8.0 (O), the first version with channels.
         */
        private fun deleteNotificationChannel(notificationManager: NotificationManager, channelId: String) {
            if (SDK_INT < Build.VERSION_CODES.O) return
            notificationManager.deleteNotificationChannel(channelId)
        }

        /**
         * Loads a square image of sizeDp converted to pixels and crops it to a circle. When the
         * download yields null or the crop fails, the round app logo is loaded from resources at
         * the same size instead. The request is made and read in line, so the caller waits for it.
         */
        private fun loadRoundBitmap(context: Context, url: String, sizeDp: Int): Bitmap {
            val size = ViewUtils.dpToPx(context, sizeDp.toFloat())
            val bitmap = HttpImageRequest(url)
                .setSize(size, size)
                .call()
                .getData(Bitmap::class.java)
            return cropToCircle(bitmap)
                ?: HttpImageRequest(R.drawable.applogo_round)
                    .setSize(size, size)
                    .call()
                    .getData(Bitmap::class.java)
        }

        /**
         * Draws an anti-aliased filled circle, then draws the image with SRC_IN so only the pixels
         * inside the circle remain. The source is the centred square of the shorter side: a
         * 300x200 image gives a diameter of 200 and a source Rect(50, 0, 250, 200). Any exception
         * returns null, which makes loadRoundBitmap fall back to the logo.
         */
        private fun cropToCircle(bitmap: Bitmap?): Bitmap? {
            if (bitmap == null) return null
            return try {
                val diameter = bitmap.width.coerceAtMost(bitmap.height)
                val output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(output)
                val paint = Paint()
                paint.isAntiAlias = true
                val src = Rect(
                    (bitmap.width - diameter) / 2,
                    (bitmap.height - diameter) / 2,
                    (bitmap.width + diameter) / 2,
                    (bitmap.height + diameter) / 2
                )
                val dst = Rect(0, 0, diameter, diameter)
                val rectF = RectF(dst)
                val roundPx = diameter / 2f
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
                // The transfer mode has to be set after the circle is drawn and before the image,
                // because SRC_IN keeps source pixels only where the destination already has them.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(bitmap, src, dst, paint)
                output
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                null
            }
        }

        // MIUI: marks the notification so the app's own icon is shown
        private fun applyXiaomiIcon(notification: Notification) {
            // The setting is checked again here, so this runs only when the app style is on. The
            // tweak also needs Build.MANUFACTURER, lowercased, to equal the one name compared
            // below.
            if (!Settings.getInstance().useAppNotificationStyle()) return
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
            if (manufacturer != "xiaomi") return
            try {
                // Reflection creates an instance of a platform class, sets its customizedIcon
                // flag, and stores the instance in the notification's extraNotification field.
                // Where the class or field does not exist, the Throwable is caught and recorded,
                // and the notification is posted unchanged.
                val clazz = Class.forName("android.app.MiuiNotification")
                val extraNotification = clazz.newInstance()
                val customizedIcon = clazz.getDeclaredField("customizedIcon")
                customizedIcon.isAccessible = true
                customizedIcon[extraNotification] = true
                customizedIcon.isAccessible = false
                val extraNotificationField = notification.javaClass.getField("extraNotification")
                // The field's previous accessibility is saved and restored after the write, so the
                // reflective access is left as it was found.
                val oldExtraNotificationAccessible = extraNotificationField.isAccessible
                extraNotificationField.isAccessible = true
                extraNotificationField[notification] = extraNotification
                extraNotificationField.isAccessible = oldExtraNotificationAccessible
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }
}
