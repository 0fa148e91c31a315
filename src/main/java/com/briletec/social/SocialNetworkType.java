/*
 * Lists the supported social network types, each mapped by Gson to a short serialized name.
 */
package com.briletec.social;

import com.google.gson.annotations.SerializedName;

public enum SocialNetworkType {
    @SerializedName("vk") VK, @SerializedName("ok") OK, @SerializedName("google") GOOGLE, @SerializedName("ya") YANDEX, @SerializedName("ios") IOS
}
