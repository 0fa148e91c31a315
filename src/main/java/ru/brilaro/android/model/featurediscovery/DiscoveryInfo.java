/*
 * Records, per DiscoveryType, whether a feature-discovery hint should show, plus two flags for the
 * added-post and added-comment hints. The map itself is the state that needShow reads and updates.
 */
package ru.brilaro.android.model.featurediscovery;

import android.content.Context;

import com.google.gson.annotations.Expose;

import java.util.HashMap;

import ru.brilaro.android.utils.ExperimentManager;

public class DiscoveryInfo extends HashMap<DiscoveryType, Boolean> {

    @Expose
    private boolean shownNowAddedPostDiscovery = false;
    @Expose
    private boolean shownNowAddedCommentDiscovery = false;

    /**
     * Returns false while onboarding applies, without touching the map. Otherwise an unseen type
     * is stored as true and reported as true, and a stored value is returned as is. Only a stored
     * false makes it return false.
     */
    public boolean needShow(DiscoveryType type, Context context) {
        if (ExperimentManager.INSTANCE.hasOnboarding(context)) {
            return false;
        }

        if (containsKey(type)) {
            return get(type);
        } else {
            put(type, true);
            return true;
        }
    }

    public boolean isShownNowAddedPostDiscovery() {
        return shownNowAddedPostDiscovery;
    }

    public void setShownNowAddedPostDiscovery(boolean shownNowAddedPostDiscovery) {
        this.shownNowAddedPostDiscovery = shownNowAddedPostDiscovery;
    }

    public boolean isShownNowAddedCommentDiscovery() {
        return shownNowAddedCommentDiscovery;
    }

    public void setShownNowAddedCommentDiscovery(boolean shownNowAddedCommentDiscovery) {
        this.shownNowAddedCommentDiscovery = shownNowAddedCommentDiscovery;
    }
}
