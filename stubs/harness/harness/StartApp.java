/*
 * The start harness: the host's part of starting the app here. It runs the stub API server,
 * points the app's base-URL setting at it, boots the manifest's launcher activity under
 * Robolectric, answers the storage-permission request as a user allowing it, lets the splash's
 * 4 s pass and the home feed load, then writes target/start/screenshot.png and
 * target/start/texts.txt (the visible texts). Run by the README's start command.
 */
package harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.dralatro.lyricalvideostatus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import stubserver.StubApiServer;
import utils.FavoritesHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        FavoritesHelper.baseUrl = StubApiServer.shared().baseUrl();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dralatro.lyricalvideostatus");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        String[] asked = shadowOf(splash).getLastRequestedPermission() == null ? null
                : shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // The request code is fixed at 1 here, while Android hands back whatever code the
            // activity passed to requestPermissions, so the activity's handler sees 1 whatever
            // code it asked with.
            splash.onRequestPermissionsResult(1, asked, granted);
        }
        // Under Robolectric's paused main looper this moves the looper's clock ahead by 4 s at
        // once and runs what falls due, so the splash's delayed work happens with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end
                && !(shown instanceof MainActivity && ((MainActivity) shown).videoAdapter != null)) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 40; i++) { // lets Glide put the thumbnails in
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        File out = new File("target/start");
        out.mkdirs();
        View decor = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(shown.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        try (FileOutputStream png = new FileOutputStream(new File(out, "screenshot.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(new File(out, "texts.txt"))) {
            writeTexts(decor, texts);
        }
        System.out.println("Start: " + shown.getClass().getSimpleName() + " shown; wrote "
                + new File(out, "screenshot.png").getAbsolutePath());
    }

    private static void writeTexts(View view, PrintWriter out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
