/*
 * Lists the feed selections the app can request. Each constant is tied to one lowercase key, which
 * Gson uses to read and write it and which toString returns. That lets a constant go straight into
 * a request string or be parsed back from JSON. Some keys differ from the constant names, for
 * example BEST is "nbest" and COMPANY is "companies".
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum FeedMode implements Serializable {
    @SerializedName("hot") HOT("hot"), //hot
    @SerializedName("hot_act") HOT_ACTUAL("hot_act"), //hot_act
    @SerializedName("nbest_24") BEST_24("nbest_24"), //nbest_24
    @SerializedName("nbest_week") BEST_WEEK("nbest_week"), //nbest_week
    @SerializedName("nbest_month") BEST_MONTH("nbest_month"), //nbest_month
    @SerializedName("nbest_alltime") BEST_ALL_TIME("nbest_alltime"), //nbest_alltime
    @SerializedName("nbest") BEST("nbest"),
    @SerializedName("best") COMMUNITY_BEST("best"), //best
    @SerializedName("new") NEW("new"), //new
    @SerializedName("upcoming") UPCOMING("upcoming"), //upcoming
    @SerializedName("subs") SUBS("subs"), //subs
    @SerializedName("visited") VISITED("visited"), //visited
    @SerializedName("saved") SAVED("saved"), //saved
    @SerializedName("community") COMMUNITY("community"), //community
    @SerializedName("interested") INTERESTED("interested"),
    @SerializedName("coronavirus") COVID("coronavirus"),
    @SerializedName("stay_home") STAY_HOME("stay_home"),
    @SerializedName("not-interested") NOT_INTERESTED("not-interested"),
    @SerializedName("companies") COMPANY("companies");


    /**
     * Same text as the constant's SerializedName value. Enum.name() still returns the Java
     * constant name, such as BEST_24.
     */
    String name;

    FeedMode(String name) {
        this.name = name;
    }

    /**
     * Returns the key, so BEST_ALL_TIME gives "nbest_alltime".
     */
    @Override
    public String toString() {
        return name;
    }

}
