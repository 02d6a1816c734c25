/*
 * Holds a city name and a frequency, compares objects by both fields with nulls allowed, and
 * travels between Android components as a Parcelable.
 */
package com.cylavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city where a radio broadcasts, with its frequency there.
 */
public class RadioCity implements Parcelable {
    /**
     * Within this class only the Parcel constructor assigns these fields; the public constructor
     * leaves both null.
     */
    private String name;
    private String frequency;

    public RadioCity() {

    }

    public String getName() {
        return name;
    }

    public String getFrequency() {
        return frequency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RadioCity that = (RadioCity) o;

        // Two nulls count as equal, while a null on one side only makes the objects unequal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return frequency != null ? frequency.equals(that.frequency) : that.frequency == null;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, which keeps hashCode consistent with equals: with both fields
        // null the result is 31*0+0 = 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (frequency != null ? frequency.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RadioCity{" +
                "name='" + name + '\'' +
                ", frequency='" + frequency + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the frequency, and the Parcel constructor must read them in
        // this same order or the two values swap.
        dest.writeString(name);
        dest.writeString(frequency);
    }

    private RadioCity(Parcel in) {
        name = in.readString();
        frequency = in.readString();
    }

    public static final Parcelable.Creator<RadioCity> CREATOR = new Parcelable.Creator<RadioCity>() {
        @Override
        public RadioCity createFromParcel(Parcel in) {
            return new RadioCity(in);
        }

        @Override
        public RadioCity[] newArray(int size) {
            return new RadioCity[size];
        }
    };
}
