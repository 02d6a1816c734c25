/*
 * Holds one radio station as a Parcelable value so it can be passed between Android components. It
 * carries genre ids, cities, a stream list, an image name, search text, a favorite flag and a play
 * count. Parcel writing and the Parcel constructor must keep the same field order. Asking for
 * playable URLs reorders the stream list in place. Two nested comparators sort radios by name or
 * by descending play count.
 */
package com.cylavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Radio implements Parcelable {

    private long id;
    private String name;
    private List<Long> genres;
    private List<RadioCity> cities;
    private List<RadioStream> streams;
    private String imageUrl;
    private String searchTerms;
    private boolean isFavorite;
    private int numPlayed;

    public Radio() {
        genres = new ArrayList<>();
        cities = new ArrayList<>();
        streams = new ArrayList<>();
        isFavorite = false;
        numPlayed = 0;
    }

    /**
     * Rebuilds a radio from a parcel in the exact order writeToParcel wrote it. The lists are
     * created first because readList and readTypedList append into an existing list rather than
     * allocating one.
     */
    protected Radio(Parcel in) {
        genres = new ArrayList<>();
        cities = new ArrayList<>();
        streams = new ArrayList<>();
        isFavorite = false;
        numPlayed = 0;

        id = in.readLong();
        name = in.readString();
        in.readList(genres, null);
        in.readTypedList(cities, RadioCity.CREATOR);
        in.readTypedList(streams, RadioStream.CREATOR);
        imageUrl = in.readString();
        searchTerms = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        isFavorite = in.readByte() != 0;
        numPlayed = in.readInt();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Long> getGenres() {
        return genres;
    }

    public void setGenres(List<Long> genres) {
        this.genres = genres;
    }


    public List<RadioCity> getCities() {
        return this.cities;
    }

    public void setCities(List<RadioCity> cities) {
        this.cities = cities;
    }

    public List<RadioStream> getStreams() {
        return streams;
    }

    public void setStreams(List<RadioStream> streams) {
        this.streams = streams;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Turns the image file name into a drawable resource path by removing ".png" and ".jpg", so
     * "rock.png" becomes "drawable/rock". It returns null when no image name is set or the name is
     * empty.
     */
    public String getDrawable() {
        if (imageUrl != null && !imageUrl.equals(""))
            return "drawable/" + imageUrl.replace(".png", "").replace(".jpg", "");
        else
            return null;
    }

    public String getSearchTerms() {
        return searchTerms;
    }

    public void setSearchTerms(String searchTerms) {
        this.searchTerms = searchTerms;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getNumPlayed() {
        return numPlayed;
    }

    public void setNumPlayed(int numPlayed) {
        this.numPlayed = numPlayed;
    }
    /**
     * Equality covers id, name, genres, cities, image name, search terms and streams, but not the
     * favorite flag or the play count. Two copies that differ only in those two still count as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Radio)) return false;

        Radio radio = (Radio) o;

        if (id != radio.id) return false;
        if (!genres.equals(radio.genres)) return false;
        if (!cities.equals(radio.cities)) return false;
        if (imageUrl != null ? !imageUrl.equals(radio.imageUrl) : radio.imageUrl != null)
            return false;
        if (!name.equals(radio.name)) return false;
        if (!searchTerms.equals(radio.searchTerms)) return false;
        return streams.equals(radio.streams);
    }

    /**
     * Combines the same fields as equals using the usual 31 multiplier. The 64-bit id is folded to
     * 32 bits by XOR of its high and low halves.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + name.hashCode();
        result = 31 * result + genres.hashCode();
        result = 31 * result + cities.hashCode();
        result = 31 * result + streams.hashCode();
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + searchTerms.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Radio{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", genres='" + genres + '\'' +
                ", cities='" + cities + '\'' +
                ", streams=" + streams +
                ", imageUrl='" + imageUrl + '\'' +
                ", searchTerms=" +  searchTerms + '\'' +
                ", isFavorite=" +  isFavorite + '\'' +
                ", numPlayed=" +  numPlayed +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, so a new field has to be added
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeList(genres);
        dest.writeTypedList(cities);
        dest.writeTypedList(streams);
        dest.writeString(imageUrl);
        dest.writeString(searchTerms);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeInt(numPlayed);
    }

    /**
     * Android looks up this static field by name to rebuild radios, and arrays of radios, from a
     * parcel.
     */
    public static final Parcelable.Creator<Radio> CREATOR = new Parcelable.Creator<Radio>() {
        @Override
        public Radio createFromParcel(Parcel in) {
            return new Radio(in);
        }

        @Override
        public Radio[] newArray(int size) {
            return new Radio[size];
        }
    };

    /**
     * Sorts the radio's own stream list by ascending rank, which also changes the order seen
     * through getStreams, then returns the stream URLs in that order. For example, streams ranked
     * 2, 1, 3 yield the URLs of ranks 1, 2, 3. Collections.sort is stable, so equal ranks keep
     * their relative order.
     */
    public List<String> getPlayableStreams() {
        Collections.sort(streams, new Comparator<RadioStream>() {
            @Override
            public int compare(RadioStream lhs, RadioStream rhs) {
                int lhsRank = lhs.getRank();
                int rhsRank = rhs.getRank();

                if (lhsRank < rhsRank)
                    return -1;
                else if (lhsRank > rhsRank)
                    return 1;
                else
                    return 0;
            }
        });

        List<String> urls = new ArrayList<String>();

        for (RadioStream stream : streams)
            urls.add(stream.getUrl());

        return urls;
    }

    /**
     * Orders radios by name with String.compareTo, which is case-sensitive. If either name is
     * null, the two radios count as equal.
     */
    public static class NameComparator implements Comparator<Radio> {
        @Override
        public int compare(Radio lhs, Radio rhs) {
            if (lhs.getName() != null && rhs.getName() != null) {
                return lhs.getName().compareTo(rhs.getName());
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders radios from most to least played. A radio played 5 times sorts before one played 2
     * times because compare returns -1 when lhs has the larger count.
     */
    public static class NumPlayedComparator implements Comparator<Radio> {
        @Override
        public int compare(Radio lhs, Radio rhs) {
            if (lhs.getNumPlayed() < rhs.getNumPlayed()) {
                return 1;
            } else if (lhs.getNumPlayed() == rhs.getNumPlayed()) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
