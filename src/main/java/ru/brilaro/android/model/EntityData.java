/*
 * Serializable vote and counter state of one entity behind IEntity: rating, pluses, minuses, the
 * user's vote, comment count and a saved flag. isEdited and equals compare two such states. update
 * pushes this state into another IEntity and uses queryTime to decide whether its counters may be
 * overwritten. queryTime starts at the construction time of each instance.
 */
package ru.brilaro.android.model;

import java.io.Serializable;

import ru.brilaro.android.utils.NumberFormatUtils;

public class EntityData implements IEntity, Serializable {
    /**
     * Set at construction, including by the copy constructor, which does not take over the copy's
     * query time.
     */
    private long queryTime = System.currentTimeMillis();
    private int id;

    private int lastUpdateTime;
    private Integer rating;
    private Integer pluses;
    private Integer minuses;

    private int userVote;
    private int commentsCount;

    private boolean saved;

    public EntityData(IEntity copy) {
        this(copy.getId(), copy.getLastUpdateTime(), copy.getRating(), copy.getPluses(), copy.getMinuses(), copy.getUserVote(), copy.getCommentsCount(),
                copy.isSaved());
    }

    public EntityData(int id,
                      int lastUpdateTime,
                      Integer rating,
                      Integer pluses,
                      Integer minuses,
                      int userVote,
                      int commentsCount,
                      boolean saved) {
        this.id = id;
        this.lastUpdateTime = lastUpdateTime;
        this.rating = rating;
        this.pluses = pluses;
        this.minuses = minuses;
        this.userVote = userVote;
        this.commentsCount = commentsCount;
        this.saved = saved;
    }

    /**
     * Overloads rather than overrides Object.equals, so collections do not use it. It ignores id,
     * lastUpdateTime and queryTime, and compares the nullable counters through isEqualNumber.
     */
    public boolean equals(IEntity entity) {
        return NumberFormatUtils.isEqualNumber(getRating(), entity.getRating()) &&
                NumberFormatUtils.isEqualNumber(getPluses(), entity.getPluses()) &&
                NumberFormatUtils.isEqualNumber(getMinuses(), entity.getMinuses()) &&
                getUserVote() == entity.getUserVote() &&
                getCommentsCount() == entity.getCommentsCount() &&
                isSaved() == entity.isSaved();
    }

    /**
     * True only for the same id with some change: a newer lastUpdateTime in copy, or any differing
     * vote, counter or saved flag. For example, id 7 on both with update times 20 and 10 gives
     * true; with 10 and 20 and everything else equal it gives false.
     */
    public static boolean isEdited(IEntity copy, IEntity other) {
        return copy.getId() == other.getId() && (
                copy.getLastUpdateTime() > other.getLastUpdateTime() ||
                        copy.getUserVote() != other.getUserVote() ||
                        !NumberFormatUtils.isEqualNumber(copy.getRating(), other.getRating()) ||
                        !NumberFormatUtils.isEqualNumber(copy.getPluses(), other.getPluses()) ||
                        !NumberFormatUtils.isEqualNumber(copy.getMinuses(), other.getMinuses()) ||
                        copy.getCommentsCount() != other.getCommentsCount() ||
                        copy.isSaved() != other.isSaved());
    }

    @Override
    public int getCommentsCount() {
        return commentsCount;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public Integer getMinuses() {
        return minuses;
    }

    @Override
    public Integer getPluses() {
        return pluses;
    }

    @Override
    public long getQueryTime() {
        return queryTime;
    }

    @Override
    public Integer getRating() {
        return rating;
    }

    @Override
    public int getUserVote() {
        return userVote;
    }

    @Override
    public boolean isEdited(IEntity copy) {
        return isEdited(this, copy);
    }

    @Override
    public boolean isSaved() {
        return saved;
    }

    @Override
    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    @Override
    public void setLastUpdateTime(int lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void setMinuses(Integer minuses) {
        this.minuses = minuses;
    }

    @Override
    public void setPluses(Integer pluses) {
        this.pluses = pluses;
    }

    @Override
    public void setQueryTime(long queryTime) {
        this.queryTime = queryTime;
    }

    @Override
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    @Override
    public void setUserVote(int userVote) {
        this.userVote = userVote;
    }

    /**
     * Vote, saved flag and update time are always written into copy. Rating, pluses, minuses,
     * comment count and queryTime are written only when this queryTime is strictly larger. With
     * 2000 here and 1000 in copy, copy gets the counters and queryTime 2000; with equal times it
     * keeps its own.
     */
    public void update(IEntity copy) {
        copy.setUserVote(getUserVote());
        copy.setSaved(isSaved());
        copy.setLastUpdateTime(getLastUpdateTime());
        // Counters are only taken over when this data is newer
        if (getQueryTime() > copy.getQueryTime()) {
            copy.setRating(getRating());
            copy.setPluses(getPluses());
            copy.setMinuses(getMinuses());
            copy.setCommentsCount(getCommentsCount());

            copy.setQueryTime(getQueryTime());
        }
    }
}
