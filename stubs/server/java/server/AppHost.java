package server;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.oc.reading.ocreadingsystem.R;
import com.oc.reading.ocreadingsystem.ui.home.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (README "Start"): starts the backend stand-in, runs the launcher under Robolectric,
 * signs in on the login screen as a person would, then opens each tab and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        Host.start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("== start: " + main.getClass().getSimpleName() + " opens " + next.getComponent().getShortClassName());

        Activity login = Host.open(next);
        show(login, "login");
        ((EditText) login.findViewById(R.id.et_phone)).setText(System.getProperty("mobile", "13800000000"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password", "123456"));
        login.findViewById(R.id.tv_login).performClick();
        Host.waitFor(login::isFinishing);

        main = Host.open(shadowOf(login).getNextStartedActivity());
        int[] tabs = {R.id.rb_read, R.id.rb_test, R.id.rb_class, R.id.rb_dynamic, R.id.rb_message, R.id.rb_mine};
        String[] names = {"read", "test", "class", "dynamic", "message", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            show(main, names[i]);
            if (tabs[i] == R.id.rb_class) {
                main.findViewById(R.id.tv_tab_right).performClick();
                show(main, "homework");
            }
        }
    }

    /** Frees the port for the test classes that run after this one. */
    @AfterClass
    public static void stop() throws Exception {
        StandInServer.shutdown();
    }

    private static void show(Activity activity, String name) {
        Host.settle(1500);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):\n  "
                + Host.screen(activity.getWindow().getDecorView()));
        Host.picture(activity, name);
    }
}
