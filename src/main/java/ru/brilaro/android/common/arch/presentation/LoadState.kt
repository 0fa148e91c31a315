/*
 * None is the only phase in which LoadMyCommentsAction starts an unforced load.
 */
package ru.brilaro.android.common.arch.presentation

enum class LoadState {
    None,
    Load,
    Refresh,
    LoadNextPage,
}
