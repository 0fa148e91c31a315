/*
 * Stand-in for the VK SDK (com.vk.api.sdk / com.vk.dto / com.vk.sdk.api), which no registry
 * serves. Plain sign-in stand-in with only the members the app calls. The account it answers for
 * is named by the Java system property "stub.signin.account" ("First Last" or one word); when the
 * property is unset, calls that need a signed-in account fail as a cancelled sign-in would.
 */
package com.vk.dto.common.id

/** A VK user id. */
data class UserId(val value: Long)
