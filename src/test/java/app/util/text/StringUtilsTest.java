/*
 * Checks the StringUtils helpers that start builders from given parts and append to a caller's
 * builder. Robolectric supplies the real XmlPullParser and RecyclerView they are given.
 */
package app.util.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void buildersStartFromTheirParts() {
        assertEquals("Wallpaper(id=", StringUtils.newStringBuilder("Wallpaper(id=").toString());
        assertEquals("ab", StringUtils.newStringBuilderPair("a", "b").toString());
        assertEquals("id=7)", StringUtils.concatIntBetween("id=", 7, ")"));
    }

    @Test
    public void appendersKeepWhatTheBuilderHeld() throws Exception {
        StringBuilder builder = new StringBuilder("  ");
        // The builder already held two spaces, so two more and x give four spaces and x. The
        // builder itself now holds that text as well.
        assertEquals("    x", StringUtils.appendAndBuild(builder, "  ", "x"));
        assertEquals("    x", builder.toString());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // next moves onto the start tag, so the parser has a position to report.
        parser.next();
        String position = StringUtils.appendParserPosition(parser, new StringBuilder("at "), "!");
        assertTrue(position, position.startsWith("at ") && position.endsWith("!"));
        // The text at and ! alone is 4 characters long, so a longer result means the position was
        // written between them.
        assertTrue(position, position.length() > 4);

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        String label = StringUtils.appendRecyclerText(list, new StringBuilder("list "));
        assertTrue(label, label.startsWith("list ") && label.contains("RecyclerView"));
    }
}
