package com.galbevo.net.cn.pt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import com.galbevo.testing.Shots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (surefire skips it by name): run by {@link Start} to start the program. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScenario {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user accepts the permissions the screens ask for
        String[] asked = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        String name = System.getProperty("start.activity", "");
        Intent launch = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app, name));
        if (launch == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("START: application " + app.getClass().getName() + ", activity " + cls.getName());
        Activity shown = run(Robolectric.buildActivity(cls, launch));
        // a start screen that hands on (a splash) is followed to the screen it opens
        for (int hop = 0; hop < 3; hop++) {
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("START: then " + next.getComponent().getClassName());
            shown = run(Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        }
        System.out.println("START: screenshot " + Shots.save(shown, "start.png").getAbsolutePath());
    }

    private static Activity run(ActivityController<? extends Activity> c) throws InterruptedException {
        c.setup();
        // a few seconds, on the looper's clock (a splash's delay) and the wall clock (the back end's answers)
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(250);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }
}
