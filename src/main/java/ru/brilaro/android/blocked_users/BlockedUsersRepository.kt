package ru.brilaro.android.blocked_users

import M5.k_2
import P5.b_2
import ru.brilaro.android.blocked_users.db.BlockedUsersDatabaseHolder
import ru.brilaro.android.blocked_users.db.entity.BlockUserEntity

/**
 * Both methods write the same subscription field, so it only ever holds the most recently started
 * operation.
 */
object BlockedUsersRepository {

    private var subscription: b_2? = null

    private fun loadBlockedUserIds(): List<BlockUserEntity> {
        return BlockedUsersDatabaseHolder.getDatabase().blockedUsersDao.getAll()
    }

    private fun insertBlockedUser(userId: Int) {
        BlockedUsersDatabaseHolder.getDatabase().blockedUsersDao.insert(BlockUserEntity(userId))
    }

    /**
     * onSuccess always runs: it gets the stored ids, or an empty list if loading fails.
     */
    fun loadBlockedUsers(onSuccess: (List<Int>) -> Unit) {
        subscription = k_2.f {
            loadBlockedUserIds()
        }
            .j(Z5.a_2.b())
            .g(O5.a_2.a())
            .h(
                { onSuccess(it.map { item -> item.userId }) },
                { onSuccess(listOf()) }
            )
    }

    /**
     * Failures are dropped by the empty second handler, so the caller never learns whether the id
     * was stored.
     */
    fun blockUser(userId: Int) {
        subscription =
            k_2.f {
                insertBlockedUser(userId)
            }
            .j(Z5.a_2.b())
            .g(O5.a_2.a())
            .h(
                {},
                {}
            )
    }
}
