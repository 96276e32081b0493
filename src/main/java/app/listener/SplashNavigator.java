/*
 * Leaves the splash screen for the main screen when run. The main screen opens without a
 * transition animation, and the splash is finished so it is removed from the back stack.
 */
package app.listener;

import android.content.Intent;

import com.dralatro.lyricalvideostatus.MainActivity;
import com.dralatro.lyricalvideostatus.SplashActivity;

public class SplashNavigator implements Runnable
{

    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }
}
