// Stand-in for what Firebase Remote Config tells of itself: the settings in force.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    FirebaseRemoteConfigSettings getConfigSettings();
}
