/*
 * Parses a numeric list into a GradientColor. mode sets how many colour stops are read; parse
 * overwrites mode when it derives the count or widens a single stop, so a reused instance keeps
 * the count from its previous parse. SchedulerTask reads the same mode field.
 */
package coroutines.scheduling;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Arrays;

import geometry.VectorUtils;

import parsing.JsonValueParser;

/**
 * Reads a flat list of numbers: mode colour stops of four values each, then optional opacity
 * pairs, merged into one GradientColor.
 */
public final class GradientParser implements JsonValueParser {
    /**
     * A value of -1 makes parse derive the count from the data. The no-argument constructor leaves
     * it at 0.
     */
    public int mode;

    public GradientParser() {
    }

    public GradientParser(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object parse(JsonReader reader, float scale) throws IOException {
        ArrayList values = new ArrayList<>();
        // The numbers may arrive wrapped in an array. If they are not, values are read from the
        // reader's current container until it has no more.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            values.add(Float.valueOf((float) reader.nextDouble()));
        }
        // A single stop at position 1 is widened into two stops of the same colour.
        if (values.size() == 4 && ((Float) values.get(0)).floatValue() == 1.0f) {
            // For example, [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6]. The
            // stop is moved to position 0 before the copy, and the copy reuses indices 1 to 3,
            // which are still the colour parts.
            values.set(0, Float.valueOf(0.0f));
            values.add(Float.valueOf(1.0f));
            values.add((Float) values.get(1));
            values.add((Float) values.get(2));
            values.add((Float) values.get(3));
            this.mode = 2;
        }
        if (isArray) {
            reader.endArray();
        }
        if (this.mode == -1) {
            // The count divides every value by four, so ten values, being two stops plus one
            // opacity pair, give mode 2.
            this.mode = values.size() / 4;
        }
        int colorCount = this.mode;
        float[] colorPositions = new float[colorCount];
        int[] colors = new int[colorCount];
        int index = 0;
        int red = 0;
        int green = 0;
        int colorEnd;
        // Colour stops come as groups of four: position, red, green, blue.
        while (true) {
            // colorEnd ends at mode * 4 and later marks where opacity pairs begin. values must
            // hold at least that many numbers, or get throws IndexOutOfBoundsException.
            colorEnd = this.mode * 4;
            if (index >= colorEnd) {
                break;
            }
            int stop = index / 4;
            double value = ((Float) values.get(index)).floatValue();
            int component = index % 4;
            // The red and green parts are scaled to 0 to 255 and held until the blue part
            // completes the colour, which always gets alpha 255. For example, 0.5 becomes (int)
            // 127.5, which is 127.
            if (component != 0) {
                if (component != 1) {
                    if (component != 2) {
                        if (component == 3) {
                            colors[stop] = Color.argb(255, red, green, (int) (value * 255.0d));
                        }
                    } else {
                        green = (int) (value * 255.0d);
                    }
                } else {
                    red = (int) (value * 255.0d);
                }
            } else if (stop > 0) {
                float previous = colorPositions[stop - 1];
                float position = (float) value;
                // Keeps positions from repeating. A position not greater than the previous one is
                // replaced by itself plus 0.01, so a previous 0.5 followed by 0.5 stores 0.51.
                if (previous >= position) {
                    colorPositions[stop] = position + 0.01f;
                } else {
                    colorPositions[stop] = (float) value;
                }
            } else {
                colorPositions[stop] = (float) value;
            }
            index++;
        }
        GradientColor gradient = new GradientColor(colorPositions, colors);
        // Any remaining values are opacity stops as pairs of position and opacity.
        if (values.size() > colorEnd) {
            // colorEnd is a multiple of 4 and so even, which means each pair starts on an even
            // index: even indices are positions and odd ones are opacities.
            int opacityCount = (values.size() - colorEnd) / 2;
            float[] opacityPositions = new float[opacityCount];
            float[] opacities = new float[opacityCount];
            int opacityIndex = 0;
            for (; colorEnd < values.size(); colorEnd++) {
                if (colorEnd % 2 == 0) {
                    opacityPositions[opacityIndex] = (Float) values.get(colorEnd);
                } else {
                    opacities[opacityIndex] = (Float) values.get(colorEnd);
                    opacityIndex++;
                }
            }
            float[] positions = gradient.getPositions();
            // With no colour stops, the opacity positions are used as they are.
            if (positions.length == 0) {
                positions = opacityPositions;
            } else if (opacityCount != 0) {
                // Merge both sorted position lists, keeping shared positions once.
                int mergedSize = positions.length + opacityCount;
                float[] merged = new float[mergedSize];
                int duplicates = 0;
                int colorCursor = 0;
                int opacityCursor = 0;
                for (int m = 0; m < mergedSize; m++) {
                    int length = positions.length;
                    float opacityPosition = Float.NaN;
                    float colorPosition;
                    if (colorCursor < length) {
                        colorPosition = positions[colorCursor];
                    } else {
                        colorPosition = Float.NaN;
                    }
                    if (opacityCursor < opacityCount) {
                        opacityPosition = opacityPositions[opacityCursor];
                    }
                    // NaN marks a list that has run out. Every comparison with NaN is false, so an
                    // exhausted list never wins, and its remaining slots are filled with NaN.
                    if (!Float.isNaN(opacityPosition) && !(colorPosition < opacityPosition)) {
                        if (!Float.isNaN(colorPosition) && !(opacityPosition < colorPosition)) {
                            merged[m] = colorPosition;
                            colorCursor++;
                            opacityCursor++;
                            duplicates++;
                        } else {
                            merged[m] = opacityPosition;
                            opacityCursor++;
                        }
                    } else {
                        merged[m] = colorPosition;
                        colorCursor++;
                    }
                }
                if (duplicates == 0) {
                    positions = merged;
                } else {
                    positions = Arrays.copyOf(merged, mergedSize - duplicates);
                }
            }
            int length = positions.length;
            int[] mergedColors = new int[length];
            for (int p = 0; p < length; p++) {
                float position = positions[p];
                // Arrays.binarySearch needs ascending input. A miss returns minus the insertion
                // point minus one.
                int colorSearch = Arrays.binarySearch(colorPositions, position);
                int opacitySearch = Arrays.binarySearch(opacityPositions, position);
                int[] stopColors = gradient.getColors();
                if (colorSearch >= 0 && opacitySearch <= 0) {
                    // Exact colour stop: interpolate the opacity between opacity stops.
                    int color = stopColors[colorSearch];
                    int argb;
                    withOpacity: {
                        // Before or at the first opacity stop, or when there is only one opacity
                        // stop, opacities[0] is used. Otherwise the scan stops at the first
                        // opacity stop at or after the position, or at the last stop, and
                        // interpolates from the stop before it. For stops at 0 and 1 and a
                        // position of 0.3, the fraction passed to lerp is 0.3.
                        if (opacityCount >= 2 && !(position <= opacityPositions[0])) {
                            int stop = 1;
                            while (stop < opacityCount) {
                                float stopPosition = opacityPositions[stop];
                                if (stopPosition < position && stop != opacityCount - 1) {
                                    stop++;
                                    continue;
                                }
                                float opacity;
                                if (stopPosition <= position) {
                                    opacity = opacities[stop];
                                } else {
                                    int before = stop - 1;
                                    float beforePosition = opacityPositions[before];
                                    opacity = VectorUtils.lerp(opacities[before], opacities[stop], (position - beforePosition) / (stopPosition - beforePosition));
                                }
                                argb = Color.argb((int) (opacity * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                                break withOpacity;
                            }
                            // Not reached while opacityCount is at least 2, because continue
                            // requires stop != opacityCount - 1, so the scan always ends by the
                            // last stop.
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        argb = Color.argb((int) (opacities[0] * 255.0f), Color.red(color), Color.green(color), Color.blue(color));
                    }
                    mergedColors[p] = argb;
                } else {
                    // Otherwise interpolate the colour between colour stops.
                    if (opacitySearch < 0) {
                        // Converts a miss into its insertion point, so a result of -3 selects
                        // opacities[2].
                        opacitySearch = -(opacitySearch + 1);
                    }
                    float opacity = opacities[opacitySearch];
                    int argb;
                    withColor: {
                        // With one colour stop, or at the first stop's position, stopColors[0] is
                        // returned unchanged and opacity is not applied. For red at 0 and blue at
                        // 1, position 0.25 gives fraction 0.25, red (0 - 255) * 0.25 + 255, which
                        // is 191, and blue 63.
                        if (stopColors.length >= 2 && position != colorPositions[0]) {
                            int stop = 1;
                            while (stop < colorCount) {
                                float stopPosition = colorPositions[stop];
                                if (stopPosition < position && stop != colorCount - 1) {
                                    stop++;
                                    continue;
                                }
                                int before = stop - 1;
                                float beforePosition = colorPositions[before];
                                float fraction = (position - beforePosition) / (stopPosition - beforePosition);
                                int endColor = stopColors[stop];
                                int startColor = stopColors[before];
                                int startRed = Color.red(startColor);
                                int endRed = Color.red(endColor);
                                PointF zero = VectorUtils.ZERO;
                                int startGreen = Color.green(startColor);
                                int endGreen = Color.green(endColor);
                                int startBlue = Color.blue(startColor);
                                argb = Color.argb((int) (opacity * 255.0f), (int) ((endRed - startRed) * fraction + startRed),
                                        (int) ((endGreen - startGreen) * fraction + startGreen),
                                        (int) (fraction * (Color.blue(endColor) - startBlue) + startBlue));
                                break withColor;
                            }
                            // Not reached for the same reason as the opacity scan: the loop ends
                            // at the last colour stop at the latest.
                            throw new IllegalArgumentException("Unreachable code.");
                        }
                        argb = stopColors[0];
                    }
                    mergedColors[p] = argb;
                }
            }
            // Replaces the colour-only gradient so the result carries every merged position with
            // its combined colour and opacity.
            gradient = new GradientColor(positions, mergedColors);
        }
        return gradient;
    }
}
