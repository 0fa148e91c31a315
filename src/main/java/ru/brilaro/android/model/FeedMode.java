package ru.brilaro.android.model;

import O3.c_2;

import java.io.Serializable;

/**
 * Keep the annotation value and the constructor argument equal when adding a mode. toString
 * returns the argument rather than the constant name, so any text built from a mode gets that
 * string.
 */
public enum FeedMode implements Serializable {
    @c_2("hot") HOT("hot"), //hot
    @c_2("hot_act") HOT_ACTUAL("hot_act"), //hot_act
    @c_2("nbest_24") BEST_24("nbest_24"), //nbest_24
    @c_2("nbest_week") BEST_WEEK("nbest_week"), //nbest_week
    @c_2("nbest_month") BEST_MONTH("nbest_month"), //nbest_month
    @c_2("nbest_alltime") BEST_ALL_TIME("nbest_alltime"), //nbest_alltime
    @c_2("nbest") BEST("nbest"),
    @c_2("best") COMMUNITY_BEST("best"), //best
    @c_2("new") NEW("new"), //new
    @c_2("upcoming") UPCOMING("upcoming"), //upcoming
    @c_2("subs") SUBS("subs"), //subs
    @c_2("visited") VISITED("visited"), //visited
    @c_2("saved") SAVED("saved"), //saved
    @c_2("community") COMMUNITY("community"), //community
    @c_2("interested") INTERESTED("interested"),
    @c_2("coronavirus") COVID("coronavirus"),
    @c_2("stay_home") STAY_HOME("stay_home"),
    @c_2("not-interested") NOT_INTERESTED("not-interested"),
    @c_2("companies") COMPANY("companies");


    String name;

    FeedMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

}
