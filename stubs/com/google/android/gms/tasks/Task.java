// Stand-in for a Play services task that has already completed, with or without success.
package com.google.android.gms.tasks;

public class Task<T> {

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs now instead of posting to the main thread.
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
