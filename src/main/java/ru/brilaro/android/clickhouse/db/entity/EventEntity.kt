/*
 * Room row for one stored event that can also travel through a Parcel; writeToParcel and Creator
 * must keep the same field order.
 */
package ru.brilaro.android.clickhouse.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * key is the primary key, so an insert with the same key replaces the earlier row.
 */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey
    val key: String,
    val timestamp: Long,
    val isSent: Boolean,
    val propertiesJson: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeLong(timestamp)
        // isSent is written as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (isSent) 1 else 0)
        out.writeString(propertiesJson)
    }

    class Creator : Parcelable.Creator<EventEntity> {
        override fun createFromParcel(parcel: Parcel): EventEntity {
            // Reads follow writeToParcel's order: key, timestamp, flag, propertiesJson.
            return EventEntity(
                key = parcel.readString()!!,
                timestamp = parcel.readLong(),
                isSent = parcel.readInt() != 0,
                propertiesJson = parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<EventEntity>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventEntity> = Creator()
    }
}
