/*
 * Keeps the local list of blocked user IDs: each public call runs one Room DAO operation on the
 * RxJava io scheduler and returns on the Android main thread. The database comes from
 * BlockedUsersDatabaseHolder, so initDatabase must run first.
 */
package ru.brilaro.android.blocked_users

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ru.brilaro.android.blocked_users.db.BlockedUsersDatabaseHolder
import ru.brilaro.android.blocked_users.db.entity.BlockUserEntity

object BlockedUsersRepository {

    private var subscription: Disposable? = null

    private fun loadBlockedUserIds(): List<BlockUserEntity> {
        return BlockedUsersDatabaseHolder.getDatabase().blockedUsersDao.getAll()
    }

    private fun insertBlockedUser(userId: Int) {
        BlockedUsersDatabaseHolder.getDatabase().blockedUsersDao.insert(BlockUserEntity(userId))
    }

    /**
     * Maps entities to bare IDs; any failure, including an uninitialised database, reaches
     * onSuccess as an empty list.
     */
    fun loadBlockedUsers(onSuccess: (List<Int>) -> Unit) {
        subscription = Single.fromCallable {
            loadBlockedUserIds()
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { onSuccess(it.map { item -> item.userId }) },
                { onSuccess(listOf()) }
            )
    }

    /**
     * Both outcome handlers are empty, so the caller gets no signal when the insert fails.
     */
    fun blockUser(userId: Int) {
        subscription =
            Single.fromCallable {
                insertBlockedUser(userId)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {},
                {}
            )
    }
}
