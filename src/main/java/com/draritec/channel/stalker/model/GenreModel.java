/*
 * Pairs a genre id with a title. The only constructor takes both, so there is no no-argument
 * constructor, and the public fields can still be reassigned after construction.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class GenreModel implements Serializable {


    public GenreModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return "GenreModel{" + "id='" + getId() + '\'' + ", title='" + getTitle() + '\'' + '}';
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String id;
    public String title;
}
