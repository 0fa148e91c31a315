package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.brilaro.android.blocked_users.db.entity.BlockUserEntity

@Dao
interface BlockedUsersDao {

    @Query("SELECT * FROM blocked")
    fun getAll(): List<BlockUserEntity>

    /**
     * Blocking a user who is already stored keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: BlockUserEntity)
}
