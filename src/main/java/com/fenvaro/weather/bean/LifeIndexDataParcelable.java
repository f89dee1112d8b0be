/*
 * Carries one life-index entry, an int and three strings, across a Parcel. The CREATOR must read
 * the fields back in the order written: index, title, level, description.
 */
package com.fenvaro.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.LifeIndexDataCreator;

/**
 * @Desc 生活指数Parcelable对象
 */
public class LifeIndexDataParcelable implements Parcelable {
    public int index;
    public String title;
    public String level;
    public String description;

    public static final Creator<LifeIndexDataParcelable> CREATOR = new LifeIndexDataCreator(4);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(title);
        dest.writeString(level);
        dest.writeString(description);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
