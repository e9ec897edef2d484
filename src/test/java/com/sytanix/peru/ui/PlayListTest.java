/*
 * Tests the video list against a MockWebServer. setUp points the youtube.base.url system property
 * at the server, and tearDown clears it and shuts the server down. The first test serves a
 * three-item playlist and checks the request path. It checks that only items with a high thumbnail
 * become rows, that Glide fetches those thumbnails from the server, and that a click launches
 * PlayActivity, which loads the embed URL. The second test queues a server error and then a
 * non-JSON body, and checks that the list stays empty and the screen stays on nav_video both
 * times.
 */
package com.sytanix.peru.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sytanix.peru.MainActivity;
import com.sytanix.peru.PlayActivity;
import com.sytanix.peru.R;
import com.sytanix.peru.TestSupport;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayListTest {
    private MockWebServer server;
    /**
     * A copy-on-write list, because MockWebServer calls the dispatcher on its own threads while
     * the test thread reads the list.
     */
    private final List<String> requested = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = new MockWebServer();
        server.start();
        // The URL ends in "/", so the app's requests arrive with paths beginning "/youtube/", as
        // the assertions below expect.
        System.setProperty("youtube.base.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps later tests from reaching a server that is about to shut
        // down.
        System.clearProperty("youtube.base.url");
        server.shutdown();
    }

    @Test
    public void playlistShowsItemsWithAHighThumbnailAndPlaysTheClickedOne() throws Exception {
        String reply = "{\"items\":[" + item("vidA", "Consulta tu DNI", true) + "," + item("vidB", "Sin miniatura", false)
                + "," + item("vidC", "Consulta tu RUC", true) + "]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requested.add(request.getPath());
                // Only playlist calls get the JSON body; every other path, including the thumbnail
                // fetches, gets a 404 but is still recorded in requested, which is all the
                // thumbnail check needs.
                return request.getPath().startsWith("/youtube/") ? new MockResponse().setBody(reply) : new MockResponse().setResponseCode(404);
            }
        });
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            RecyclerView list = openVideos(c.get());
            // takeRequest returns the first recorded request, which must be the playlistItems call
            // with maxResults=50; the one-second timeout makes the test fail instead of hanging.
            assertEquals("/youtube/v3/playlistItems?part=snippet&playlistId=YOUR_PLAYLIST_ID&key=YOUR_YOUTUBE_API_KEY&maxResults=50",
                    server.takeRequest(1, TimeUnit.SECONDS).getPath());
            // vidB has no high thumbnail and is dropped, so the three items give two rows: vidA at
            // position 0 and vidC at position 1.
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Consulta tu DNI", title(list, 0));
            assertEquals("Consulta tu RUC", title(list, 1));
            // Glide asks this machine for the two high thumbnails
            for (int i = 0; i < 30 && !(requested.contains("/high/vidA.jpg") && requested.contains("/high/vidC.jpg")); i++) {
                TestSupport.waitForBackground(100);
            }
            // The recorded paths are the failure message, which shows what was actually fetched.
            assertTrue(requested.toString(), requested.contains("/high/vidA.jpg") && requested.contains("/high/vidC.jpg"));

            // Position 1 holds vidC, because vidB was left out of the list.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent play = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("vidC", play.getStringExtra("video_id"));
            // Building PlayActivity from the captured intent hands it the video_id extra, which it
            // turns into the embed URL checked next.
            try (ActivityController<PlayActivity> p = Robolectric.buildActivity(PlayActivity.class, play).setup()) {
                WebView web = p.get().findViewById(R.id.webView);
                assertEquals("https://www.youtube.com/embed/vidC", shadowOf(web).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void failedRequestsLeaveTheListEmpty() throws Exception {
        // With no dispatcher set, queued responses are served in order: the first fetch gets the
        // 500 and the second gets the body that is not JSON.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"error\":{\"code\":500}}"));
        server.enqueue(new MockResponse().setBody("not json"));
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // a server error, then a reply that is no playlist
            Menu menu = ((NavigationView) c.get().findViewById(R.id.nav_view)).getMenu();
            for (int i = 0; i < 2; i++) {
                // Going home before each openVideos makes the video screen open again and fetch
                // again, which is why exactly two requests are counted afterwards.
                menu.performIdentifierAction(R.id.nav_home, 0);
                RecyclerView list = openVideos(c.get());
                assertEquals(0, list.getAdapter().getItemCount());
                // A failed fetch leaves the user on nav_video instead of navigating away.
                assertEquals(R.id.nav_video, Navigation.findNavController(c.get(), R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
            }
            assertEquals(2, server.getRequestCount());
        }
    }

    /**
     * Opens the video screen from the drawer menu, waits for the background fetch, and returns the
     * list, which may still be empty.
     */
    private static RecyclerView openVideos(MainActivity activity) throws InterruptedException {
        TestSupport.settle();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_video, 0);
        TestSupport.waitForBackground(1500);
        return activity.findViewById(R.id.mList_videos);
    }

    /**
     * Builds one playlist item as JSON. The thumb template's %s is filled with the size name, so
     * item("vidA", ..., true) gives a high thumbnail at the server's /high/vidA.jpg, and high =
     * false leaves out only the "high" entry.
     */
    private String item(String id, String title, boolean high) {
        String thumb = "{\"url\":\"" + server.url("/") + "%s/" + id + ".jpg\",\"width\":480,\"height\":360}";
        return "{\"snippet\":{\"title\":\"" + title + "\",\"thumbnails\":{\"default\":" + String.format(thumb, "default")
                + (high ? ",\"high\":" + String.format(thumb, "high") : "") + ",\"medium\":" + String.format(thumb, "medium")
                + "},\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":\"" + id + "\"}}}";
    }

    /**
     * Reads tv_title of a bound row; positions that are not laid out return no holder.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }
}
