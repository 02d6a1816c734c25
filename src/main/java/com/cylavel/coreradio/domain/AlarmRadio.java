/*
 * Value object for a radio alarm: a station, a time of day, whether it repeats and on which week
 * days. It can be filled in one call through build, is compared and hashed on all five fields, and
 * passes between Android components as a Parcelable. Its write and read methods must keep the same
 * field order.
 */
package com.cylavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AlarmRadio implements Parcelable {
    private Radio radio;
    private int hourOfDay;
    private int minute;
    private boolean repeat;
    /**
     * The class sets no range on these integers, and equals compares them as an ordered list.
     */
    private List<Integer> weekDays;

    public AlarmRadio() {

    }

    public Radio getRadio() {
        return radio;
    }

    public void setRadio(Radio radio) {
        this.radio = radio;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public List<Integer> getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(List<Integer> weekDays) {
        this.weekDays = weekDays;
    }


    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;

        if(obj instanceof AlarmRadio){
            AlarmRadio alarmRadio = (AlarmRadio) obj;

            // Compares field by field, with null-safe checks so two alarms that have null in the
            // same place are equal. List equality depends on order, so days [1, 3] and [3, 1]
            // differ.
            return hourOfDay == alarmRadio.hourOfDay
                    && minute == alarmRadio.minute
                    && repeat == alarmRadio.repeat
                    && (radio != null ? radio.equals(alarmRadio.radio) : alarmRadio.radio == null)
                    && (weekDays != null ? weekDays.equals(alarmRadio.weekDays): alarmRadio.weekDays == null);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Combines exactly the fields that equals compares, so equal alarms get equal hash codes.
        // Each step multiplies the running value by 31 before adding the next field, and a null
        // radio or list counts as 0.
        int result = radio != null ? radio.hashCode() : 0;

        result = 31 * result + hourOfDay;
        result = 31 * result + minute;
        result = 31 * result + (repeat ? 1 : 0);
        result = 31 * result + (weekDays != null ? weekDays.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "AlarmRadio{" +
                "radio=" + radio +
                ", hourOfDay=" + hourOfDay +
                ", minute=" + minute +
                ", repeat=" + repeat +
                "" + weekDays +
                '}';
    }

    /**
     * Static factory that fills a new instance through the setters. The list is stored as given,
     * not copied, so later changes the caller makes to it show through the alarm.
     */
    public static AlarmRadio build(Radio radio, int hourOfDay, int minute, boolean repeat, List<Integer> weekDays){
        AlarmRadio alarmRadio = new AlarmRadio();
        alarmRadio.setRadio(radio);
        alarmRadio.setHourOfDay(hourOfDay);
        alarmRadio.setMinute(minute);
        alarmRadio.setRepeat(repeat);
        alarmRadio.setWeekDays(weekDays);

        return alarmRadio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order (radio, hour, minute, repeat byte, week days) must match the read order
        // in the Parcel constructor, because a Parcel carries no field names.
        dest.writeParcelable(this.radio, flags);
        dest.writeInt(this.hourOfDay);
        dest.writeInt(this.minute);
        // repeat travels as a byte, 1 for true and 0 for false, and the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.repeat ? (byte) 1 : (byte) 0);
        dest.writeList(this.weekDays);
    }

    protected AlarmRadio(Parcel in) {
        // Radio's class loader is passed so the nested Parcelable can be recreated on the
        // receiving side.
        this.radio = in.readParcelable(Radio.class.getClassLoader());
        this.hourOfDay = in.readInt();
        this.minute = in.readInt();
        this.repeat = in.readByte() != 0;
        // weekDays always comes back as a fresh ArrayList that readList fills.
        this.weekDays = new ArrayList<Integer>();
        in.readList(this.weekDays, null);
    }

    /**
     * Creator the Android framework calls to rebuild alarms, and arrays of alarms, from a Parcel.
     */
    public static final Creator<AlarmRadio> CREATOR = new Creator<AlarmRadio>() {
        @Override
        public AlarmRadio createFromParcel(Parcel source) {
            return new AlarmRadio(source);
        }

        @Override
        public AlarmRadio[] newArray(int size) {
            return new AlarmRadio[size];
        }
    };
}
