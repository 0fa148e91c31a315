/*
 * Common type for survey list entries, each reporting a SurveyType code.
 */
package ru.brilaro.android.model.survey;

public interface SurveyItem {
    int getType();
}
