// Stand-in for the Firebase Remote Config settings and their builder (developer mode only).
package com.google.firebase.b;

public class f {

    private final boolean developerMode;

    f(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public boolean a() {
        return developerMode;
    }

    public static class a_2 {

        private boolean developerMode;

        public a_2 a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public f a() {
            return new f(developerMode);
        }
    }
}
