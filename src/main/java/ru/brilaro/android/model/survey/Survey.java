/*
 * Survey data filled from JSON by Gson, with snake_case keys mapped through SerializedName. Once
 * it is built, only the can-vote flag can change, through its setter.
 */
package ru.brilaro.android.model.survey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Survey implements Serializable {
    private String id;
    private String title;
    private String message;
    @SerializedName("is_open")
    private boolean isOpen;
    @SerializedName("can_vote")
    private boolean canVote;
    @SerializedName("total_participated_users")
    private int totalParticipatedUsers;
    @SerializedName("user_results")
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

    public ArrayList<UserResult> getUserResults() {
        return userResults;
    }

    public ArrayList<Result> getResults() {
        return results;
    }

    /**
     * Changes only this in-memory object. Nothing here sends the new vote state anywhere.
     */
    public void setCanVote(boolean canVote) {
        this.canVote = canVote;
    }
}
