package online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import fr.selrerex.pouilleux.AppPouilleux;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLServerSocket;

import server.GameServer;

/**
 * Shared test helper: the game-server stand-in on a free loopback port, in this JVM, with the app
 * pointed at it through its server_host/server_port settings; waiting on the network while the
 * paused main looper runs; and handing a started screen's intent and result over as Android does.
 */
final class Online {
    static SSLServerSocket server;

    private Online() {
    }

    static AppPouilleux app() {
        return (AppPouilleux) RuntimeEnvironment.getApplication();
    }

    /** Starts the server once, sets its answer to Hello and points the app at it. */
    static AppPouilleux serve(String status, String minVersion) throws Exception {
        if (server == null) {
            server = GameServer.listen(0, "stubs/server/gameserver.p12");
            Thread thread = new Thread(() -> {
                try {
                    GameServer.serve(server);
                } catch (Exception e) {
                    // closed
                }
            }, "game server");
            thread.setDaemon(true);
            thread.start();
        }
        GameServer.status = status;
        GameServer.minVersion = minVersion;
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("server_host", "127.0.0.1").putInt("server_port", server.getLocalPort()).commit();
        return app();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its timers) until the condition holds; fails after 15 s. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Creates (through onResume) the screen the caller started for a result. */
    static <T extends Activity> T next(Activity caller, Class<T> kind) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertTrue(String.valueOf(started), started != null
                && kind.getName().equals(started.intent.getComponent().getClassName()));
        T screen = Robolectric.buildActivity(kind, started.intent).setup().get();
        idle();
        last = started;
        return screen;
    }

    static ShadowActivity.IntentForResult last;

    /** Hands a finished screen's result to the screen that started it. */
    static void back(Activity caller, Activity finished, ShadowActivity.IntentForResult started) {
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
