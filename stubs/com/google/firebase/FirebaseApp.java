// Stand-in for the Firebase core: keeps the application context handed over by the first Firebase call that carries one.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static Context applicationContext;

    /**
     * Reads no options and returns no app, unlike Firebase.
     */
    public static synchronized void initializeApp(Context context) {
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
