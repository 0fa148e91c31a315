/*
 * Drives a step-based in-app guide whose state lives in the GuideData held by Settings, with
 * progress running from -1 (not started) through 0 to 7. Event hooks such as onePostViewed,
 * oneVote, createComment and subscribeUser act only at their own step. incProgress advances the
 * step, saves, logs an AppMetrica event, shows a dialog and broadcasts a local intent. show
 * decides, on entry, whether a pending step dialog or the intro dialog appears.
 */
package ru.brilaro.android.model.guide;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntRange;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.utils.DialogUtils;

import io.appmetrica.analytics.AppMetrica;

import java.util.concurrent.TimeUnit;

import ru.brilaro.android.dialogs.guides.GuideFinishDialog;
import ru.brilaro.android.dialogs.guides.GuideIntroDialog;
import ru.brilaro.android.dialogs.guides.GuideStepDialog;
import ru.brilaro.android.dialogs.guides.GuideStepFinishDialog;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.tabs.PostTab;

public class GuideManager {
    /**
     * Показать ли первое окно гида?
     */
    private static boolean canStartGuide() {
        // Needs common settings present with the guide flag on and progress below 0. With a
        // postponement date set, it passes once that time is reached. Without one, it passes once
        // a day has passed since install: installed 25 hours ago passes, 23 hours ago does not.
        return Settings.getInstance().getCommonSettings() != null &&
                Settings.getInstance().getCommonSettings().isShowApiUserGuide() &&
                Settings.getInstance().getGuideData().getGuideProgress() < 0 &&
                (Settings.getInstance().getGuideData().getGuideShowLaterDate() > 0 ?
                        Settings.getInstance().getGuideData().getGuideShowLaterDate() - System.currentTimeMillis() <= 0 :
                        System.currentTimeMillis() - Settings.getInstance().getAppInstallDate() >= TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Можно ли показать прогресс гида?
     */
    public static boolean canShowProgress() {
        // progressInProgress also accepts 7, so progress can still show right after the guide
        // finishes.
        return Settings.getInstance().getGuideData().isShowGuide() && progressInProgress();
    }

    /**
     * Можно ли отображать индикатор нажатия на таб?
     */
    public static boolean canShowTabTapIndicator() {
        // True only at step 0, before the first increment.
        return Settings.getInstance().getGuideData().getGuideProgress() == 0;
    }

    /**
     * Проверить условия завершения 2-х шагов.
     */
    public static void checkViewedParams(Context ctx) {
        // Advances only when the counter for the current step has reached its threshold: 15 posts
        // at step 1, or 5 comment screens at step 2. Reaching 15 posts while at step 2 does
        // nothing.
        if ((Settings.getInstance().getGuideData().getPostsViewedCount() >= GuideData.POSTS_VIEWED_COUNT &&
                Settings.getInstance().getGuideData().getGuideProgress() == 1) ||
                (Settings.getInstance().getGuideData().getCommentScreensViewedCount() >= GuideData.COMMENT_SCREENS_VIEWED_COUNT &&
                        Settings.getInstance().getGuideData().getGuideProgress() == 2)) {
            incProgress(ctx);
        }
    }

    /**
     * Пользователь создал комментарий.
     */
    public static void createComment(Context ctx) {
        // A single comment is enough to finish step 5.
        if (Settings.getInstance().getGuideData().getGuideProgress() == 5) {
            incProgress(ctx);
        }
    }

    /**
     * Увеличить прогресс гида.
     */
    public static void incProgress(Context ctx) {
        // The old value is kept so that logging and the dialog describe the step just finished.
        // From 3, the stored value becomes 4 while the event and the dialog use 3.
        int progress = Settings.getInstance().getGuideData().getGuideProgress();
        Settings.getInstance().getGuideData().setGuideProgress(Settings.getInstance().getGuideData().getGuideProgress() + 1);
        Settings.getInstance().save();

        logIncProgress(progress);

        // Steps 0 to 5 get a per-step finish dialog. Finishing step 6 (reaching 7) gets the final
        // dialog. A call at 7 or later still increments, logs nothing and shows the final dialog.
        if (progress <= 5) {
            GuideStepFinishDialog.show(ctx, progress);
        } else {
            GuideFinishDialog.show(ctx);
        }

        // This broadcast carries anim=true, unlike those from show and showProgress, which carry
        // no extras.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SHOW_GUIDE_PROGRESS").putExtra("anim", true));
    }

    /**
     * Завершен ли гид?
     */
    public static boolean isEndProgress() {
        // Progress reaches 7 when incProgress finishes step 6.
        return Settings.getInstance().getGuideData().getGuideProgress() >= 7;
    }

    /**
     * Maps a finished step from 0 to 6 to an event numbered one higher. Any other value reports
     * nothing.
     */
    private static void logIncProgress(@IntRange(from = 0, to = 6) int progress) {
        switch (progress) {
            case 0:
                AppMetrica.reportEvent("Action 1");
                break;
            case 1:
                AppMetrica.reportEvent("Action 2");
                break;
            case 2:
                AppMetrica.reportEvent("Action 3");
                break;
            case 3:
                AppMetrica.reportEvent("Action 4");
                break;
            case 4:
                AppMetrica.reportEvent("Action 5");
                break;
            case 5:
                AppMetrica.reportEvent("Action 6");
                break;
            case 6:
                AppMetrica.reportEvent("Action 7");
                break;
        }
    }

    /**
     * Просмотрена страница комментариев.
     */
    public static void oneCommentScreenViewed(boolean maxOut) {
        // Counts only at step 2 and neither saves nor advances; checkViewedParams does the
        // advancing. With maxOut the count jumps straight to at least 5, for example from 1 to 5.
        // Otherwise it rises by one.
        if (Settings.getInstance().getGuideData().getGuideProgress() != 2) {
            return;
        }

        Settings.getInstance().getGuideData().setCommentScreensViewedCount(
                Math.max(
                        Settings.getInstance().getGuideData().getCommentScreensViewedCount() + 1,
                        maxOut ? GuideData.COMMENT_SCREENS_VIEWED_COUNT : 0
                )
        );
    }

    /**
     * Просмотрен пост.
     */
    public static void onePostViewed() {
        // Counts only at step 1, without saving or advancing. checkViewedParams advances once the
        // count reaches 15.
        if (Settings.getInstance().getGuideData().getGuideProgress() != 1) {
            return;
        }

        Settings.getInstance().getGuideData().setPostsViewedCount(
                Settings.getInstance().getGuideData().getPostsViewedCount() + 1
        );
    }

    /**
     * Пользователь проголосовал.
     */
    public static void oneVote(Context ctx) {
        // Counts only at step 4 and advances directly here once the count reaches 5, with no
        // separate check needed.
        if (Settings.getInstance().getGuideData().getGuideProgress() != 4) {
            return;
        }

        Settings.getInstance().getGuideData().setVotesCount(
                Settings.getInstance().getGuideData().getVotesCount() + 1
        );

        if (Settings.getInstance().getGuideData().getVotesCount() >= GuideData.VOTES_COUNT) {
            incProgress(ctx);
        }
    }

    /**
     * Находится ли пользователь в процессе гида?
     */
    public static boolean progressInProgress() {
        return Settings.getInstance().getGuideData().getGuideProgress() >= 0 &&
                Settings.getInstance().getGuideData().getGuideProgress() <= 7;
    }

    public static void show(Context ctx) {
        // A pending step-5 request set by showStep5AfterLogin is consumed first: the flag is
        // cleared and saved, then the step dialog opens with index 4.
        if (canShowStep5AfterLogin()) {
            Settings.getInstance().getGuideData().setShowStep5AfterLogin(false);
            Settings.getInstance().save();
            GuideStepDialog.show(ctx, 4);
        }

        // The findDialog check keeps a second intro dialog from stacking. Showing the intro clears
        // any postponement, so later checks fall back to the install-date rule.
        if (canStartGuide() && DialogUtils.findDialog(ctx, GuideIntroDialog.class) == null) {
            Settings.getInstance().getGuideData().setGuideShowLaterDate(0);
            Settings.getInstance().save();
            GuideIntroDialog.show(ctx);
        }

        // firstShow is set here but not saved. The broadcast goes out even when no dialog
        // appeared.
        Settings.getInstance().getGuideData().setFirstShow(true);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SHOW_GUIDE_PROGRESS"));
    }

    public static void showLater() {
        // Postpones the intro by three days from now. canStartGuide then waits for this time
        // instead of applying the install-date rule.
        Settings.getInstance().getGuideData().setGuideShowLaterDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3));
        Settings.getInstance().save();
    }

