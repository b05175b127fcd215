/*
 * Wraps one image string so it can travel in an Android Parcel and be compared by value.
 * writeToParcel writes only the string and the Parcel constructor reads it back, so both must
 * change together if fields are added. equals and hashCode depend only on image, null included, so
 * equal objects hash alike.
 */
package com.teltatra.vioapp.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class EnlargeImage implements Parcelable {

    String image;

    public EnlargeImage()
    {

    }

    protected EnlargeImage(Parcel in) {
        image = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<EnlargeImage> CREATOR = new Creator<EnlargeImage>() {
        @Override
        public EnlargeImage createFromParcel(Parcel in) {
            return new EnlargeImage(in);
        }

        @Override
        public EnlargeImage[] newArray(int size) {
            return new EnlargeImage[size];
        }
    };

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return getImage();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(image);
    }

    @Override
    public boolean equals(final Object obj) {
        if(!(obj instanceof EnlargeImage))
            return false;
        final EnlargeImage that = (EnlargeImage)obj;
        return this.image == null ? that.getImage() == null : this.image.equals(that.getImage());
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With result starting at 0, this yields the string's own hash, or 0 for null.
        result = 31*result + (this.image == null? 0 : this.image.hashCode());
        return result;
    }

}
