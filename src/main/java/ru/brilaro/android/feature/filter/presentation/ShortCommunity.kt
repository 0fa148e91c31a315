/*
 * Holds a community's avatar, link name, name and id as a Parcelable whose parcel code comes from
 * @Parcelize. Equality, hashing and text output are written by hand over all four fields.
 */
package ru.brilaro.android.feature.filter.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ShortCommunity(
    val avatar: String,
    val linkName: String,
    val name: String,
    val communityId: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check makes objects of any other type unequal, so the cast below cannot
        // fail.
        if (javaClass != other?.javaClass) return false

        other as ShortCommunity

        if (avatar != other.avatar) return false
        if (linkName != other.linkName) return false
        if (name != other.name) return false
        if (communityId != other.communityId) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, so instances that are equal
        // hash alike.
        var result = avatar.hashCode()
        result = 31 * result + linkName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + communityId
        return result
    }

    override fun toString(): String {
        return "ShortCommunity(avatar=$avatar, linkName=$linkName, name=$name, communityId=$communityId)"
    }
}
