/*
 * Holds a tag's id and name, and equality and hashing use only the name.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;

/**
 * One tag (a child of an AllTags group). Equal by tag_name, as TagUtils matches selections.
 */
public class Children implements Serializable {
    private int id;
    private String tag_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Children that = (Children) o;
        // Ids are ignored: a tag with id 3 named "Math" equals one with id 9 named "Math", and two
        // tags with null names are equal.
        return tag_name != null ? tag_name.equals(that.tag_name) : that.tag_name == null;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so tags that are equal also hash alike, with 0 for a null
        // name.
        return tag_name != null ? tag_name.hashCode() : 0;
    }
}
