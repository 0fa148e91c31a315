/*
 * Tags nine input fields across account recovery, registration and authorization, each with a
 * fixed snake_case type string.
 */
package ru.brilaro.android.clickhouse

enum class InputType(val type: String) {
    AccountRecoveryLogin("account_recovery_login"),
    AccountRecoveryEmail("account_recovery_email"),
    AccountRecoveryPhone("account_recovery_phone"),
    RegistrationLogin("registration_login"),
    RegistrationEmail("registration_email"),
    RegistrationPhone("registration_phone"),
    /**
     * Registration and authorization have password entries. Account recovery has only login, email
     * and phone.
     */
    RegistrationPassword("registration_password"),
    AuthorizationLogin("authorization_login"),
    AuthorizationPassword("authorization_password")
}
