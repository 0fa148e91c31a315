/*
 * Callback that turns a list of incoming attribute strings into a string-to-string map.
 */
package ru.brilaro.android.model.post;

import java.util.List;
import java.util.Map;

public interface AttributeProcessor {
    Map<String, String> onAttributeProcess(List<String> ingoingAttributes);
}
