package filteroptions

/**
 * Time range of the filtered posts; Period uses the filter's own from/to dates.
 */
enum class PeriodType {
    AllTime, Week, Month, Period
}
