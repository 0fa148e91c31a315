/*
 * Wraps a prebuilt sign-in Intent as an activity result contract, then turns the returned Intent
 * into a LoadResult: Success with the account, Error with the caught exception, or Loading if
 * neither is present.
 */
package ru.brilaro.android.common.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import optional.LoadResult

class GoogleSignInContract : ActivityResultContract<Intent, LoadResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * resultCode is ignored, so the outcome comes only from the sign-in task read from the intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LoadResult {
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)

        val taskResult = kotlin.runCatching { task.getResult(ApiException::class.java) }
        val taskAccount = taskResult.getOrNull()
        val taskException = taskResult.exceptionOrNull()

        return when {
            taskAccount != null -> LoadResult.Success(taskAccount)
            taskException != null -> LoadResult.Error(taskException)
            else -> LoadResult.Loading()
        }
    }
}
