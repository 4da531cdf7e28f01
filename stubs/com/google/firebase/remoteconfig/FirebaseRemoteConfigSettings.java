// Stand-in for the Firebase Remote Config settings and their builder (developer mode only).
package com.google.firebase.remoteconfig;

/**
 * Holds only the developer-mode flag, set through Builder, which defaults to false.
 */
public class FirebaseRemoteConfigSettings {

    private final boolean developerMode;

    FirebaseRemoteConfigSettings(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public boolean isDeveloperModeEnabled() {
        return developerMode;
    }

    public static class Builder {

        private boolean developerMode;

        public Builder setDeveloperModeEnabled(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerMode);
        }
    }
}
