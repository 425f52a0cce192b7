/*
 * Holds an image view's geometry (four rectangles, a corner radius, a rotation and a scale type)
 * and carries it through a Parcel so it can be rebuilt elsewhere. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.meltavik.leliao.customview.imagebrowser;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

public class ImageInfo implements Parcelable {
    public RectF startRect = new RectF();
    public RectF pictureRect = new RectF();
    public RectF originRect = new RectF();
    public RectF clipRect = new RectF();
    float radius;
    float rotation;
    ImageView.ScaleType scaleType;

    /**
     * Coordinates are copied into this object's own RectF instances with set, so later changes to
     * the caller's rectangles do not reach this instance; globalRect becomes startRect.
     */
    public ImageInfo(RectF globalRect, RectF pictureRect, RectF originRect, RectF clipRect, float radius, float rotation, ImageView.ScaleType scaleType) {
        this.startRect.set(globalRect);
        this.pictureRect.set(pictureRect);
        this.originRect.set(originRect);
        this.clipRect.set(clipRect);
        this.radius = radius;
        this.scaleType = scaleType;
        this.rotation = rotation;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: four rectangles, then
     * radius, then rotation, then scale type.
     */
    protected ImageInfo(Parcel in) {
        startRect = in.readParcelable(RectF.class.getClassLoader());
        pictureRect = in.readParcelable(RectF.class.getClassLoader());
        originRect = in.readParcelable(RectF.class.getClassLoader());
        clipRect = in.readParcelable(RectF.class.getClassLoader());
        radius = in.readFloat();
        rotation = in.readFloat();
        int scaleTypeOrdinal = in.readInt();
        // -1 marks a null scale type. Any other value is an enum ordinal, which maps back
        // correctly only while ScaleType's constant order matches on the writing side.
        scaleType = scaleTypeOrdinal == -1 ? null : ImageView.ScaleType.values()[scaleTypeOrdinal];
    }

    public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(startRect, flags);
        dest.writeParcelable(pictureRect, flags);
        dest.writeParcelable(originRect, flags);
        dest.writeParcelable(clipRect, flags);
        dest.writeFloat(radius);
        dest.writeFloat(rotation);
        // Writes -1 for null because an ordinal is never negative, which lets the reader tell the
        // two cases apart.
        dest.writeInt(scaleType == null ? -1 : scaleType.ordinal());
    }
}
