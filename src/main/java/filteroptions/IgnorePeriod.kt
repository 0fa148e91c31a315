package filteroptions

/**
 * How long an ignore rule made from the filter lasts.
 */
enum class IgnorePeriod {
    Week, Month, ThreeMonth, Forever
}
