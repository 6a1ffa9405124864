// Stand-in for the SmartBeat crash reporter SDK (com.smrtbeat:smartbeat, not served by Maven
// Central). Only the calls the app makes; nothing is reported anywhere: breadcrumbs are kept in
// memory (the last 100) for whoever wants to look.
package com.smrtbeat;

import android.app.Application;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class SmartBeat {
    private static final Deque<String> BREADCRUMBS = new ArrayDeque<>();
    private static String appKey;

    private SmartBeat() {
    }

    public static synchronized void initAndStartSession(Application application, String key) {
        appKey = key;
    }

    public static synchronized void leaveBreadcrumbs(String breadcrumb) {
        if (BREADCRUMBS.size() == 100) {
            BREADCRUMBS.removeFirst();
        }
        BREADCRUMBS.addLast(breadcrumb);
    }

    public static synchronized List<String> breadcrumbs() {
        return new ArrayList<>(BREADCRUMBS);
    }
}
