package com.elmelix.fanyi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.util.MainUtil;

import standin.server.StandInServer;

/**
 * Base of the tests: the app behind its signature check (TestApp), with the stand-in server of
 * stubs/ answering the hosts that the app calls, over the JDK's TLS (trusting stubs/standin.jks).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startProcess();
    }

    /** Each test meets a server that knows no user and has counted no use yet. */
    @Before
    public void resetServer() {
        StandInServer.reset();
    }

    /** Where the splash leaves a user who agreed (StartTest): consent stored, analytics and ads set up. */
    protected static void agreed() {
        MainUtil.getInstance().putBoolean("show_private", false);
        MyApp.getInstances().initUmeng();
    }
}
