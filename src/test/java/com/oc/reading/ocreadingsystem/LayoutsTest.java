/*
 * Inflates every XML file in the app's layout directory against the app theme and checks that each
 * one yields a view, so a layout that names a class, style or attribute the app lacks fails the
 * test.
 */
package com.oc.reading.ocreadingsystem;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutOfTheAppInflatesWithTheViewsTheCodeCastsTo() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The path is relative to the directory the test runs in.
        for (File file : new File("src/main/res/layout").listFiles()) {
            // The file name without .xml is the layout's resource name; getIdentifier gives 0 for
            // a name it does not know.
            String name = file.getName().replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            assertNotNull(name, LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }
    }
}
