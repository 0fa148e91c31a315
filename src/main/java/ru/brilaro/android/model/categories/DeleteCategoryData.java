/*
 * Request structure for deleting a category by id, with an optional target name that Gson writes
 * as "move_name".
 */
package ru.brilaro.android.model.categories;

import com.google.gson.annotations.SerializedName;

import ru.brilaro.android.model.Structure;

public class DeleteCategoryData implements Structure {

    private int id;
    @SerializedName("move_name")
    private String moveName;

    /**
     * Delegates with a null moveName.
     */
    public DeleteCategoryData(int id) {
        this(id, null);
    }

    public int getId() {
        return id;
    }

    public String getMoveName() {
        return moveName;
    }

    public DeleteCategoryData(int id, String moveName) {
        this.id = id;
        this.moveName = moveName;
    }
}
