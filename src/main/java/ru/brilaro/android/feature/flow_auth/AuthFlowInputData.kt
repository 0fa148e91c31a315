/*
 * Carries the auth flow's start options: whether to show the login requirement info, plus
 * analytics context. Only the nested analytics part is Parcelable, written by hand as the
 * AnalyticsInfo parcelable followed by the ActionType name.
 */
package ru.brilaro.android.feature.flow_auth

import android.os.Parcel
import android.os.Parcelable
import app.analytics.ActionType
import ru.brilaro.android.data.analytics.model.AnalyticsInfo

data class AuthFlowInputData(
    val showRequirementLoginInfo: Boolean,
    val analyticsInputData: AnalyticsInputData
) {

    data class AnalyticsInputData(
        val analyticsInfo: AnalyticsInfo,
        val reasonType: ActionType
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(analyticsInfo, flags)
            out.writeString(reasonType.name)
        }

        companion object CREATOR : Parcelable.Creator<AnalyticsInputData> {

            /**
             * EMPTY is what fromBundle falls back to, via default, when no analytics data was
             * passed.
             */
            val EMPTY = AnalyticsInputData(
                analyticsInfo = AnalyticsInfo.Empty,
                reasonType = ActionType.NONE
            )

            val default: AnalyticsInputData get() = EMPTY

            /**
             * Reads fields in the same order writeToParcel wrote them; a null info or an unknown
             * enum name throws.
             */
            override fun createFromParcel(parcel: Parcel): AnalyticsInputData {
                return AnalyticsInputData(
                    analyticsInfo = parcel.readParcelable(AnalyticsInputData::class.java.classLoader)!!,
                    reasonType = ActionType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AnalyticsInputData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
