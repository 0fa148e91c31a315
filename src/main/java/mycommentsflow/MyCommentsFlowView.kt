package mycommentsflow

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the my-comments flow ([MyCommentsFlowRouter]) and of its comment lists.
 */
interface MyCommentsFlowView {

    fun back()

    fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun openProfile()

    fun openFeed()

    fun openWritePost()

    fun close()
}
