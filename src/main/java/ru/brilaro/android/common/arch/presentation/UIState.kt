package ru.brilaro.android.common.arch.presentation

import android.os.Parcelable

/**
 * Base interface for parcelable UI states
 */
interface UIState : UiItem, Parcelable
