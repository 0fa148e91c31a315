package ru.brilaro.android.model.survey;

import java.io.Serializable;

/**
 * An answer of a survey question: its id, text and vote count; checked is the user's choice on
 * screen.
 */
public class Answer implements Serializable {

    private String id;
    private String title;
    private int result;
    private transient boolean checked = false;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getResult() {
        return result;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
