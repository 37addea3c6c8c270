/*
 * Drives the launcher screen, First_Activity, under Robolectric and checks its views, its storage
 * permission request, the links opened by its buttons, grid cells and back dialog, and the grid
 * arrays in Glob_Mountain. Each test builds a fresh activity through start(), and opened() pops
 * the next intent that activity started. Before each test a Picasso singleton is installed whose
 * downloader only records the asked URI and then fails. After each test that singleton field is
 * cleared so the next test can install its own.
 */
package app.zalsabex.lordkrishnawallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	/**
	 * The one permission the launcher screen is expected to request; it is also passed back as the
	 * permissions of the simulated results.
	 */
	private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};
	/**
	 * A concurrent set, because Picasso calls load on its own worker threads while the test thread
	 * reads the set.
	 */
	private final Set<String> asked = ConcurrentHashMap.newKeySet();
	private Picasso picasso;

	@Before
	public void localPicasso() {
		// logos are asked of this downloader, so no test looks a host up
		picasso = new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
			@Override
			public Response load(Uri uri, int networkPolicy) throws IOException {
				asked.add(uri.toString());
				throw new IOException("no network in tests");
			}

			@Override
			public void shutdown() {
			}
		}).build();
		Picasso.setSingletonInstance(picasso);
	}

	@After
	public void resetPicasso() throws Exception {
		// Picasso refuses a second singleton while one is set, so the static field is nulled by
		// reflection before this instance's threads are shut down.
		Field singleton = Picasso.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		singleton.set(null, null);
		picasso.shutdown();
	}

	/**
	 * setup() runs the lifecycle through resume, so the permission request and the grid are
	 * already in place when this returns.
	 */
	private First_Activity start() {
		return Robolectric.buildActivity(First_Activity.class).setup().get();
	}

	private String opened(First_Activity activity) {
		// Each call consumes one started intent; with none left it gets null and the call throws,
		// so each click is read exactly once.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void launcherScreenShowsItsViews() {
		First_Activity activity = start();
		assertTrue(activity.findViewById(R.id.adView1) instanceof NativeExpressAdView);
		assertTrue(activity.findViewById(R.id.application).isShown());
		assertTrue(activity.findViewById(R.id.start).isShown());
		assertTrue(activity.findViewById(R.id.rate).isShown());
		assertTrue(activity.findViewById(R.id.buttonmore).isShown());
	}

	@Test
	public void storageIsAskedAndARefusalExplained() {
		First_Activity activity = start();
		// The request is made during start-up, with request code 10 and the storage permission
		// first.
		assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(STORAGE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

		// A grant shows no toast; a denial shows the runtime_permissions_txt string.
		activity.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
		assertNull(ShadowToast.getLatestToast());

		activity.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals(activity.getString(R.string.runtime_permissions_txt), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storageAlreadyGrantedIsNotAsked() {
		// With the permission held before creation, no request is recorded at all.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		assertNull(shadowOf(start()).getLastRequestedPermission());
	}

	@Test
	public void startOpensTheWallpaperScreen() {
		First_Activity activity = start();
		activity.findViewById(R.id.start).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateAndMoreOpenTheStorePages() {
		First_Activity activity = start();
		activity.findViewById(R.id.rate).performClick();
		assertEquals(activity.getString(R.string.rate_us), opened(activity));
		activity.findViewById(R.id.buttonmore).performClick();
		assertEquals(activity.getString(R.string.more), opened(activity));
	}

	@Test
	public void onlineGridHasACellPerNameWithItsLabelAndLogo() throws InterruptedException {
		GridView grid = start().findViewById(R.id.application);
		// One cell per appname1 entry; the last cell is checked so the full range is covered.
		assertEquals(Glob_Mountain.appname1.length, grid.getAdapter().getCount());
		int last = Glob_Mountain.appname1.length - 1;
		TextView label = grid.getAdapter().getView(last, null, grid).findViewById(R.id.textview);
		assertEquals(Glob_Mountain.appname1[last], label.getText().toString());
		// Polls up to 100 times at 50 ms each, about 5 s, because Picasso asks the downloader off
		// the main thread.
		for (int i = 0; i < 100 && !asked.contains(Glob_Mountain.applogo1[last]); i++) {
			Thread.sleep(50);
		}
		assertTrue(asked.contains(Glob_Mountain.applogo1[last]));
	}

	@Test
	public void offlineGridHasNoAdapter() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the grid is left without an adapter.
		shadowOf(cm).setActiveNetworkInfo(null);
		GridView grid = start().findViewById(R.id.application);
		assertNull(grid.getAdapter());
	}

	@Test
	public void gridCellOpensItsOwnTrimmedLink() {
		First_Activity activity = start();
		GridView grid = activity.findViewById(R.id.application);
		// Position 21 must hold this name, and clicking it opens its store link unchanged.
		assertEquals("Fire Photo Frames", Glob_Mountain.appname1[21]);
		grid.performItemClick(null, 21, 21);
		assertEquals("https://play.google.com/store/apps/details?id=examplestudio.firephotoframes", opened(activity));
		// Entry 32 starts with a tab and the opened link equals its trimmed text; position 60 also
		// proves the arrays hold at least 61 entries.
		assertTrue(Glob_Mountain.appurl1[32].startsWith("\t"));
		grid.performItemClick(null, 32, 32);
		assertEquals(Glob_Mountain.appurl1[32].trim(), opened(activity));
		grid.performItemClick(null, 60, 60);
		assertEquals("https://play.google.com/store/apps/details?id=examplestudio.holifiltersandstickers", opened(activity));
	}

	@Test
	public void gridCellWithNoStoreShowsAToast() {
		First_Activity activity = start();
		// checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
		// activity must show this toast and stay open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		((GridView) activity.findViewById(R.id.application)).performItemClick(null, 0, 0);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backShowsTheRatingDialog() {
		First_Activity activity = start();
		// Positive opens the rate_us link and negative the more link, both leaving the activity
		// open; neutral finishes it.
		assertEquals(activity.getString(R.string.rate_us), clickOnBackDialog(activity, DialogInterface.BUTTON_POSITIVE));
		assertEquals(activity.getString(R.string.more), clickOnBackDialog(activity, DialogInterface.BUTTON_NEGATIVE));
		assertFalse(activity.isFinishing());
		clickOnBackDialog(activity, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
	}

	private String clickOnBackDialog(First_Activity activity, int button) {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Rate Us", shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.exit_text), shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		// Idling the main looper runs whatever the click posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Null when the button started nothing.
		return started == null ? null : started.getDataString();
	}

	@Test
	public void gridArraysHaveOneEntryPerCell() {
		// All three arrays are read at the same grid position, so their lengths must match.
		assertEquals(Glob_Mountain.appname1.length, Glob_Mountain.applogo1.length);
		assertEquals(Glob_Mountain.appname1.length, Glob_Mountain.appurl1.length);
	}
}
