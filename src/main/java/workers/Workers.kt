package workers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the view models launch their work on: [io] for server and storage
 * calls, [ui] for the main thread.
 */
class Workers(
    val io: CoroutineDispatcher,
    val ui: CoroutineDispatcher,
)
