/*
 * Tests the game's license check against StoreApp installed as com.taptap. A paid store should end
 * in the success callback and remove the helper's fragment. An unpaid store should show the
 * checking panel and then the license-missing panel. No store should show the download panel, and
 * a license date kept in prefs should skip the store. Two tests drive LicenseManager.checkLicense
 * and LicenseChecker directly and set activityRef by hand, because no check(activity) call does it
 * for them. successes counts success callbacks and is registered in setUp after the singletons are
 * reset.
 */
package com.taptap.pay.sdk.library;

import static support.Await.until;
import static com.taptap.pay.sdk.library.LicenseTestSupport.installMessage;
import static com.taptap.pay.sdk.library.LicenseTestSupport.shownPanel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.play.taptap.billing.StoreApp;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TapLicenseHelperTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private final AtomicInteger successes = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        LicenseTestSupport.reset();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        TapLicenseHelper.setLicenseCallback(successes::incrementAndGet);
    }

    private StoreApp installStore() throws Exception {
        return StoreApp.install(RuntimeEnvironment.getApplication(), "com.taptap", "Store");
    }

    private String getString(String name) {
        // Looks up the string resource by name at run time, so the expected text is the same text
        // the SDK shows.
        return activity.getString(ResourceIds.getStringId(activity, name));
    }

    @Test
    public void paidStoreCallsTheGameAndRemovesTheFragment() throws Exception {
        installStore().setPaid(true);
        TapLicenseHelper.check(activity);
        // The fragment is attached as soon as check returns; it should go away only once the
        // store's answer has come back.
        assertNotNull(activity.getFragmentManager().findFragmentByTag(LicenseFragment.TAG));

        until(() -> successes.get() == 1);
        until(() -> activity.getFragmentManager().findFragmentByTag(LicenseFragment.TAG) == null);
        // A null service shows that the checker let go of the store's billing service once the
        // check was done.
        assertNull(LicenseManager.getInstance().cnChecker.service);
    }

    @Test
    public void unpaidStoreShowsCheckingThenLicenseMissing() throws Exception {
        installStore();
        TapLicenseHelper.check(activity);
        // The unpaid store answers NOT_PAID, so the checking panel stays up and no success is
        // counted.
        until(() -> "loading".equals(shownPanel()));

        // Back in front, the game rechecks silently and asks the store's license screen.
        controller.pause().resume();
        // The license screen also answers NOT_PAID, so the install panel shows the no-license
        // message rather than the download one.
        until(() -> "install".equals(shownPanel()));
        assertEquals(getString("taptap_alert_license_no"), installMessage().toString());
        assertEquals(0, successes.get());
        // The fragment stays attached while the license is missing.
        assertNotNull(activity.getFragmentManager().findFragmentByTag(LicenseFragment.TAG));
    }

    @Test
    public void noStoreShowsTheDownloadPanel() throws Exception {
        TapLicenseHelper.check(activity);
        // No store answer is awaited here, so one pass of the main looper is enough for the panel
        // to appear.
        ShadowLooper.idleMainLooper();
        assertEquals("install", shownPanel());
        assertEquals(getString("taptap_alert_download_taptap"), installMessage().toString());
        assertEquals(0, successes.get());
    }

    @Test
    public void aLicenseKeptForFiveDaysSkipsTheStore() throws Exception {
        // After reset the prefs hold no license date.
        assertFalse(LicensePrefs.isLicenseValid(activity));
        LicensePrefs.saveLicenseDate(activity);
        assertTrue(LicensePrefs.isLicenseValid(activity));

        // The unpaid store is not asked while the kept license holds.
        installStore();
        TapLicenseHelper.check(activity);
        // Success comes from the kept date alone; the store would have answered unpaid.
        until(() -> successes.get() == 1);

        // Six days in milliseconds is 6 × 24 × 3600 × 1000 = 518,400,000, which is past the
        // five-day window; the L makes the product a long.
        long sixDaysAgo = System.currentTimeMillis() - 6 * 24 * 3600 * 1000L;
        // The test assumes LicensePrefs keeps the date in this file under this key; if the names
        // differ, the next assertion fails.
        activity.getSharedPreferences("tap_license", 0).edit()
                .putLong("last_license_date", sixDaysAgo).commit();
        assertFalse(LicensePrefs.isLicenseValid(activity));
        // saveLicenseDateSecond is expected to restore validity even after the date has expired.
        LicensePrefs.saveLicenseDateSecond(activity);
        assertTrue(LicensePrefs.isLicenseValid(activity));
    }

    @Test
    public void checkLicenseIsQuietOnlyWhenSilent() throws Exception {
        StoreApp store = installStore();
        LicenseManager manager = LicenseManager.getInstance();
        manager.setLicenseCallback(successes::incrementAndGet);
        // Set by hand because check(activity) is not called in this test.
        manager.activityRef = new java.lang.ref.WeakReference<>(activity);
        LicenseChecker2 checker = new PadStoreChannel(activity);

        // A silent check against the unpaid store returns false, shows no panel and leaves
        // licenseFlow null.
        assertFalse(checkOffMain(manager, checker, true));
        ShadowLooper.idleMainLooper();
        assertNull(shownPanel());
        assertNull(manager.licenseFlow);

        // The same unpaid answer without silent starts a license flow and the checking panel.
        assertFalse(checkOffMain(manager, checker, false));
        until(() -> "loading".equals(shownPanel()));
        assertNotNull(manager.licenseFlow);

        store.setPaid(true);
        // Once the store is paid, even a silent check returns true and reaches the success
        // callback.
        assertTrue(checkOffMain(manager, checker, true));
        until(() -> successes.get() == 1);
        assertNull(checker.service);
    }

    /** checkLicense blocks on the store, so it runs off the main thread as the tasks run it. */
    private boolean checkOffMain(LicenseManager manager, LicenseChecker2 checker, boolean silent)
            throws Exception {
        boolean[] result = new boolean[1];
        // The one-element array lets the lambda pass its result out, because a captured local must
        // be effectively final.
        Thread thread = new Thread(() -> result[0] = manager.checkLicense(checker, silent));
        thread.start();
        // until keeps idling the main looper while it waits, so any main-thread work the check
        // depends on can run.
        until(() -> !thread.isAlive());
        return result[0];
    }

    @Test
    public void licenseScreenResultNeedsResponseCodeZero() throws Exception {
        installStore();
        LicenseManager.getInstance().activityRef = new java.lang.ref.WeakReference<>(activity);
        LicenseManager.getInstance().setLicenseCallback(successes::incrementAndGet);
        LicenseChecker checker = new LicenseChecker(new PadStoreChannel(activity));
        // Launching the check intent fixes the request code that handleActivityResult compares
        // against.
        checker.launchCheckIntent(LicenseFragment.attach(activity), checker.buildCheckIntent(activity));
        int code = checker.getRequestCode();

        // A result under the wrong request code is ignored, even with RESPONSE_CODE 0.
        checker.handleActivityResult(code + 1, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
        // The right code with no RESPONSE_CODE extra counts as unlicensed: the install panel shows
        // and no date is saved.
        checker.handleActivityResult(code, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals("install", shownPanel());
        assertEquals(0, LicensePrefs.getLastLicenseDate(activity));

        // Only the matching code with RESPONSE_CODE 0 saves a date and reaches the success
        // callback.
        checker.handleActivityResult(code, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
        until(() -> successes.get() == 1);
        assertTrue(LicensePrefs.getLastLicenseDate(activity) > 0);
        assertTrue(checker.licensed.get());
    }
}
