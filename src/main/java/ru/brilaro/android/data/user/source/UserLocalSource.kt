/*
 * Keeps the newest UserInfo and Counters in memory, each in its own replaying shared flow that the
 * update methods feed and that collectors and the properties read.
 */
package ru.brilaro.android.data.user.source

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.brilaro.android.data.user.model.Counters
import ru.brilaro.android.data.user.model.UserInfo

class UserLocalSource {

    /**
     * With one replayed slot and one extra slot dropping the oldest value, emit never suspends on
     * slow collectors.
     */
    private val userInfoChanges = MutableSharedFlow<UserInfo>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * replayCache.last() throws NoSuchElementException until updateUserInfo has emitted once.
     */
    @get:Synchronized
    val userInfo: UserInfo get() = userInfoChanges.replayCache.last()

    fun observeUserInfoChanges(): Flow<UserInfo> = userInfoChanges

    suspend fun updateUserInfo(userInfo: UserInfo) {
        userInfoChanges.emit(userInfo)
    }

    private val countersChanges = MutableSharedFlow<Counters>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * As with userInfo, reading this before updateCounters has emitted throws.
     */
    @get:Synchronized
    val counters: Counters get() = countersChanges.replayCache.last()

    fun observeCountersChanges(): Flow<Counters> = countersChanges

    suspend fun updateCounters(counters: Counters) {
        countersChanges.emit(counters)
    }
}
