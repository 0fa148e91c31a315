package ru.brilaro.android.model.survey;

import O3.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Survey state; canVote is the only field that can change after creation.
 */
public class Survey implements Serializable {
    private String id;
    private String title;
    private String message;
    @c_2("is_open")
    private boolean isOpen;
    @c_2("can_vote")
    private boolean canVote;
    @c_2("total_participated_users")
    private int totalParticipatedUsers;
    @c_2("user_results")
    private ArrayList<UserResult> userResults;
    private ArrayList<Result> results;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean canVote() {
        return canVote;
    }

    public int getTotalParticipatedUsers() {
        return totalParticipatedUsers;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the held list itself, so changes by callers show up here.
     */
    public ArrayList<UserResult> getUserResults() {
        return userResults;
    }

    public ArrayList<Result> getResults() {
        return results;
    }

    /**
     * Lets the survey be marked as no longer votable without reloading it.
     */
    public void setCanVote(boolean canVote) {
        this.canVote = canVote;
    }
}
