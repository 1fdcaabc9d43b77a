/*
 * A category's server id and display title, both null until their setters run.
 */
package com.news.Bean;

public class CategoryListModel {
    private String id, title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
