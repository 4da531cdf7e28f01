// Stands in for the Android support library (NonNull annotation).
package android.support.annotation;

public @interface NonNull {
}
