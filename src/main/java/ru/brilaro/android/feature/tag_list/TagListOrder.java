package ru.brilaro.android.feature.tag_list;

public enum TagListOrder {
    Alphabet,
    Popular;

    /**
     * Filled once from values() at class load, in declaration order: Alphabet, then Popular.
     */
    private static final l6.a_2 entries = l6.b_2.a(values());
}
