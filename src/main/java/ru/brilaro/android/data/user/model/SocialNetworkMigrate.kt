/*
 * Holds flags about social networks that are losing access, plus a message, and copies them
 * through an Android Parcel by hand. writeToParcel writes the three flags as ints and then the
 * message. CREATOR reads them back in the same order, so any change to one side must be made on
 * the other. EMPTY gives an all-false value with an empty message.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcel
import android.os.Parcelable

data class SocialNetworkMigrate(
    //у пользователя есть соц. сети, доступ к которым будет удален
    val hasDeprecatingSocialNetworks: Boolean,
    //у пользователя есть только соц. сети, по которым нету авторизации
    val hasOnlyDeprecatingSocialNetworks: Boolean,
    //следует ли показать пользователю модальное окно, предупреждающее об удалении доступа к социальным сетям
    val shouldShowRemindModal: Boolean,
    val message: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0 because Parcel is written here with plain ints; the order of
        // these four writes is the wire format.
        dest.writeInt(if (hasDeprecatingSocialNetworks) 1 else 0)
        dest.writeInt(if (hasOnlyDeprecatingSocialNetworks) 1 else 0)
        dest.writeInt(if (shouldShowRemindModal) 1 else 0)
        dest.writeString(message)
    }

    companion object {
        /**
         * Default with every flag false, so a caller holding it has no reminder to show.
         */
        val EMPTY = SocialNetworkMigrate(
            hasDeprecatingSocialNetworks = false,
            hasOnlyDeprecatingSocialNetworks = false,
            shouldShowRemindModal = false,
            message = ""
        )

        @JvmField
        val CREATOR: Parcelable.Creator<SocialNetworkMigrate> =
            object : Parcelable.Creator<SocialNetworkMigrate> {
                override fun createFromParcel(source: Parcel): SocialNetworkMigrate {
                    // Any nonzero int reads as true. The !! on readString throws if a null
                    // arrives, which writeToParcel never writes because message is non-null.
                    return SocialNetworkMigrate(
                        hasDeprecatingSocialNetworks = source.readInt() != 0,
                        hasOnlyDeprecatingSocialNetworks = source.readInt() != 0,
                        shouldShowRemindModal = source.readInt() != 0,
                        message = source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SocialNetworkMigrate?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