    /**
     * Старт отображения прогресса гида.
     */
    public static void showProgress(Context ctx) {
        if (canShowProgress()) {
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent("ru.brilaro.android.ACTION_SHOW_GUIDE_PROGRESS"));
        }
    }

    /**
     * Нужно ли показать 5-ый шаг?
     */
    private static boolean canShowStep5AfterLogin() {
        return Settings.getInstance().getGuideData().getGuideProgress() == 4 &&
                Settings.getInstance().getGuideData().isShowStep5AfterLogin();
    }

    /**
     * Отметить, что 5-ый шаг нужно показать после авторизации.
     */
    public static void showStep5AfterLogin() {
        // Acts only at step 4. It clears firstShow and saves, and the next show call then displays
        // the step dialog.
        if (Settings.getInstance().getGuideData().getGuideProgress() != 4) {
            return;
        }
        Settings.getInstance().getGuideData().setShowStep5AfterLogin(true);
        Settings.getInstance().getGuideData().setFirstShow(false);
        Settings.getInstance().save();
        AppMetrica.reportEvent("GameRegistration");
    }

    /**
     * Начать гид с самого начала.
     */
    public static void startProgress(Context ctx) {
        // Forces progress to 0 whatever it was, restarting even a finished guide. Counters and tap
        // flags keep their values.
        Settings.getInstance().getGuideData().setGuideProgress(0);
        Settings.getInstance().save();
        showProgress(ctx);
    }

    /**
     * Пользователь оформил подписку.
     */
    public static void subscribeUser(Context ctx) {
        // A subscription at step 6 moves progress to 7, the finished state.
        if (Settings.getInstance().getGuideData().getGuideProgress() == 6) {
            incProgress(ctx);
        }
    }

    /**
     * Отметить тап по табам Hot и Best; после тапа по обоим вызвать callback.
     */
    public static void tapTab(PostTab tab, Runnable advancedCallback) {
        // Each flag is set and saved once, the first time its tab is tapped. After both are set,
        // every call runs the callback, including later taps. Progress is not checked here.
        if (!Settings.getInstance().getGuideData().isTapHot() && PostTab.HOT.equals(tab)) {
            Settings.getInstance().getGuideData().setTapHot(true);
            Settings.getInstance().save();
        }
        if (!Settings.getInstance().getGuideData().isTapBest() && PostTab.BEST.equals(tab)) {
            Settings.getInstance().getGuideData().setTapBest(true);
            Settings.getInstance().save();
        }

        if (Settings.getInstance().getGuideData().isTapHot() && Settings.getInstance().getGuideData().isTapBest()) {
            advancedCallback.run();
        }
    }

}
