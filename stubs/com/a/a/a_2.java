// Stand-in for the Crashlytics kit handed to Fabric: reports nothing.
package com.a.a;

public class a_2 {
}
