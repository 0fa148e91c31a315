/*
 * Stand-in for Yandex AuthSDK 3.x (com.yandex.authsdk), which no registry serves (only 2.1.0 is
 * served, with another API). Plain sign-in stand-in with only the members the app calls. The
 * account a sign-in is made for is named by the Java system property "stub.signin.account"; the
 * token handed back is that account name (so a server stand-in can tell whose it is). When the
 * property is unset, every sign-in answers Cancelled.
 */
package com.yandex.authsdk

/** An OAuth token and its lifetime in seconds. */
data class YandexAuthToken(val value: String, val expiresIn: Long)
