package com.galbevo.net.cn.pt;

import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import standin.server.BackEnd;

/**
 * Starts the program under Robolectric, its host here (see README):
 *   mvn -q test-compile exec:exec@start [-Dstart.activity=full.class.Name]
 * Starts the back-end stand-in on stubs/server/data, then runs {@link StartScenario}: Application.onCreate,
 * the LAUNCHER activity (or start.activity), and a screenshot in target/screenshots/start.png.
 */
public final class Start {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        BackEnd.start();
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        Result r = junit.run(StartScenario.class);
        System.out.println("START " + (r.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
