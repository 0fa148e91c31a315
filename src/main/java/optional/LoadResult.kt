/*
 * State of one load: in progress, a possibly null result, or the throwable it failed with.
 */
package optional

sealed class LoadResult {
    data class Success(val data: Any?) : LoadResult()

    data class Error(val data: Throwable) : LoadResult()

    /**
     * Not a data class, so two separate Loading instances are never equal.
     */
    class Loading : LoadResult()

}
