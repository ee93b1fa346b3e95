/*
 * Static helpers that build strings by appending or concatenating their arguments, plus one
 * arithmetic helper. The StringBuilder methods add to the builder they are given and return its
 * whole content, so earlier text stays in the result.
 */
package app.util.text;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

    /**
     * Returns (a - b) * t + c. With a = 10, b = 4, t = 0.5 and c = 4 this gives 6 * 0.5 + 4 = 7.
     * When c equals b, the result moves from b toward a by the fraction t.
     */
    public static float lerp(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /**
     * Changes the caller's builder: the recycler's text is added after whatever it already holds.
     */
    public static String appendRecyclerText(RecyclerView recycler, StringBuilder builder) {
        builder.append(recycler.toString());
        return builder.toString();
    }

    /**
     * getPositionDescription describes where the parser is in its input; the suffix follows it.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newStringBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newStringBuilderPair(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    /**
     * Uses string concatenation; a null prefix becomes the text "null".
     */
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatIntBetween(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatTwoInts(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * The fragment goes through string conversion, so a null fragment appears as "null".
     */
    public static String concatObject(String prefix, Fragment obj, String suffix) {
        return prefix + obj + suffix;
    }

    public static String concatStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends value, then text, to the given builder, and returns everything the builder now
     * holds.
     */
    public static String appendAndBuild(StringBuilder builder, String value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }
}
