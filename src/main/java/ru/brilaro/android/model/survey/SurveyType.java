/*
 * Int codes for the kind of a survey list entry: header, item or footer.
 */
package ru.brilaro.android.model.survey;

public class SurveyType {
    public static final int HEADER = -1;
    public static final int ITEM = 0;
    public static final int FOOTER = 1;
}
