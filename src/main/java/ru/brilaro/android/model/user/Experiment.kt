/*
 * Stores an experiment's name and group, printed as a quoted pair.
 */
package ru.brilaro.android.model.user

data class Experiment(
        val name: String,
        val group: String
) {
    /**
     * For name x and group y this gives "x" : "y".
     */
    override fun toString(): String {
        return "\"$name\" : \"$group\""
    }
}
