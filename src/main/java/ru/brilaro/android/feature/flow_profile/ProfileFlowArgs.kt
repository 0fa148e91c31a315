/*
 * Converts ProfileFlowInputData to and from fragment arguments. A missing user name reads back as
 * "".
 */
package ru.brilaro.android.feature.flow_profile

import android.os.Bundle

fun Bundle.fromBundle(): ProfileFlowInputData =
        ProfileFlowInputData(
                userName = getString("ru.brilaro.android.EXTRA_USER_NAME").orEmpty(),
        )

fun ProfileFlowInputData.toBundle(): Bundle =
        Bundle().apply {
            putString("ru.brilaro.android.EXTRA_USER_NAME", userName)
        }
