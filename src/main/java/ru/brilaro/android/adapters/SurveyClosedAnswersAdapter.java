/*
 * Recycler adapter listing survey answers, passing the same vote total to every holder it creates.
 */
package ru.brilaro.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briletec.adapters.RecyclerArrayAdapter;

import java.util.ArrayList;

import ru.brilaro.android.adapters.holders.SurveyClosedAnswerHolder;
import ru.brilaro.android.model.survey.Answer;

public class SurveyClosedAnswersAdapter extends RecyclerArrayAdapter<Answer> {

    /**
     * Fixed when the adapter is built; holders receive this value rather than a live total, so a
     * changed total needs a new adapter.
     */
    private final int totalVotes;

    public SurveyClosedAnswersAdapter(Context context, ArrayList<Answer> items, int totalVotes) {
        super(context, items);
        this.totalVotes = totalVotes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SurveyClosedAnswerHolder(parent, totalVotes);
    }
}
