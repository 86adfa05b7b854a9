// Stand-in for hjq GsonFactory (not served): holds the app-wide Gson the app hands it.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {

    private static Gson sGson;

    public static void setSingletonGson(Gson gson) {
        sGson = gson;
    }
}
