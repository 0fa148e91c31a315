/*
 * Creates an AnalyticsTracker, passing the given context and auth service straight to its
 * constructor.
 */
package app.analytics

import android.content.Context
import ru.brilaro.android.domain.auth.AuthInteractor

class AnalyticsTrackerFactory {
    fun createTracker(context: Context, authService: AuthInteractor): AnalyticsTracker {
        return AnalyticsTracker(context, authService)
    }
}
