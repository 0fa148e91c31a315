/*
 * A survey list entry that reports the footer view-type code.
 */
package ru.brilaro.android.model.survey;

public class Footer implements SurveyItem {
    @Override
    public int getType() {
        return SurveyType.FOOTER;
    }
}
