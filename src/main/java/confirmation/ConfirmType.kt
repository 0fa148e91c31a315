package confirmation

/**
 * How the server wants an account removal confirmed; code is the confirm_type value of the
 * settings.profile.remove calls (INVALID: the server named none the app knows).
 */
enum class ConfirmType(val code: Int) {
    BY_PHONE(1),
    BY_PASSWORD(2),
    BY_SOCIAL(3),
    INVALID(0),
}
