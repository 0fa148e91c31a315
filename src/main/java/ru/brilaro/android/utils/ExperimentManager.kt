/*
 * Answers feature-experiment questions from a list of ExperimentModel entries kept as JSON in the
 * private "EXPERIMENT_PREF" preferences under "EXPERIMENT_DATA_PREF". saveExperiments writes that
 * list, marks experiments as loaded and then notifies every registered listener. Each query
 * re-reads and re-parses the JSON through loadExperiments on every call, with no in-memory copy.
 * Queries named has… match a name in the default group (empty or "gr1"), except hasOnboarding,
 * which accepts any group; queries named is…Group… match name and group exactly.
 */
package ru.brilaro.android.utils

import android.content.Context
import com.google.gson.Gson
import ru.brilaro.android.data.experiments.ExperimentModel

object ExperimentManager {
    /**
     * Set only by saveExperiments with a non-null context and never cleared, so it reflects saves
     * in this process, not data left from an earlier run.
     */
    private var experimentsLoaded = false
    /**
     * Callers register and unregister by mutating the list returned from getListeners;
     * saveExperiments walks it in insertion order.
     */
    private val listeners: MutableList<ExperimentsChangeListener> = ArrayList()

    // An empty group is treated the same as the default "gr1" group
    private fun isDefaultGroup(group: String): Boolean {
        // For example, group "" or "gr1" gives true, while "gr2" or "B" gives false.
        return group.isEmpty() || group == "gr1"
    }

    /**
     * Returns an empty list when the context is null or nothing has been saved yet, so every query
     * then answers false.
     */
    private fun loadExperiments(context: Context?): List<ExperimentModel> {
        val settings = context?.getSharedPreferences("EXPERIMENT_PREF", Context.MODE_PRIVATE) ?: return emptyList()
        val gson = Gson()
        // The empty-string default covers a first run; Gson parses empty input to null, which the
        // elvis below turns into an empty list.
        val json = settings.getString("EXPERIMENT_DATA_PREF", "")
        val type = ExperimentListTypeToken().type
        if (json != null) {
            // Malformed stored JSON makes fromJson throw, and the exception reaches whichever
            // query called this.
            val list: List<ExperimentModel> = gson.fromJson(json, type) ?: emptyList()
            return list
        }
        return emptyList()
    }

    /**
     * Returns the live list itself, not a copy, which is how listeners are added and removed.
     */
    fun getListeners(): MutableList<ExperimentsChangeListener> {
        return listeners
    }

    /**
     * Scans the stored entries and returns true at the first one with this name in the default
     * group; among duplicate entries for the name, one default-group entry is enough.
     */
    fun hasHotNewPostsButton(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "hot_new_posts_button_20210524") {
                if (isDefaultGroup(model.group)) {
                    return true
                }
            }
        }
        return false
    }

    fun isExperimentsLoaded(): Boolean {
        return experimentsLoaded
    }

    /**
     * Unlike the other has… queries this ignores the group, so an entry named "onboarding20072021"
     * with group "gr3" gives true here, false from isOnboardingGroup2 and true from
     * isOnboardingGroup3.
     */
    fun hasOnboarding(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "onboarding20072021") {
                return true
            }
        }
        return false
    }

    /**
     * Exact, case-sensitive group match; an empty group does not count as "gr2" here.
     */
    fun isOnboardingGroup2(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "onboarding20072021" && model.group == "gr2") {
                return true
            }
        }
        return false
    }

    fun isOnboardingGroup3(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "onboarding20072021" && model.group == "gr3") {
                return true
            }
        }
        return false
    }

    fun hasReadTimeExperiment(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "read_time_20210114") {
                if (isDefaultGroup(model.group)) {
                    return true
                }
            }
        }
        return false
    }

    fun hasPostsUnderCommunity(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "posts_under_comm_202100526") {
                if (isDefaultGroup(model.group)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * For a single entry this and hasPostsUnderCommunity cannot both be true, since "gr2" fails
     * isDefaultGroup.
     */
    fun isPostsUnderCommunityGroup2(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "posts_under_comm_202100526" && model.group == "gr2") {
                return true
            }
        }
        return false
    }

    fun hasSubscribeButtonHeader(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "subscribe_button_header_20210526") {
                if (isDefaultGroup(model.group)) {
                    return true
                }
            }
        }
        return false
    }

    fun isSubscribeButtonHeaderGroup2(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "subscribe_button_header_20210526" && model.group == "gr2") {
                return true
            }
        }
        return false
    }

    fun isVideoFinishedGroupB(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "video_finished_20230322" && model.group == "B") {
                return true
            }
        }
        return false
    }

    /**
     * Only one of the B, C and D queries for this experiment can be true for a given entry.
     */
    fun isPushPermissionGroupB(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "push_permission_20230404" && model.group == "B") {
                return true
            }
        }
        return false
    }

    fun isPushPermissionGroupC(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "push_permission_20230404" && model.group == "C") {
                return true
            }
        }
        return false
    }

    fun isPushPermissionGroupD(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "push_permission_20230404" && model.group == "D") {
                return true
            }
        }
        return false
    }

    fun isFollowingTopBannerGroupB(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "following_top_banner_android_20240325" && model.group == "B") {
                return true
            }
        }
        return false
    }

    fun isFollowingTopBannerGroupC(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "following_top_banner_android_20240325" && model.group == "C") {
                return true
            }
        }
        return false
    }

    fun isRedesignFeedAdsGroupB(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "redesign_feed_ads_android_20240725" && model.group == "B") {
                return true
            }
        }
        return false
    }

    fun isRedesignFeedAdsGroupC(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "redesign_feed_ads_android_20240725" && model.group == "C") {
                return true
            }
        }
        return false
    }

    fun isRedesignFeedAdsGroupD(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "redesign_feed_ads_android_20240725" && model.group == "D") {
                return true
            }
        }
        return false
    }

    fun isSlideBannerGroupB(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "slide_banner_20240422" && model.group == "B") {
                return true
            }
        }
        return false
    }

    fun isSlideBannerGroupC(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "slide_banner_20240422" && model.group == "C") {
                return true
            }
        }
        return false
    }

    fun isSlideBannerGroupD(context: Context?): Boolean {
        for (model in loadExperiments(context)) {
            if (model.name == "slide_banner_20240422" && model.group == "D") {
                return true
            }
        }
        return false
    }

    /**
     * A null context returns early, leaving the stored data, the loaded flag and the listeners
     * untouched.
     */
    fun saveExperiments(context: Context?, experiments: List<ExperimentModel>) {
        if (context == null) {
            return
        }
        experimentsLoaded = true
        val editor = context.getSharedPreferences("EXPERIMENT_PREF", Context.MODE_PRIVATE).edit()
        val gson = Gson()
        editor.putString("EXPERIMENT_DATA_PREF", gson.toJson(experiments))
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // listeners notified next read the new list through loadExperiments.
        editor.apply()
        for (listener in listeners) {
            listener.onExperimentsChange()
        }
    }
}
