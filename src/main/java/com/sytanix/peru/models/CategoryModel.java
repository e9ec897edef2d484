package com.sytanix.peru.models;

/**
 * A tile of the games menu: its id picks the game, image names the drawable shown.
 */
public class CategoryModel {
    String id, name, image;

    /**
     * An empty name makes CategoryAdapter show the string resource named by image instead.
     */
    public CategoryModel(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
