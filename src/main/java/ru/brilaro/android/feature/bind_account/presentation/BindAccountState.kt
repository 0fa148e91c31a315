/*
 * Holds the bind-account screen's UI state and implements Parcelable by hand. writeToParcel writes
 * the fields in constructor order, and Creator reads them back in exactly that order, so the two
 * must change together. EMPTY is the starting state, with VK as the default social network.
 */
package ru.brilaro.android.feature.bind_account.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.settings.model.SocialNetwork

data class BindAccountState constructor(
    val isLoading: Boolean,
    val login: String,
    val loginError: InputStatus,
    val socialNetwork: SocialNetwork,
    val firstName: String,
    val lastName: String,
    val loginAvailableError: Boolean,
    val availableNicknames: List<String>
) : UIState, Parcelable {

    companion object {
        val EMPTY = BindAccountState(
            isLoading = false,
            login = "",
            loginError = InputStatus.Empty,
            socialNetwork = SocialNetwork.VK,
            firstName = "",
            lastName = "",
            loginAvailableError = false,
            availableNicknames = listOf()
        )

        @JvmField
        val CREATOR: Parcelable.Creator<BindAccountState> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as the ints 1 or 0, and the social network is written as its enum name,
     * which createFromParcel turns back with valueOf; renaming an enum constant breaks restoring
     * state saved under the old name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(if (isLoading) 1 else 0)
            writeString(login)
            writeParcelable(loginError, flags)
            writeString(socialNetwork.name)
            writeString(firstName)
            writeString(lastName)
            writeInt(if (loginAvailableError) 1 else 0)
            writeStringList(availableNicknames)
        }
    }

    class Creator : Parcelable.Creator<BindAccountState> {

        /**
         * Arguments are positional and read in write order; the non-null assertions make a parcel
         * with a different layout throw instead of producing partial state.
         */
        override fun createFromParcel(parcel: Parcel): BindAccountState =
            BindAccountState(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readParcelable<InputStatus>(BindAccountState::class.java.classLoader)!!,
                SocialNetwork.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<BindAccountState?> = arrayOfNulls(size)
    }

}
