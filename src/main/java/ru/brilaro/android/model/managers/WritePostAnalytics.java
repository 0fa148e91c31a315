/*
 * Sends analytics events for the post-writing flow. Each event goes to AppMetrica as "UGC "
 * followed by the action name, and to ErrorReporter with the category and action as separate
 * arguments. The static methods report every time they are called. The instance methods report an
 * event only the first time after construction or refresh(), using one boolean flag per event. The
 * paragraph-done and video-done events also send an event through YandexEventHelperKt with the
 * current user id.
 */
package ru.brilaro.android.model.managers;

import android.content.Context;

import com.briletec.utils.ErrorReporter;

import io.appmetrica.analytics.AppMetrica;

import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.utils.AppUtils;

public class WritePostAnalytics {

    /**
     * Created on the first getInstance() call; the once-only flags below live on this single
     * shared instance.
     */
    private static WritePostAnalytics instance;

    /**
     * The paired Taped/Done flags start false; each instance method sets its flag before
     * reporting, so a second call does nothing until refresh().
     */
    private boolean postHeaderTaped = false;
    private boolean postHeaderDone = false;
    private boolean postParagraphTaped = false;
    private boolean postParagraphDone = false;
    private boolean postVideoTaped = false;
    private boolean postVideoDone = false;
    private boolean postPhotoTaped = false;
    private boolean postPhotoDone = false;

    /**
     * The static events have no flag, so calling one twice reports twice.
     */
    public static void addPostBodyBack() {
        String category = "UGC";
        String action = "AddPostBodyBack";
        AppMetrica.reportEvent(category.concat(" ").concat(action));
        ErrorReporter.report(category, action);
    }

    public static void addPostBodyView() {
        String category = "UGC";
        String action = "AddPostBodyView";
        AppMetrica.reportEvent(category.concat(" ").concat(action));
        ErrorReporter.report(category, action);
    }

    public static void addPostFirstTag() {
        String category = "UGC";
        String action = "AddPostFirstTag";
        AppMetrica.reportEvent(category.concat(" ").concat(action));
        ErrorReporter.report(category, action);
    }

    public static void addPostPreviewBack() {
        String category = "UGC";
        String action = "AddPostPreviewBack";
        AppMetrica.reportEvent(category.concat(" ").concat(action));
        ErrorReporter.report(category, action);
    }

    public static void addPostPreviewView() {
        String category = "UGC";
        String action = "AddPostPreviewView";
        AppMetrica.reportEvent(category.concat(" ").concat(action));
        ErrorReporter.report(category, action);
    }

    public static void addPostSecondTag() {
        String category = "UGC";
        String action = "AddPostSecondTag";
        AppMetrica.reportEvent(category.concat(" ").concat(action));
        ErrorReporter.report(category, action);
    }

    public static void addPostSuccess() {
        String category = "UGC";
        String action = "AddPostSuccess";
        AppMetrica.reportEvent(category.concat(" ").concat(action));
        ErrorReporter.report(category, action);
    }

    public static void addPostTagsBack() {
        String category = "UGC";
        String action = "AddPostTagsBack";
        AppMetrica.reportEvent(category.concat(" ").concat(action));
        ErrorReporter.report(category, action);
    }

    public static void addPostTagsView() {
        String category = "UGC";
        String action = "AddPostTagsView";
        AppMetrica.reportEvent(category.concat(" ").concat(action));
        ErrorReporter.report(category, action);
    }


    /**
     * Returns the same instance every time, so flags set during one pass through the flow hold
     * until refresh() is called.
     */
    public static WritePostAnalytics getInstance() {

        if (instance == null) {
            instance = new WritePostAnalytics();
        }

        return instance;
    }

