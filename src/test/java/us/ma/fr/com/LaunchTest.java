/*
 * Checks that the manifest's launcher is Activity_main1 and that starting it fails with a
 * NullPointerException after its own process has been marked killed.
 */
package us.ma.fr.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The host starts the manifest's launcher; the integrity check refuses this build. */
    @Test
    public void launcherStartsScreen1AndTheCheckRefusesThisBuild() throws Exception {
        // Asks the package manager for the intent a home screen would use; if the manifest
        // declared no launcher, this would be null and the next line would throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("us.ma.fr.com");
        assertEquals(Activity_main1.class.getName(), launch.getComponent().getClassName());
        // The class is loaded from the resolved component name, not from a literal, so the test
        // starts exactly what the manifest names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // setup drives create, start, postCreate, resume and visible in order, so the failure may
        // come from any of these callbacks.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(launcher, launch).setup());
        // Robolectric records killProcess instead of ending the JVM, which lets the test go on and
        // ask whether its own pid was marked killed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
