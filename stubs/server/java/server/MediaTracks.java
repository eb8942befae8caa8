package server;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * Robolectric forgets MediaPlayer's media after each test: before every test, its MediaPlayer stands in for the
 * speaker, every source a 10 s track; and ButterKnife,
 * which ignores clicks until a runnable it posts has run, takes clicks again even if the last test dropped it; the
 * stand-in answers from its data folder again.
 */
public class MediaTracks implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        StandInServer.answers.clear();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
