// Stand-in for the Play services task listener: told when a task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
