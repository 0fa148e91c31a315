/*
 * Lists the add and remove actions with their lowercase wire strings.
 */
package ru.brilaro.android.data

enum class Action(val action: String) {
    ADD("add"), REMOVE("remove")
}
