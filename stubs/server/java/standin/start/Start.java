package standin.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import standin.server.StandInServer;

/**
 * The start command: starts the stand-in server, then launches the app under Robolectric from its
 * launcher activity with its real application class (see LaunchApp).
 */
public class Start {

    public static void main(String[] args) throws Exception {
        StandInServer.startProcess();
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
