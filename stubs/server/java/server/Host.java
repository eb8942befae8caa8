package server;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oc.reading.ocreadingsystem.db.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the start command and the tests (Robolectric is the app's host here): starts the
 * backend stand-in, points the app at it, runs the main looper while requests come back, and reads the screen.
 */
public class Host {

    /** Starts the stand-in on 127.0.0.1:8090 and points every host name the app calls at it (MediaTracks gives the speaker). */
    public static void start() throws IOException {
        // another loopback address (-Dapi.host=127.0.0.2) lets several runs share the machine
        System.setProperty("api.host", System.getProperty("api.host", "127.0.0.1"));
        StandInServer.start(new File("stubs/server/data"));
    }

    /** The stand-in's seed answer of a path (after /v1.0/ktnw/), as its data folder holds it. */
    public static String seed(String path) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/server/data", path + ".json").toPath()), StandardCharsets.UTF_8);
    }

    /** Signs in as LoginActivity does with the stand-in's account (userId as given), with the permissions granted. */
    public static void signIn(int userId) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.saveSharedPreferences(app, "identity", "1");
        SharedPreferencesUtils.saveSharedPreferences(app, "accessToken", "token-1");
        SharedPreferencesUtils.saveSharedPreferences(app, "userId", userId);
        SharedPreferencesUtils.saveSharedPreferences(app, "name", "李明");
        SharedPreferencesUtils.saveSharedPreferences(app, "isLogin", true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The person refuses the permissions that the screen asks for, as the system hands the answer back. */
    public static void deny(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
    }

    /** A small picture file in the app's cache, as the person picks it from the gallery or the files. */
    public static File pickedPicture(String name) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        return picture;
    }

    /** Opens the screen that an Intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The requests (as the stand-in printed them) on a path, of those it received after the first {@code from}. */
    public static List<String> sentSince(int from, String path) {
        return StandInServer.received.stream().skip(from)
                .filter(r -> r.contains(path)).collect(Collectors.toList());
    }

    /** Waits, handling nothing on the main looper, until each path was asked for since from and its answer has had time to come back. */
    public static void sentAndBack(int from, String... paths) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (Arrays.stream(paths).anyMatch(path -> sentSince(from, path).isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
    }

    /** Lets pending requests come back: runs the main looper for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** What a person sees: the texts of the visible views and the size of each visible list. */
    public static String screen(View root) {
        StringBuilder out = new StringBuilder();
        read(root, out);
        return out.toString();
    }

    public static String screen(Activity activity) {
        return screen(activity.getWindow().getDecorView());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A click as a person makes it: ButterKnife takes one click a frame, so the frame runs after it. */
    public static void click(View view) {
        view.performClick();
        settle(50);
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    private static void read(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.append("\n  [list ").append(name(view)).append(": ")
                    .append(((RecyclerView) view).getAdapter().getItemCount()).append(" items]\n  ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                read(group.getChildAt(i), out);
            }
        }
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? "?" : view.getResources().getResourceEntryName(view.getId());
    }

    /** Saves a picture of the activity's window under target/screens (where Robolectric's graphics can draw). */
    public static void picture(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        try {
            int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream file = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
        } catch (Throwable e) {
            System.out.println("(no picture of " + name + ": " + e + ")");
        }
    }
}
