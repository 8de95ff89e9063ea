// Stand-in for AllenVersionChecker: the update-check library's entry point.
package com.allenliu.versionchecklib.v2;

/**
 * The app checks for updates itself (MyFragment's checkVersion) and starts no download mission
 * through this library, so it only offers cancelAllMission for sign-out.
 */
public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /** No mission can have been started through this stand-in, so there is none to cancel. */
    public void cancelAllMission() {
    }
}
