/*
 * Navigation contract for the main screen: one method per destination, most taking a clearTop
 * flag. A few default methods give shorter overloads that supply fixed values. The nested
 * MainRouterDefaults class holds static helpers that take a bit mask saying which arguments to
 * replace with their defaults. Each helper then calls the full interface method on the router it
 * is given.
 */
package ru.brilaro.android.feature.main.router;

import ru.brilaro.android.common.arch.presentation.UiContract;
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;
import ru.brilaro.android.feature.flow_notes.NotesTab;

/**
 * Implementations must provide every abstract method; only the three short overloads below come
 * with bodies.
 */
public interface MainRouter extends UiContract {
    void openProfileFlow(String account, boolean clearTop);
    /**
     * MainRouterDefaults.openNotesFlow can supply name_res, link and clearTop, but tab has no
     * default.
     */
    void openNotesFlow(NotesTab tab, int name_res, String link, boolean clearTop);
    void openRatedPostsFlow(boolean clearTop);
    void openAnswersFlow(boolean clearTop);

    void openLegacyHome();
    void openSavedFlow(boolean clearTop);
    void openCommunitiesFlow(boolean clearTop);
    void openSubscriptionsFlow(boolean clearTop);
    void openSettingsFlow(boolean clearTop, String source, int startTab);


    /**
     * The one-argument openLogin below always passes true for executeAction.
     */
    void openLogin(AuthFlowInputData.AnalyticsInputData inputData, boolean executeAction);

    void openPostFlow(int id);
    void openIgnoreFlow(boolean clearTop);
    void openInExternalApp(String url);

    void openUrl(String url);
    void openTagsFlow();
    void openMediaFlow(PostBlockItem postBlock, String simpleName);
    void goBack();
    void openWritePostFlow();
    void openCommunityFlow(String communityLinkName);
    void openNotificationsFlow();
    void openUserMenuFlow();

    // The forms callers use with the defaults of MainRouterDefaults below.
    default void openLogin(AuthFlowInputData.AnalyticsInputData inputData) {
        // Uses true, the same value MainRouterDefaults.openLogin substitutes when mask bit 2 is
        // set.
        openLogin(inputData, true);
    }

    /**
     * Uses false, the same value the static helper substitutes for clearTop.
     */
    default void openProfileFlow(String account) {
        openProfileFlow(account, false);
    }

    /**
     * Uses false for clearTop, matching mask bit 1 in MainRouterDefaults.openCommunitiesFlow.
     */
    default void openCommunitiesFlow() {
        openCommunitiesFlow(false);
    }

    // Static helpers that fill in default arguments selected by the bit mask
    public abstract class MainRouterDefaults {
        /**
         * In every helper, bit 2^i of mask stands for the i-th parameter after the router,
         * counting from zero. Here clearTop is parameter 0, so bit 1 replaces it with false. A
         * non-null obj throws UnsupportedOperationException before the router is called.
         */
        public static void openCommunitiesFlow(MainRouter mainRouter, boolean clearTop, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openCommunitiesFlow");
            }
            if ((mask & 1) != 0) {
                clearTop = false;
            }
            mainRouter.openCommunitiesFlow(clearTop);
        }

        /**
         * inputData is parameter 0 and has no default, so only bit 2, which is executeAction, is
         * checked.
         */
        public static void openLogin(MainRouter mainRouter, AuthFlowInputData.AnalyticsInputData inputData, boolean executeAction, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openLogin");
            }
            if ((mask & 2) != 0) {
                executeAction = true;
            }
            mainRouter.openLogin(inputData, executeAction);
        }

        /**
         * Bits 2, 4 and 8 replace name_res, link and clearTop in turn. For example, mask 12 with
         * name_res 7 ends up calling openNotesFlow(tab, 7, "", false).
         */
        public static void openNotesFlow(MainRouter mainRouter, NotesTab tab, int name_res, String link, boolean clearTop, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openNotesFlow");
            }
            if ((mask & 2) != 0) {
                name_res = -1;
            }
            if ((mask & 4) != 0) {
                link = "";
            }
            if ((mask & 8) != 0) {
                clearTop = false;
            }
            mainRouter.openNotesFlow(tab, name_res, link, clearTop);
        }

        /**
         * Bit 2 is clearTop because bit 1 would belong to account, which has no default.
         */
        public static void openProfileFlow(MainRouter mainRouter, String account, boolean clearTop, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openProfileFlow");
            }
            if ((mask & 2) != 0) {
                clearTop = false;
            }
            mainRouter.openProfileFlow(account, clearTop);
        }

        public static void openSavedFlow(MainRouter mainRouter, boolean clearTop, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openSavedFlow");
            }
            if ((mask & 1) != 0) {
                clearTop = false;
            }
            mainRouter.openSavedFlow(clearTop);
        }

        /**
         * Bits 1, 2 and 4 default clearTop, source and startTab. For example, mask 3 with startTab
         * 5 calls openSettingsFlow(false, "MAIN", 5), keeping the caller's startTab.
         */
        public static void openSettingsFlow(MainRouter mainRouter, boolean clearTop, String source, int startTab, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openSettingsFlow");
            }
            if ((mask & 1) != 0) {
                clearTop = false;
            }
            if ((mask & 2) != 0) {
                source = "MAIN";
            }
            if ((mask & 4) != 0) {
                startTab = 0;
            }
            mainRouter.openSettingsFlow(clearTop, source, startTab);
        }

        /**
         * Works the same way as openSavedFlow: bit 1 sets clearTop to false.
         */
        public static void openSubscriptionsFlow(MainRouter mainRouter, boolean clearTop, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openSubscriptionsFlow");
            }
            if ((mask & 1) != 0) {
                clearTop = false;
            }
            mainRouter.openSubscriptionsFlow(clearTop);
        }
    }

}
