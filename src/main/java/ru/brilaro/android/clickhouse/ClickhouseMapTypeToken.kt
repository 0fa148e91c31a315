package ru.brilaro.android.clickhouse

import R3.a_2

/**
 * The concrete type argument in the superclass keeps Map<Int, Any> readable at runtime.
 */
class ClickhouseMapTypeToken : a_2<Map<Int, Any>>()
