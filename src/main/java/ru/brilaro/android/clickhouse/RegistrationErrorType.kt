/*
 * Registration error cases; each type string is the constant's name rewritten in snake_case.
 */
package ru.brilaro.android.clickhouse

enum class RegistrationErrorType(val type: String) {
    EmailEmpty("email_empty"),
    EmailWrong("email_wrong"),
    PasswordEmpty("password_empty"),
    /**
     * The only case not named after a specific field such as email or nickname.
     */
    SomethingWrong("something_wrong"),
    NicknameEmpty("nickname_empty"),
    NicknameOccupied("nickname_occupied"),
    NicknameWrongSymbol("nickname_wrong_symbol"),
    NicknameLength("nickname_length"),
    PhoneWrong("phone_wrong"),
    PhoneOccupied("phone_occupied"),
    EmailOccupied("email_occupied"),
    PasswordLength("password_length"),
}
