/*
 * The ids of a question and of the answer the user chose, filled by Gson from question_id and
 * answer_id; there are no setters.
 */
package ru.brilaro.android.model.survey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's vote on one question.
 */
public class UserResult implements Serializable {

    @SerializedName("question_id")
    private String questionId;
    @SerializedName("answer_id")
    private String answerId;

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerId() {
        return answerId;
    }
}
