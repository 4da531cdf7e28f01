// Stand-in for a Fabric kit, the type of what Fabric.with accepts.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
