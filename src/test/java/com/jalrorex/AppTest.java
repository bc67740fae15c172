/*
 * Robolectric tests walk the app one screen at a time. MainActivity lists singers and filters them
 * by typed prefix. Tapping a row returns an intent, and that intent starts Singers, whose song
 * list filters the same way. A tapped song's intent then starts Description, and the test checks
 * the HTML its WebView loaded. Each test builds fresh activities, so no state carries over between
 * tests.
 */
package com.jalrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One test a job, each screen started with the intent the screen before it sent. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Reads each visible row's "bookname" value from the list adapter, so after typing it returns
     * only the rows the filter kept.
     */
    private static List<String> names(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lister)).getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Map<?, ?>) adapter.getItem(i)).get("bookname").toString());
        }
        return names;
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.inputSearch)).setText(text);
    }

    /**
     * Clicks the row at that position in the current filtered list and returns the intent the
     * activity then started.
     */
    private static Intent tap(Activity activity, int row) {
        shadowOf((ListView) activity.findViewById(R.id.lister)).performItemClick(row);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts MainActivity, types the prefix and opens the singer in that row of the result. */
    private static Singers openSinger(String prefix, int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Typing before the tap means the row index counts within the filtered list, not the full
        // one.
        type(main, prefix);
        return Robolectric.buildActivity(Singers.class, tap(main, row)).setup().get();
    }

    @Test
    public void startListsTheNineSingersInFileOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("Hanson", "Hapa", "Helloween", "Hi-Fi", "Hillsong Kiev",
                "Hillsongs", "HIM", "Holocost", "Holy Soldier"), names(main));
    }

    @Test
    public void searchFiltersSingersByCaseInsensitivePrefix() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "hi" keeps the uppercase "HIM", which shows the match ignores case; the "Ha" and "He"
        // names drop out.
        type(main, "hi");
        assertEquals(Arrays.asList("Hi-Fi", "Hillsong Kiev", "Hillsongs", "HIM"), names(main));
        // Clearing the text restores all nine singers, and a prefix longer than any name matches
        // nothing.
        type(main, "");
        assertEquals(9, names(main).size());
        type(main, "Holy Soldier of Kiev");
        assertEquals(0, names(main).size());
    }

    @Test
    public void tappingAFilteredSingerOpensItsSongList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, "hil");
        // Under "hil" the list is Hillsong Kiev then Hillsongs, so row 1 is Hillsongs.
        Intent sent = tap(main, 1);
        assertEquals(Singers.class.getName(), sent.getComponent().getClassName());
        assertEquals("hillsongs", sent.getStringExtra("pill"));
        assertEquals("Hillsongs", sent.getStringExtra("name"));
    }

    @Test
    public void singerListsTheSongsItsPillNames() {
        assertEquals(Arrays.asList("Again", "My Redeemer Lives"), names(openSinger("hil", 1)));
        // A pill with no matching songs gives an empty list rather than a crash.
        Intent unknown = new Intent().putExtra("pill", "nobody").putExtra("name", "Nobody");
        assertEquals(0, names(Robolectric.buildActivity(Singers.class, unknown).setup().get()).size());
    }

    @Test
    public void searchFiltersSongsByPrefix() {
        Singers singers = openSinger("hans", 0);
        // "TI" in uppercase still finds "Time", so song filtering ignores case too.
        type(singers, "TI");
        assertEquals(Arrays.asList("Time"), names(singers));
    }

    @Test
    public void tappingAFilteredSongOpensItsPage() {
        Singers singers = openSinger("hel", 0);
        type(singers, "f");
        Intent sent = tap(singers, 2);
        assertEquals(Description.class.getName(), sent.getComponent().getClassName());
        assertEquals("futureworld", sent.getStringExtra("pill"));
        assertEquals("Future World", sent.getStringExtra("name"));
    }

    @Test
    public void songPageShowsTitleAndEachLineOfTheSongFile() {
        // "hi-" leaves only Hi-Fi at row 0, and its first song is tapped.
        Intent sent = tap(openSinger("hi-", 0), 0);
        Description page = Robolectric.buildActivity(Description.class, sent).setup().get();
        String html = shadowOf((WebView) page.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data;
        // The whole HTML is passed as the message so a failure shows the page. It must end with
        // the title heading, then one <br/> line per line of the song file.
        assertTrue(html, html.endsWith("<h1>Беспризорник</h1></div>Hi-Fi - Беспризорник<br/>\n"
                + "Words and chords are not included.<br/>\n</body></html>"));
    }
}
