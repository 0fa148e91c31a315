/*
 * Lists team users from the given list and creates a UserHolder for every row, whatever the view
 * type; no bind method is overridden here.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ru.brilaro.android.model.user.teamuser.TeamUserInfo

class UserAdapter(context: Context, items: ArrayList<TeamUserInfo>) : RecyclerArrayAdapter<TeamUserInfo>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserHolder(parent)
    }
}
