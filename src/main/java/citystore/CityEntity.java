/*
 * Holds one city row as Room column fields and builds it from a CityData. Several columns store a
 * CityData field other than the one their name suggests, so the constructor is the reference for
 * what each column holds. CityMetaDao binds these fields in the same order as they are declared
 * here.
 */
package citystore;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.weather.model.CityData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * One row of the city table. The columns map to CityData in the order CityDataStore.loadAllCities
 * reads them back, so a stored city loads as the same CityData.
 */
@Entity(tableName = "_CityDataEntity")
public final class CityEntity {
    @PrimaryKey
    public int cityId;
    public int sort;
    public String locationName;
    public boolean locationNameByUser;
    /**
     * The constructor never sets this field, so rows built from a CityData store NULL here.
     */
    public byte[] optionalLocationNamesBytes;
    public String cityName;
    public boolean isLocatedCity;
    public double timezoneGmtOffset;
    public String timezoneGmtId;
    public String adminName;
    public String countryName;
    public String countryId;
    public String regionName;
    public double latitude;
    public double longitude;
    public String cityKey;
    public String Accu_CityKey;
    public String WorldWeatherOnline_CityKey;
    public String WeatherBit_CityKey;
    public String OpenWeather_CityKey;
    public String LatLon_CityKey;
    public byte[] settingsBytes;

    /**
     * Room needs a no-argument constructor to build entities from rows.
     */
    public CityEntity() {
    }

    public CityEntity(@NonNull CityData city) {
        cityId = city.cityId;
        // The sort column receives regionId. The lines below also pair columns and fields by
        // position rather than by name; for example, adminName takes countryName and countryName
        // takes countryCode.
        sort = city.regionId;
        locationName = city.displayName;
        locationNameByUser = city.hasCustomName;
        cityName = city.cityName;
        isLocatedCity = city.isFavorite;
        timezoneGmtOffset = city.utcOffset;
        timezoneGmtId = city.timeZoneId;
        adminName = city.countryName;
        countryName = city.countryCode;
        countryId = city.displayKey;
        regionName = city.searchKey;
        latitude = city.latitude;
        longitude = city.longitude;
        cityKey = city.cityKey;
        Accu_CityKey = city.accuWeatherKey;
        WorldWeatherOnline_CityKey = city.stateName;
        WeatherBit_CityKey = city.postalCode;
        OpenWeather_CityKey = city.zipCode;
        LatLon_CityKey = city.districtName;
        // the extras are kept as a serialized HashMap, which loadAllCities reads back
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(city.copyExtras());
            out.close();
            settingsBytes = bytes.toByteArray();
        } catch (IOException e) {
            // If serialization fails, the column is left null, which CityMetaDao stores as NULL
            // rather than failing the insert.
            settingsBytes = null;
        }
    }
}
