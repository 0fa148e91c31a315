/*
 * Bundles a social network type with an id, name, token and verifier, and is serializable and
 * mapped by Gson. Of these, only name and token have custom JSON keys: name uses oauth_name and
 * token uses ouath_id.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import com.briletec.social.SocialNetworkType;

import java.io.Serializable;

public class SocialData implements Serializable {
    private SocialNetworkType type;
    private String id;
    @SerializedName("oauth_name")
    private String name;
    @SerializedName("ouath_id")
    private String token;
    private String verifier;

    /**
     * Leaves every field null, so Gson and similar libraries can create an instance before filling
     * its fields.
     */
    public SocialData() {
    }

    public SocialData(SocialNetworkType type, String id, String name, String token, String verifier) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.token = token;
        this.verifier = verifier;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public SocialNetworkType getType() {
        return type;
    }

    public String getVerifier() { return verifier; }
}
