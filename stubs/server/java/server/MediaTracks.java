package server;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric forgets MediaPlayer's media after each test: before every test, its MediaPlayer stands in for the
 * speaker again, every source a 10 s track (as Host.start() sets for the first test of a class).
 */
public class MediaTracks implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }
}
