/*
 * Holds the signed-in user's profile data, which Gson fills from server JSON and Java
 * serialization can store. Each field maps to a snake_case key through @SerializedName, except
 * avatar and rating, whose keys match the field names. The getters and setters read and write the
 * fields with no checks. Callers can therefore change one field in place, as the nickname screen
 * does with the name, and save the object again.
 */
package ru.brilaro.android.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.brilaro.android.R;

/**
 * The signed-in user as the server sends it (user.auth, user.register, user.shortdata.get) and as
 * Settings keeps it.
 */
public class User implements Serializable {

    /**
     * Starts at -1, so a user that Gson builds from JSON without user_id keeps -1 rather than 0.
     * Gson runs this initializer because the class has an implicit no-argument constructor.
     */
    @SerializedName("user_id")
    private int id = -1;
    @SerializedName("user_name")
    private String name;
    private String avatar;
    private int rating;
    @SerializedName("subscribers_count")
    private int subscribersCount;
    @SerializedName("is_add_comment_photo_ban")
    private boolean addCommentPhotoBan;
    /**
     * Stored as sent; nothing in this class compares it with rating or with the photo ban flag.
     */
    @SerializedName("min_rating_to_add_comment_photo")
    private int minRatingToAddCommentPhoto;
    @SerializedName("is_active_story_draft")
    private boolean activeDraft;
    @SerializedName("is_unique_author")
    private boolean uniqueAuthor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getSubscribersCount() {
        return subscribersCount;
    }

    public void setSubscribersCount(int subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    public boolean isAddCommentPhotoBan() {
        return addCommentPhotoBan;
    }

    public void setAddCommentPhotoBan(boolean addCommentPhotoBan) {
        this.addCommentPhotoBan = addCommentPhotoBan;
    }

    public int getMinRatingToAddCommentPhoto() {
        return minRatingToAddCommentPhoto;
    }

    public void setMinRatingToAddCommentPhoto(int minRatingToAddCommentPhoto) {
        this.minRatingToAddCommentPhoto = minRatingToAddCommentPhoto;
    }

    public boolean isActiveDraft() {
        return activeDraft;
    }

    public void setActiveDraft(boolean activeDraft) {
        this.activeDraft = activeDraft;
    }

    /**
     * No setter, so only deserialization, by Gson or Java serialization, fills this flag.
     */
    public boolean isUniqueAuthor() {
        return uniqueAuthor;
    }

    /**
     * Header layout of the navigation drawer for a signed-in user.
     */
    public int getNavigationViewId() {
        // Returns the same layout whatever the fields hold.
        return R.layout.nav_header_drawer;
    }
}
