// Stands in for the Android support library (support Fragment), handing on to android.app.Fragment.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    public void d(Bundle savedInstanceState) {
    }

    public FragmentActivity q() {
        return (FragmentActivity) getActivity();
    }

    public Context o() {
        return getContext();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public Resources r() {
        return getResources();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public String j() {
        return getTag();
    }

    public boolean w() {
        return isAdded();
    }
}
