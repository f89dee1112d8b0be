package parsing;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one value of an animation file from the JSON reader; scale is the display density the
 * parsed sizes are multiplied by.
 */
public interface JsonValueParser {
    Object parse(JsonReader reader, float scale) throws IOException;
}
