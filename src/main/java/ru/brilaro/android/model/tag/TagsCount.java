/*
 * Pairs an input string with a tag list, which getTags returns either whole or without the one tag
 * of a fixed name.
 */
package ru.brilaro.android.model.tag;

public class TagsCount {

    private String input;
    private Tags tags;

    public String getInput() {
        return input;
    }

    public Tags getTags(boolean withoutCompany) {

        if (withoutCompany) {
            // Leave out the company blogs tag
            final Tags tags = new Tags();
            // Builds a new list and leaves this.tags unchanged. Each tag needs a non-null name,
            // since equals is called on it.
            for (Tag t : this.tags) {
                if (!t.getName().equals("Блоги компаний")) {
                    tags.add(t);
                }
            }
            return tags;
        } else {
            return this.tags;
        }
    }
}
