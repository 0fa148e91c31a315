/*
 * Survey header row holding three fixed strings. getType returns HEADER, so the survey list can
 * tell it from question rows, whose Result returns ITEM.
 */
package ru.brilaro.android.model.survey;

/**
 * The title row of a survey with its message lines.
 */
public class Header implements SurveyItem {

    private final String title;
    private final String message;
    private final String subMessage;

    public Header(String title, String message, String subMessage) {
        this.title = title;
        this.message = message;
        this.subMessage = subMessage;
    }

    @Override
    public int getType() {
        return SurveyType.HEADER;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getSubMessage() {
        return subMessage;
    }
}
