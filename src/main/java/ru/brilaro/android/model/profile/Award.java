/*
 * Profile award as parsed by Gson: its id, image, title, the story id it refers to, and its date
 * kept as the raw string received. Only getters exist, so all values come from parsing.
 */
package ru.brilaro.android.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Award implements Serializable {

    private int id;
    @SerializedName("award_image")
    private String awardImage;
    @SerializedName("story_id")
    private int storyId;
    @SerializedName("award_title")
    private String awardTitle;
    private String date;

    public String getAwardImage() {
        return awardImage;
    }

    public String getAwardTitle() {
        return awardTitle;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getStoryId() {
        return storyId;
    }
}
