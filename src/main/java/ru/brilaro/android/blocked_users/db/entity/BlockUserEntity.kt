/*
 * Row of the blocked table; userId is the primary key, so there is one row per user.
 */
package ru.brilaro.android.blocked_users.db.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "blocked")
@Parcelize
data class BlockUserEntity(
    @PrimaryKey val userId: Int
) : Parcelable
