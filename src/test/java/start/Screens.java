package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Shared steps of the start and solo tests: run posted work, save the screen as a PNG. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper's work, letting the clock go on by millis. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws the activity's decor view into a bitmap: the frame a person sees (the looper draws none). */
    static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the activity's screen and writes it to screens/name in the build dir (target). */
    static File save(Activity activity, String name) throws Exception {
        Bitmap bitmap = draw(activity);
        File testClasses = new File(Screens.class.getResource("/robolectric.properties").toURI()).getParentFile();
        File dir = new File(testClasses.getParentFile(), "screens");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
