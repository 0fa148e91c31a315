/*
 * Shows Award items in a RecyclerView, creating an AwardHolder for every row whatever the view
 * type and leaving binding to RecyclerArrayAdapter.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;

import ru.brilaro.android.adapters.holders.AwardHolder;
import ru.brilaro.android.model.profile.Award;

public class AwardsAdapter extends RecyclerArrayAdapter<Award> {
    public AwardsAdapter(Context context, ArrayList<Award> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AwardHolder(parent);
    }
}
