/*
 * Adapter over TeamUserInfo entries in which every row, whatever its view type, is created as a
 * CompanyHolder. Item storage comes from RecyclerArrayAdapter.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ru.brilaro.android.model.user.teamuser.TeamUserInfo

class CompaniesAdapter(
    context: Context,
    items: ArrayList<TeamUserInfo>
) : RecyclerArrayAdapter<TeamUserInfo>(
    context,
    items
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CompanyHolder(parent)
    }
}
