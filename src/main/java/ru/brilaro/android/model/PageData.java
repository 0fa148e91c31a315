/*
 * Serializable holder of one HTML string; it has no setter, so deserialization fills it.
 */
package ru.brilaro.android.model;

import java.io.Serializable;

public class PageData implements Serializable {
    String html;

    public String getHtml() {
        return html;
    }
}
