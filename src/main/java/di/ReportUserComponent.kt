/*
 * Injects ReportUserFragment; both the Factory and the ComponentProvider build the component from
 * ReportUserInputData, which must therefore be available before injection.
 */
package di

import ru.brilaro.android.feature.report_user.ReportUserFragment
import ru.brilaro.android.feature.report_user.ReportUserInputData

interface ReportUserComponent {
    fun inject(target: ReportUserFragment)

    interface Factory {
        fun create(inputData: ReportUserInputData): ReportUserComponent
    }

    interface ComponentProvider {
        fun provideReportUserComponent(inputData: ReportUserInputData): ReportUserComponent
    }
}
