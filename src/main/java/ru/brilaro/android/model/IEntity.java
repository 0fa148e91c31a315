/*
 * Common contract for a votable item. It covers nullable plus, minus and rating counts, the user's
 * own vote, id, comment count, query and update times, a saved flag, and an edit check against
 * another entity.
 */
package ru.brilaro.android.model;

public interface IEntity {
    Integer getPluses();

    Integer getMinuses();

    Integer getRating();

    void setPluses(Integer pluses);

    void setMinuses(Integer minuses);

    void setRating(Integer rating);

    int getUserVote();

    void setUserVote(int userVote);

    int getId();

    int getCommentsCount();

    void setCommentsCount(int commentsCount);

    long getQueryTime();

    void setQueryTime(long queryTime);

    int getLastUpdateTime();

    void setLastUpdateTime(int lastUpdateTime);

    boolean isSaved();

    void setSaved(boolean saved);

    boolean isEdited(IEntity entity);
}
