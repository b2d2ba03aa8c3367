/*
 * A live, movie or series category as player_api.php lists it. catch_size is the app's own count
 * of a category's catch-up channels, shown on the catch-up screen.
 */
package com.draritec.channel.parent.parentmodel;

import com.google.gson.annotations.SerializedName;

public class CategoryModel {
    @SerializedName("category_id")
    public String id;
    @SerializedName("category_name")
    public String name;
    public int catch_size;

    public CategoryModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCatch_size() {
        return catch_size;
    }

    public void setCatch_size(int catch_size) {
        this.catch_size = catch_size;
    }
}
