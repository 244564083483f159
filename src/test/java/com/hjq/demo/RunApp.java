package com.hjq.demo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric from a plain main(): JUnit only carries the sandbox. */
public class RunApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println("RunApp: " + (result.wasSuccessful() ? "ok" : "failed"));
        // Robolectric leaves a non-daemon looper thread behind: exit explicitly
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
