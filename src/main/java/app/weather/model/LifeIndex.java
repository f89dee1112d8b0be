/*
 * Named daily index with a score, summary and detail text, valid for one day after its timestamp.
 * getVersion returns the time field while getTime returns timestamp, so the two interface methods
 * report different fields.
 */
package app.weather.model;

import text.StringUtils;

import java.util.Objects;

public final class LifeIndex implements Expirable, Stamped {
    public final int type;
    public final long time;
    public final long timestamp;
    public final String name;
    public final int score;
    public final String summary;
    public final String detail;
    public final String cacheKey;

    public LifeIndex(int type, long time, long timestamp, String name, int score, String summary, String detail, int reserved) {
        this.type = type;
        this.time = time;
        this.timestamp = timestamp;
        this.name = name;
        this.score = score;
        this.summary = summary;
        this.detail = detail;
        // The key combines type, score and timestamp truncated to seconds.
        this.cacheKey = StringUtils.newBuilderOfTwo("LifeIndex-", type, "-", score, "-").append(timestamp / 1000).toString();
    }

    @Override
    public final boolean isExpired() {
        // 24 * 60 * 60 * 1000 is 86,400,000, which fits in int before it is widened to long, so
        // the window is exactly one day in milliseconds.
        return System.currentTimeMillis() > timestamp + 24 * 60 * 60 * 1000;
    }

    @Override
    public final long getVersion() {
        return time;
    }

    @Override
    public final long getTime() {
        return timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LifeIndex lifeIndex = (LifeIndex) obj;
        // Equality checks type, time and cacheKey, so score and timestamp count only through the
        // key; hashCode hashes the same three values.
        if (type != lifeIndex.type || time != lifeIndex.time || !cacheKey.equals(lifeIndex.cacheKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(type), Long.valueOf(time), cacheKey);
    }
}
