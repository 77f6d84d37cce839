/*
 * Checks the main menu's news panel against a local NewsServer. The cached HTML in the
 * "webmanager" preferences is shown as plain styled text as soon as the menu is built, so prepare
 * has to run before buildActivity. In the first test, a download from the server then replaces
 * both the shown text and the cache. In the second test, nothing listens on the port, so the
 * cached text and the cache must stay, with no exception on any thread and the menu still open.
 */
package localb;

import static localb.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import fr.selrerex.cgandroidapp.activities.CGActivityMainMenu;
import fr.selrerex.pouilleux.R;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("webmanager", Context.MODE_PRIVATE);
    }

    /** Caches old news and points the news address at this loopback port. */
    private static void prepare(int port) {
        // commit writes synchronously, so the menu built right after reads these values and not
        // the ones from an earlier run.
        cache().edit().putString("news", "<b>Old news</b>").commit();
        // The two %s placeholders are left for the app to fill; only the host and port are chosen
        // here.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("news_url", "http://127.0.0.1:" + port + "/api/news/pouilleux/%s/%s").commit();
    }

    private static TextView news(CGActivityMainMenu menu) {
        return menu.findViewById(R.id.txtNews);
    }

    @Test
    public void cachedNewsShowsAtOnceThenTheDownloadReplacesAndCachesIt() throws Exception {
        // The served body comes from a temporary file, removed when the JVM exits.
        Path file = Files.createTempFile("news", ".html");
        file.toFile().deleteOnExit();
        Files.write(file, "<p>Fresh <b>news</b></p>".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, and getPort reports it. The socket is bound
        // before start, so the menu's request can already connect.
        NewsServer server = new NewsServer(0, file);
        try {
            prepare(server.getPort());
            CGActivityMainMenu menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup().get();
            // The markup is rendered, so "<b>Old news</b>" reads as "Old news" before any reply
            // has arrived.
            assertEquals("Old news", news(menu).getText().toString());

            server.start(); // the request waits in the server's backlog until now
            // Polls at most 100 times, 100 ms apart (about 10 s). Each sleep lets the background
            // download progress, and idle runs what it posted to the main looper. The loop stops
            // once the text no longer starts with "Old".
            for (int i = 0; i < 100 && news(menu).getText().toString().startsWith("Old"); i++) {
                Thread.sleep(100);
                idle();
            }
            // The cache keeps the raw HTML, while the view shows it without tags; trim drops the
            // line breaks the paragraph markup leaves.
            assertEquals("<p>Fresh <b>news</b></p>", cache().getString("news", ""));
            assertEquals("Fresh news", news(menu).getText().toString().trim());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void withoutAServerTheCachedNewsStays() throws Exception {
        int port;
        // Binding and closing a socket yields a port that was just free, so the menu's connection
        // there is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        prepare(port);
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on background threads would not fail a JUnit test, so they are captured here.
        // The previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        CGActivityMainMenu menu;
        try {
            menu = Robolectric.buildActivity(CGActivityMainMenu.class).setup().get();
            // Gives the failed download a second before idle runs whatever it posted.
            Thread.sleep(1000);
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash.get());
        assertEquals("Old news", news(menu).getText().toString());
        assertEquals("<b>Old news</b>", cache().getString("news", ""));
        assertFalse(menu.isFinishing());
    }
}
