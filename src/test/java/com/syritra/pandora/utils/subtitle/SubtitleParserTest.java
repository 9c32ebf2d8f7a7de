/*
 * Serves subtitle text from a JDK HttpServer on a loopback port and checks
 * SubtitleParser.loadSubtitles against it. A fresh server starts before each test and stops after
 * it. Both waiting loops alternate idling Robolectric's main looper, which delivers the callback,
 * with real 10 ms sleeps that give the download time to finish, for at most about 5 seconds. The
 * tests cover cue times and multi-line text, two loads in flight at once, and a path the server
 * does not know.
 */
package com.syritra.pandora.utils.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SubtitleParserTest {

    /**
     * Cue times are hh:mm:ss.mmm, so 00:00:01.000 is 1000 ms, 00:00:02.500 is 2500 ms and
     * 00:01:03.200 is 60000 + 3200 = 63200 ms. The second cue's text runs over two lines.
     */
    private static final String SUBTITLES = "1\n00:00:01.000 --> 00:00:02.500\nHello there\n\n"
            + "2\n00:01:03.200 --> 00:01:05.000\nSecond line\nand more\n";

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/video.vtt", exchange -> {
            byte[] body = SUBTITLES.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, which is the exact number of bytes written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/next.vtt", exchange -> {
            byte[] body = "1\n00:00:04.000 --> 00:00:06.000\nNext video\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base URL uses the port actually bound, which is only known after create.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private List<SubtitleCue> load(String url) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<List<SubtitleCue>> result = new AtomicReference<>();
        SubtitleParser.loadSubtitles(RuntimeEnvironment.getApplication(), url, (subtitles, content) -> {
            result.set(subtitles);
            done.set(true);
        });
        // 500 rounds of at least 10 ms each bound the wait. Each round runs whatever tasks were
        // posted to the main looper.
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Done can be true while the list is null, as in the failed download below, so only the
        // callback's arrival is asserted here.
        assertTrue("no subtitles callback", done.get());
        return result.get();
    }

    @Test
    public void downloadsAndParsesCuesWithTheirTimes() throws Exception {
        List<SubtitleCue> cues = load(base + "/video.vtt");
        assertEquals(2, cues.size());
        assertEquals(1000, cues.get(0).getStartTime());
        assertEquals(2500, cues.get(0).getEndTime());
        assertEquals("Hello there", cues.get(0).getText());
        assertEquals(63200, cues.get(1).getStartTime());
        assertEquals("Second line\nand more", cues.get(1).getText());
    }

    /** A second video's subtitles asked for before the first's have come: each player gets its own. */
    @Test
    public void twoLoadsAtOnceEachReachTheirOwnListener() throws Exception {
        AtomicReference<List<SubtitleCue>> first = new AtomicReference<>();
        AtomicReference<List<SubtitleCue>> second = new AtomicReference<>();
        // Both loads start before any idling, so they are in flight together, and each listener
        // only stores its own list.
        SubtitleParser.loadSubtitles(RuntimeEnvironment.getApplication(), base + "/video.vtt", (subtitles, content) -> first.set(subtitles));
        SubtitleParser.loadSubtitles(RuntimeEnvironment.getApplication(), base + "/next.vtt", (subtitles, content) -> second.set(subtitles));
        for (int i = 0; i < 500 && (first.get() == null || second.get() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The first listener must get video.vtt's two cues, and the second must get next.vtt's
        // single cue, not each other's.
        assertEquals(2, first.get().size());
        assertEquals("Next video", second.get().get(0).getText());
    }

    @Test
    public void aFailedDownloadGivesNoCues() throws Exception {
        // No context matches /missing.vtt, so the server answers 404. load still requires the
        // callback to run, and here it hands over a null list.
        assertNull(load(base + "/missing.vtt"));
    }
}
