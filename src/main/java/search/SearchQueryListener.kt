package search

/**
 * A list screen that filters its content by the search query typed in its flow's toolbar.
 */
interface SearchQueryListener {
    fun onQueryChanged(query: String)
}
