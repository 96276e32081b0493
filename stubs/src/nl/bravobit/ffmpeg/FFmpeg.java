/* Stand-in for bravobit's FFmpeg-Android (nl.bravobit:android-ffmpeg), which is not served here. */
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs the machine's ffmpeg with the given arguments on a background thread.
 */
public class FFmpeg {
    private static final FFmpeg instance = new FFmpeg();

    public static FFmpeg getInstance(Context context) {
        return instance;
    }

    public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) {
        run("ffmpeg", cmd, handler);
    }

    static void run(String binary, String[] args, ExecuteBinaryResponseHandler handler) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            int exitCode;
            try {
                String[] command = new String[args.length + 1];
                // Runs the binary found on the process path, not one bundled with the app as the
                // library does.
                command[0] = binary;
                System.arraycopy(args, 0, command, 1, args.length);
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        output.append(line).append('\n');
                        String message = line;
                        main.post(() -> handler.onProgress(message));
                    }
                }
                exitCode = process.waitFor();
            } catch (Exception e) {
                output.append(e);
                exitCode = -1;
            }
            String result = output.toString();
            boolean success = exitCode == 0;
            // No onStart or onFinish callback runs here, unlike the library.
            main.post(() -> {
                if (success) handler.onSuccess(result);
                else handler.onFailure(result);
            });
        }, binary).start();
    }
}
