/*
 * Starts each screen through Robolectric and advances the paused main-looper clock by hand to pin
 * its delays to the millisecond. Private state is read by reflection: the interstitialAd field is
 * read through interstitialOf. leaveEarly checks that a screen destroyed before its delay runs
 * nothing afterwards. The ad classes used here are the stubs under stubs, so an interstitial is
 * loaded as soon as it is asked for. Without a network, the tests can therefore assert isLoaded.
 */
package us.ma.fr.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** What each screen does, behind the integrity check that refuses this build. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T start(Class<T> screen) {
        // create, start and resume run in order on a fresh activity without any launch intent.
        return Robolectric.buildActivity(screen).create().start().resume().get();
    }

    private static void waitFor(long millis) {
        // Runs every task posted to the main looper that falls due within the given span,
        // advancing the fake clock by exactly that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static InterstitialAd interstitialOf(Activity screen) throws Exception {
        // Renaming the screen's interstitialAd field makes this throw NoSuchFieldException and
        // fails every test that uses it.
        Field field = screen.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(screen);
    }

    /** Back within the screen's wait: it is destroyed, and its timer runs nothing after that. */
    private static <T extends Activity> T leaveEarly(Class<T> screen, long waitMillis) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).create().start().resume();
        controller.get().onBackPressed();
        // The screen is destroyed before the clock moves, so a delayed task still posted at
        // destroy would fire during waitFor and be caught by the caller's checks.
        controller.pause().stop().destroy();
        waitFor(waitMillis);
        return controller.get();
    }

    @Test
    public void screen1TapShowsTheLoadedInterstitialAndFinishes() throws Exception {
        Activity_main1 screen = start(Activity_main1.class);
        InterstitialAd interstitialAd = interstitialOf(screen);
        // The stub InterstitialAd sets loaded inside loadAd, so this holds straight after resume.
        assertTrue(interstitialAd.isLoaded());
        // The stub VideoController reports no video content, which is why the message without a
        // video asset is the one expected under tag EXAMPLE.
        assertTrue(ShadowLog.getLogsForTag("EXAMPLE").stream()
                .anyMatch(log -> log.msg.equals("Received an ad that does not contain a video asset.")));

        screen.findViewById(R.id.imageButton).performClick();

        // The stub's show clears loaded, so false here proves show was called on the tap.
        assertFalse(interstitialAd.isLoaded());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void screen2OpensScreen3AfterFiveSeconds() {
        Activity_main2 screen = start(Activity_main2.class);
        // 4999 ms is one short of five seconds, so nothing may have started yet.
        waitFor(4999);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The extra millisecond brings the total to 5000, so the delay is pinned exactly at five
        // seconds, not merely before or after it.
        waitFor(1);
        assertEquals(Activity_main3.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screen2LeftWithinFiveSecondsOpensNothing() {
        // Even after the full 5000 ms, a screen left early must start no Activity_main3.
        assertNull(shadowOf(leaveEarly(Activity_main2.class, 5000)).getNextStartedActivity());
    }

    /**
     * Fills both fields before pressing btnactiver, so each case differs only in the two texts.
     */
    private static Activity_main3 activate(String number, String confirmation) {
        Activity_main3 screen = start(Activity_main3.class);
        ((EditText) screen.findViewById(R.id.editText1)).setText(number);
        ((EditText) screen.findViewById(R.id.editText2)).setText(confirmation);
        screen.findViewById(R.id.btnactiver).performClick();
        return screen;
    }

    @Test
    public void screen3ActivateWithANumberAndItsConfirmationFinishes() {
        Activity_main3 screen = activate("0612345678", "0612345678");
        assertTrue(screen.isFinishing());
        // The screen finishes but starts no other screen itself.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void screen3StaysOpenWithoutAConfirmationOrAWholeNumber() {
        assertFalse(activate("0612345678", "").isFinishing());
        // An empty confirmation, or text with a space in it, leaves the screen open.
        assertFalse(activate("06 12", "06 12").isFinishing());
    }

    @Test
    public void isNumericTakesOnlyAWholeNumberThatFitsAnInt() {
        // "0612345678" parses as 612345678, which is below 2147483647, so the leading zero is
        // accepted.
        assertTrue(Activity_main3.isNumeric("0612345678"));
        assertFalse(Activity_main3.isNumeric("abc"));
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), so it is rejected even though
        // it is all digits.
        assertFalse(Activity_main3.isNumeric("99999999999"));
    }

    @Test
    public void screen4FinishesAfterFourSecondsWithoutOpeningNumVerify() {
        Activity_main4 screen = start(Activity_main4.class);
        // The delay is pinned at 4000 ms, as with screen 2: 3999 ms is not enough, and one more
        // millisecond is.
        waitFor(3999);
        assertFalse(screen.isFinishing());

        waitFor(1);
        assertTrue(screen.isFinishing());
        // The screen finishes without starting anything, Num_verify included.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void screen4LeftWithinFourSecondsShowsNoInterstitial() throws Exception {
        // The ad is still loaded after the full 4000 ms, so show never ran once the screen was
        // destroyed.
        assertTrue(interstitialOf(leaveEarly(Activity_main4.class, 4000)).isLoaded());
    }

    @Test
    public void numVerifyShowsItsLabel() {
        Num_verify screen = start(Num_verify.class);
        // The content frame's first child is the root of the inflated layout, which must be a
        // TextView.
        TextView label = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.verifying), label.getText().toString());
    }
}
