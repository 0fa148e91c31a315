/*
 * Holds the registration screen's UI state: the typed login, email and password, and a validation
 * status for each field. It also keeps password-requirement flags, the login-availability result,
 * suggested nicknames and web view visibility. The state is Parcelable with hand-written
 * serialization, so it can be saved and restored field by field, and empty supplies the starting
 * value.
 */
package ru.brilaro.android.feature.registration.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UIState

data class RegistrationState(
    val isLoading: Boolean,
    val login: String,
    val email: String,
    val password: String,
    val loginError: InputStatus,
    val emailError: InputStatus,
    val passwordError: InputStatus,
    val isProcessPasswordRequirementsError: Boolean,
    val isPasswordLetterSuccess: Boolean,
    val isPasswordNumberSuccess: Boolean,
    val isPasswordSymbolSuccess: Boolean,
    val loginAvailableError: Boolean,
    val availableNicknames: List<String>,
    val isWebViewVisible: Boolean
) : UIState, Parcelable {

    /**
     * Booleans are written as 1 or 0 ints, and each field goes in the order createFromParcel reads
     * it. A new field must go at the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isLoading) 1 else 0)
        parcel.writeString(login)
        parcel.writeString(email)
        parcel.writeString(password)
        // writeParcelable stores the InputStatus class name along with its data, which is why
        // reading needs a class loader.
        parcel.writeParcelable(loginError, flags)
        parcel.writeParcelable(emailError, flags)
        parcel.writeParcelable(passwordError, flags)
        parcel.writeInt(if (isProcessPasswordRequirementsError) 1 else 0)
        parcel.writeInt(if (isPasswordLetterSuccess) 1 else 0)
        parcel.writeInt(if (isPasswordNumberSuccess) 1 else 0)
        parcel.writeInt(if (isPasswordSymbolSuccess) 1 else 0)
        parcel.writeInt(if (loginAvailableError) 1 else 0)
        // Read back by createStringArrayList as an ArrayList.
        parcel.writeStringList(availableNicknames)
        parcel.writeInt(if (isWebViewVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationState> {
            // Any non-zero int reads as true. The !! calls throw only on a null, and writeToParcel
            // never writes one for these non-null fields.
            override fun createFromParcel(parcel: Parcel): RegistrationState {
                return RegistrationState(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<InputStatus>(RegistrationState::class.java.classLoader)!!,
                    parcel.readParcelable<InputStatus>(RegistrationState::class.java.classLoader)!!,
                    parcel.readParcelable<InputStatus>(RegistrationState::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RegistrationState?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Starting state: blank text, login and password Empty, email Success, and no nicknames.
         * Of the flags, only isProcessPasswordRequirementsError is set.
         */
        val empty = RegistrationState(
            false, "", "", "",
            InputStatus.Empty, InputStatus.Success, InputStatus.Empty,
            true, false, false, false, false, emptyList(), false
        )
    }
}
