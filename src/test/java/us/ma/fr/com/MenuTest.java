/*
 * Calls onOptionsItemSelected directly with RoboMenuItem ids, so no menu is inflated, and then
 * reads the intents each screen started through its Robolectric shadow. Share on Activity_main1
 * must open a chooser around a plain-text send. Rate on Activity_main3 must view a URI. An id that
 * is not handled must return false and start nothing.
 */
package us.ma.fr.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The options menu's items, driven behind the integrity check. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void shareOffersPlainTextEndingWithThePackageName() {
        Activity_main1 screen = Robolectric.buildActivity(Activity_main1.class).create().start().resume().get();
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.share)));

        // getNextStartedActivity removes and returns the oldest intent not yet read, so each call
        // sees a different one, or null when none is left.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The send intent the user picks a target for travels inside the chooser as its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the ending is pinned, so the text before the package name can change without
        // breaking this test.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("us.ma.fr.com"));
    }

    @Test
    public void rateViewsAUriEndingWithThePackageNameAndOtherItemsGoToTheActivity() {
        Activity_main3 screen = Robolectric.buildActivity(Activity_main3.class).create().start().resume().get();
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(R.id.rate)));

        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("us.ma.fr.com"));

        // Resource ids are never 0, so this item matches neither share nor rate.
        assertFalse(screen.onOptionsItemSelected(new RoboMenuItem(0)));
        // Null here also proves the view intent above was the only one started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