    /**
     * Reports AddPostHeaderDone once. This is independent of the tap flag, so it fires even if no
     * tap was recorded.
     */
    public void addPostHeaderDone() {
        if (!postHeaderDone) {
            postHeaderDone = true;
            String category = "UGC";
            String action = "AddPostHeaderDone";
            AppMetrica.reportEvent(category.concat(" ").concat(action));
            ErrorReporter.report(category, action);
        }
    }

    public void addPostHeaderTap() {
        if (!postHeaderTaped) {
            postHeaderTaped = true;
            String category = "UGC";
            String action = "AddPostHeaderTap";
            AppMetrica.reportEvent(category.concat(" ").concat(action));
            ErrorReporter.report(category, action);
        }
    }

    /**
     * The context is needed only for the extra YandexEventHelperKt call, which runs under the same
     * once-only flag as the AppMetrica event.
     */
    public void addPostParagraphDone(Context context) {
        if (!postParagraphDone) {
            postParagraphDone = true;
            String category = "UGC";
            String action = "AddPostParagraphDone";
            AppMetrica.reportEvent(category.concat(" ").concat(action));
            ErrorReporter.report(category, action);
            YandexEventHelperKt.sendAddTextEvent(AppUtils.getUserId(), context);
        }
    }

    public void addPostParagraphTap() {
        if (!postParagraphTaped) {
            postParagraphTaped = true;
            String category = "UGC";
            String action = "AddPostParagraphTap";
            AppMetrica.reportEvent(category.concat(" ").concat(action));
            ErrorReporter.report(category, action);
        }
    }

    /**
     * Guarded by postPhotoDone, which neither tap method touches.
     */
    public void addPostPhotoDone() {
        if (!postPhotoDone) {
            postPhotoDone = true;
            String category = "UGC";
            String action = "AddPostPhotoDone";
            AppMetrica.reportEvent(category.concat(" ").concat(action));
            ErrorReporter.report(category, action);
        }
    }

    /**
     * Shares postPhotoTaped with addPostPictureTap(): whichever of the two runs first reports, and
     * the other stays silent until refresh().
     */
    public void addPostPhotoTap() {
        if (!postPhotoTaped) {
            postPhotoTaped = true;
            String category = "UGC";
            String action = "AddPostPhotoTap";
            AppMetrica.reportEvent(category.concat(" ").concat(action));
            ErrorReporter.report(category, action);
        }
    }

    /**
     * Reports AddPostPictureTap but sets postPhotoTaped, so after this call addPostPhotoTap()
     * reports nothing.
     */
    public void addPostPictureTap() {
        if (!postPhotoTaped) {
            postPhotoTaped = true;
            String category = "UGC";
            String action = "AddPostPictureTap";
            AppMetrica.reportEvent(category.concat(" ").concat(action));
            ErrorReporter.report(category, action);
        }
    }

    /**
     * Like addPostParagraphDone(), this adds a YandexEventHelperKt video event with the user id,
     * guarded by its own flag.
     */
    public void addPostVideoDone(Context context) {
        if (!postVideoDone) {
            postVideoDone = true;
            String category = "UGC";
            String action = "AddPostVideoDone";
            AppMetrica.reportEvent(category.concat(" ").concat(action));
            ErrorReporter.report(category, action);
            YandexEventHelperKt.sendAddVideoEvent(AppUtils.getUserId(), context);
        }
    }

    public void addPostVideoTap() {
        if (!postVideoTaped) {
            postVideoTaped = true;
            String category = "UGC";
            String action = "AddPostVideoTap";
            AppMetrica.reportEvent(category.concat(" ").concat(action));
            ErrorReporter.report(category, action);
        }
    }

    /**
     * Clears all eight flags so every once-only event can be reported again in the next pass
     * through the flow.
     */
    public void refresh() {
        postHeaderTaped = false;
        postHeaderDone = false;
        postParagraphTaped = false;
        postParagraphDone = false;
        postVideoTaped = false;
        postVideoDone = false;
        postPhotoTaped = false;
        postPhotoDone = false;
    }
}
