package splash

/**
 * The start screen's theme as the settings send it ("start_screen"): its images and colour, and the
 * period (start and end, unix time) in which it is shown.
 */
data class SplashThemeInfo(
    val image: String,
    val logo: String,
    val background: String,
    val start_time: Long,
    val end_time: Long,
)
