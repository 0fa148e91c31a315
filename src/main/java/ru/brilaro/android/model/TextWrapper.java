package ru.brilaro.android.model;

/**
 * Mutable text holder: the title row of the post editor, with whether the title may be edited.
 */
public class TextWrapper {

    private String text;
    private boolean titleEnabled = true;

    public TextWrapper(String text) {
        this.text = text;
    }

    public TextWrapper(String text, boolean titleEnabled) {
        this.text = text;
        this.titleEnabled = titleEnabled;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isTitleEnabled() {
        return titleEnabled;
    }
}
