// Stand-in for Firebase Performance app-start tracing: the calls are accepted and nothing is measured.
package com.google.firebase.perf.metrics;

public class AppStartTrace {

    public static void setLauncherActivityOnCreateTime(String activityName) {
    }

    public static void setLauncherActivityOnStartTime(String activityName) {
    }

    public static void setLauncherActivityOnResumeTime(String activityName) {
    }
}
