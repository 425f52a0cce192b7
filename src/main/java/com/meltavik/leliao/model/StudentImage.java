/*
 * Pairs an image location string with an integer drawing id, set at construction and changeable
 * through setters.
 */
package com.meltavik.leliao.model;

public class StudentImage {
    private String imageUrl;
    private int drawId;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getDrawId() {
        return drawId;
    }

    public void setDrawId(int drawId) {
        this.drawId = drawId;
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * given both values.
     */
    public StudentImage(String imageUrl, int drawId) {
        this.imageUrl = imageUrl;
        this.drawId = drawId;
    }

    @Override
    public String toString() {
        return "StudentImage{" +
                "imageUrl='" + imageUrl + '\'' +
                ", drawId=" + drawId +
                '}';
    }
}
