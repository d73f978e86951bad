/*
 * Initializes Firebase once per process from Application.onCreate, after the platform's own setup
 * has run in super.
 */
package com.ixnovex.com;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
