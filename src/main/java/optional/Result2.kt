package optional

sealed class Result2 {
    data class Success(val data: Any?) : Result2()

    data class Error(val data: Throwable) : Result2()

    /**
     * Loading is a plain class, not an object, so two instances compare by identity.
     */
    class Loading : Result2()

}
