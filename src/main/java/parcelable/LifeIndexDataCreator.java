/*
 * Each field is read with the Parcel call matching its written type: one int, then three strings.
 * Moving or adding a field in writeToParcel without the same change here shifts every later read.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.weather.bean.LifeIndexDataParcelable;

/**
 * Reads a LifeIndexDataParcelable back in the order writeToParcel wrote it: index, title, level,
 * description.
 */
public final class LifeIndexDataCreator implements Parcelable.Creator<LifeIndexDataParcelable> {
    public final int kind;

    public LifeIndexDataCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public LifeIndexDataParcelable createFromParcel(Parcel source) {
        LifeIndexDataParcelable data = new LifeIndexDataParcelable();
        data.index = source.readInt();
        data.title = source.readString();
        data.level = source.readString();
        data.description = source.readString();
        return data;
    }

    @Override
    public LifeIndexDataParcelable[] newArray(int size) {
        // Gives an array of the requested size, all null, for Parcel to fill when it reads a typed
        // array.
        return new LifeIndexDataParcelable[size];
    }
}
