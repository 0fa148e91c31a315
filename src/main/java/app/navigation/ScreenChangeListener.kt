package app.navigation

/**
 * A flow that retitles its header when one of its child screens becomes visible.
 */
interface ScreenChangeListener {
    fun onScreenChanged(screen: ScreenType)
}
