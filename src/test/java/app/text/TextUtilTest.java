/*
 * Checks TextUtil's string builders. Each helper's result is compared with the plain concatenation
 * of what it was given, including an XML parser's position description and a RecyclerView's
 * adapter, layout manager and context.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {

    @Test
    public void buildersKeepWhatTheyHeld() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // next() moves the parser onto the start tag before its position description is taken.
        parser.next();
        assertEquals("x" + parser.getPositionDescription() + "!",
                TextUtil.appendPositionDescription(parser, TextUtil.newBuilder("x"), "!"));
        assertEquals("abc", TextUtil.appendTwo(TextUtil.newBuilder("a"), "b", "c"));
        // concat with an empty second part is expected to give back "c" unchanged.
        assertEquals("abc", TextUtil.concat3("a", "b", TextUtil.concat("c", "")));

        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The adapter was never set, so null appears in the label.
        assertEquals("held " + recyclerView + ", adapter:null, layout:" + recyclerView.getLayoutManager()
                        + ", context:" + RuntimeEnvironment.getApplication(),
                TextUtil.appendExceptionLabel(recyclerView, TextUtil.newBuilder("held")));
    }
}
