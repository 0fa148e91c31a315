/*
 * Holds the persisted state of a step-based guide: the current step, a postponement time, tab-tap
 * flags, a pending step flag and three counters with their thresholds. GuideManager reads and
 * writes every field through Settings and decides from them which step and dialog apply.
 */
package ru.brilaro.android.model.guide;

import com.google.gson.annotations.Expose;

public class GuideData {
    /**
     * These thresholds are checked by GuideManager at different steps: votes at step 4, viewed
     * posts at step 1, comment screens at step 2.
     */
    public static final int VOTES_COUNT = 5;
    public static final int POSTS_VIEWED_COUNT = 15;
    public static final int COMMENT_SCREENS_VIEWED_COUNT = 5;
    /**
     * Epoch milliseconds after which the intro may show again. 0 means no postponement, and
     * GuideManager then waits one day from the install date instead.
     */
    private long guideShowLaterDate = 0;
    /**
     * -1 means not started. GuideManager treats 0 to 7 as in progress and 7 or more as finished.
     */
    private int guideProgress = -1;
    /**
     * Checked by canShowProgress before the progress is shown; starts true.
     */
    private boolean showGuide = true;
    /**
     * Set by tapTab once the matching tab is tapped. Neither flag is cleared by the guide code.
     */
    private boolean tapHot = false;
    private boolean tapBest = false;
    /**
     * Set at step 4 by showStep5AfterLogin and cleared when show displays that step.
     */
    private boolean showStep5AfterLogin = false;
    @Expose
    private boolean firstShow = false;
    @Expose
    private Integer postsViewedCount = 0;
    @Expose
    private Integer commentScreensViewedCount = 0;
    @Expose
    private Integer votesCount = 0;

    public Integer getCommentScreensViewedCount() {
        return commentScreensViewedCount;
    }

    public int getGuideProgress() {
        return guideProgress;
    }

    public long getGuideShowLaterDate() {
        return guideShowLaterDate;
    }

    public Integer getPostsViewedCount() {
        return postsViewedCount;
    }

    public Integer getVotesCount() {
        return votesCount;
    }

    public boolean isFirstShow() {
        return firstShow;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public boolean isShowStep5AfterLogin() {
        return showStep5AfterLogin;
    }

    public boolean isTapBest() {
        return tapBest;
    }

    public boolean isTapHot() {
        return tapHot;
    }

    public void setCommentScreensViewedCount(Integer commentScreensViewedCount) {
        this.commentScreensViewedCount = commentScreensViewedCount;
    }

    public void setFirstShow(boolean firstShow) {
        this.firstShow = firstShow;
    }

    public void setGuideProgress(int guideProgress) {
        this.guideProgress = guideProgress;
    }

    public void setGuideShowLaterDate(long guideShowLaterDate) {
        this.guideShowLaterDate = guideShowLaterDate;
    }

    public void setPostsViewedCount(Integer postsViewedCount) {
        this.postsViewedCount = postsViewedCount;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public void setShowStep5AfterLogin(boolean showStep5AfterLogin) {
        this.showStep5AfterLogin = showStep5AfterLogin;
    }

    public void setTapBest(boolean tapBest) {
        this.tapBest = tapBest;
    }

    public void setTapHot(boolean tapHot) {
        this.tapHot = tapHot;
    }

    public void setVotesCount(Integer votesCount) {
        this.votesCount = votesCount;
    }
}
