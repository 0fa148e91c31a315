/*
 * Extends IEntity with the title, type, voting, comment-count, error, share, save, caption and
 * update or remove event operations that action handling calls on an item.
 */
package ru.brilaro.android.model;

import android.app.Activity;
import android.content.Context;

public interface IActionsEntity extends IEntity {
    CharSequence getTitle();

    int getType();

    void resetCommentsCount();

    int getNewCommentsCount();

    boolean canVote();

    VoteType getVoteType();

    void emitToUpdate();

    void emitToRemove();

    String getError(Context context);

    void share(Context context);

    boolean save(Activity activity);

    String wrapCaption(String caption);
}
