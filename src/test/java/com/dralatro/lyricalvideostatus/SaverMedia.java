package com.dralatro.lyricalvideostatus;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Test media made with the machine's ffmpeg, and polling for work on other threads. */
public class SaverMedia {

    /** A 1 s clip (.mp4) or one frame (.jpg/.png) of the given size, e.g. "320x240". */
    public static File make(File out, String size) throws Exception {
        out.getParentFile().mkdirs();
        boolean video = out.getName().endsWith(".mp4");
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=s=" + size + ":d=1",
                "-pix_fmt", video ? "yuv420p" : "rgb24", "-frames:v", video ? "25" : "1", out.getPath())
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("ffmpeg failed for " + out);
        return out;
    }

    /** FileProvider keeps its roots in a static cache, and each test has a new external folder. */
    public static void freshFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Polls up to 20 s, running the main looper; true when the condition holds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 400);
    }

    public static boolean waitFor(BooleanSupplier condition, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
