package com.quanolor.v2.utils;

import android.app.Application;

import com.quanolor.v2.model.UserData;

/**
 * The app's Application. It holds the one UserData that the screens and the service share; the
 * saved mode is put back into it by HomeView at start.
 */
public class AppController extends Application {

    private static AppController instance;
    public UserData userData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userData = new UserData();
    }

    public static AppController getInstance() {
        return instance;
    }
}
