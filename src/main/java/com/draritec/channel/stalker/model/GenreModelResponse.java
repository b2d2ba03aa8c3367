/*
 * Serializable wrapper whose js field holds the list of GenreModel entries, returned as the same
 * list object by getGenreModels.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;
import java.util.List;

public class GenreModelResponse implements Serializable {
    @Override
    public String toString() {
        return "GenreModelResponse{" + "js=" + getGenreModels() + '}';
    }

    public GenreModelResponse() {
    }

    public List<GenreModel> getGenreModels() {
        return js;
    }

    private List<GenreModel> js;
}
