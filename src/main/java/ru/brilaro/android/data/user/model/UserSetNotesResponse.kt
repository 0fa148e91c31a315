/*
 * Carries action, note text and user id; EMPTY holds blanks, -1.
 */
package ru.brilaro.android.data.user.model

data class UserSetNotesResponse(
    val action: String,
    val note: String,
    val noteUserId: Int
) {
    companion object {
        val EMPTY = UserSetNotesResponse("", "", -1)
    }
}
