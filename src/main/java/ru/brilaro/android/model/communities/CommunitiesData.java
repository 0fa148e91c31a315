/*
 * Pairs a list of communities with an integer total, both exposed through getters only.
 */
package ru.brilaro.android.model.communities;

import java.util.ArrayList;

public class CommunitiesData {
    private int total;
    private ArrayList<Community> list;

    public ArrayList<Community> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
