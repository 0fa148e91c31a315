package ru.brilaro.android.model.survey;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A survey question with its answers. enable tells whether the user may still choose an answer.
 */
public class Result implements SurveyItem, Serializable {

    private String id;
    private String title;
    private ArrayList<Answer> answers;
    private transient boolean enable = true;

    @Override
    public int getType() {
        return SurveyType.ITEM;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    /**
     * Votes of all answers together.
     */
    public int getTotal() {
        int total = 0;
        if (answers != null) {
            for (Answer answer : answers) total += answer.getResult();
        }
        return total;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
