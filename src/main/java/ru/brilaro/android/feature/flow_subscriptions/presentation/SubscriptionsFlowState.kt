/*
 * Holds the subscriptions flow's UI state and writes it to and reads it from a Parcel by hand.
 * writeToParcel and createFromParcel must use the same field order: the progress flag as an int,
 * the screen type as its name, then the user info's own parcel data. New instances start from the
 * shared EMPTY value.
 */
package ru.brilaro.android.feature.flow_subscriptions.presentation

import android.os.Parcel
import android.os.Parcelable
import app.navigation.ScreenType
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserInfo

data class SubscriptionsFlowState(val isProgressVisible: Boolean,
                                  val currentScreen: ScreenType,
                                  val userInfo: UserInfo
) : UIState, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(
            if (isProgressVisible) {
                1
            } else {
                0
            }
        )
        // Storing the enum name means that renaming a ScreenType constant makes valueOf throw when
        // reading a parcel written before the rename.
        parcel.writeString(currentScreen.name)
        userInfo.writeToParcel(parcel, flags)
    }

    companion object {
        /**
         * No progress, the Subscriptions screen and empty user info.
         */
        private val EMPTY = SubscriptionsFlowState(false, ScreenType.Subscriptions, UserInfo.Empty)

        fun getEMPTY(): SubscriptionsFlowState {
            return EMPTY
        }

        @JvmField
        val CREATOR : Parcelable.Creator<SubscriptionsFlowState> = object
            : Parcelable.Creator<SubscriptionsFlowState> {

            override fun createFromParcel(parcel: Parcel): SubscriptionsFlowState {
                return SubscriptionsFlowState(
                    parcel.readInt() != 0, ScreenType.valueOf(parcel.readString()!!),
                    UserInfo.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SubscriptionsFlowState?> {
                val result: Array<SubscriptionsFlowState?>
                result = arrayOfNulls(size)
                return result
            }
        }
    }

}
