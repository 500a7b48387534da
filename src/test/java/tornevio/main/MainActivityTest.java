/*
 * Checks the main screen's sizes against the screen width, and which language's parts are visible.
 * It also covers the Watch button's path into the help pager, the Start button, and the intents of
 * the three social buttons. Each test launches MainActivity through AppTest and inspects views, or
 * the intents that Robolectric records instead of starting them.
 */
package tornevio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sydevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tornevio.help.Screen1_Fragment;
import tornevio.help.Screen2_Fragment;
import tornevio.help.Screen3_Fragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

	/**
	 * All arguments are for one language: shown is that language's container and hidden is the
	 * other language's.
	 */
	private void assertScreen(MainActivity main, int title, int start, String startText, int watch, int shown, int hidden) {
		DisplayMetrics metrics = main.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) main.findViewById(title).getLayoutParams();
		assertEquals(width, titleParams.width);
		// The height is the width scaled by 130/730 in integer maths. For a 320-pixel width,
		// 320*130 = 41600, and 41600/730 = 56.
		assertEquals(width * 130 / 730, titleParams.height);
		assertEquals(startText, ((Button) main.findViewById(start)).getText().toString());
		assertEquals(width * 130 / 730, main.findViewById(watch).getLayoutParams().height);
		// The width is a third of the screen, truncated; for 320 pixels that is 106.
		assertEquals(width / 3, main.findViewById(R.id.social2).getLayoutParams().width);
		assertEquals(View.VISIBLE, main.findViewById(shown).getVisibility());
		// The view is INVISIBLE, not GONE, so the other language's part still takes up its space.
		assertEquals(View.INVISIBLE, main.findViewById(hidden).getVisibility());
	}

	@Test
	public void mainScreenShowsEnglishParts() {
		assertScreen(launch(), R.id.titleus, R.id.button_start_us, "Start", R.id.button_watch_us, R.id.LayoutPart3, R.id.LayoutPart33);
	}

	@Test
	@Config(qualifiers = "fr")
	public void mainScreenShowsFrenchParts() {
		assertScreen(launch(), R.id.titlefr, R.id.button_start_fr, "Démarrer", R.id.button_watch_fr, R.id.LayoutPart33, R.id.LayoutPart3);
	}

	@Test
	public void watchOpensTheHelpPagesAndMenuMovesBetweenThem() {
		MainActivity main = launch();
		main.findViewById(R.id.button_watch_us).performClick();
		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(TrickHelp.class.getName(), help.getComponent().getClassName());
		TrickHelp trickHelp = start(TrickHelp.class, help);
		ViewPager pager = (ViewPager) trickHelp.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		Menu menu = shadowOf(trickHelp).getOptionsMenu();
		assertEquals("Next", menu.findItem(R.id.action_next).getTitle().toString());
		assertTrue(page(trickHelp, 0) instanceof Screen1_Fragment);
		shadowOf(trickHelp).clickMenuItem(R.id.action_next);
		// Each Next moves forward one page; later, Previous moves back one.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(page(trickHelp, 1) instanceof Screen2_Fragment);
		shadowOf(trickHelp).clickMenuItem(R.id.action_next);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(page(trickHelp, 2) instanceof Screen3_Fragment);
		shadowOf(trickHelp).clickMenuItem(R.id.action_previous);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void startButtonOpensNothingAfterTheCutOffDate() {
		MainActivity main = launch();
		main.findViewById(R.id.button_start_us).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/**
	 * Returns the data URI of the intent that the click queued, and throws if the click started
	 * nothing.
	 */
	private Uri clicked(MainActivity main, int button) {
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity().getData();
	}

	@Test
	public void socialButtonsOpenSiteProfileAndChannel() {
		MainActivity main = launch();
		assertEquals("http://www.trickvideos.example", clicked(main, R.id.social1).toString());
		// Activity checking is off here, so the fb intent counts as started even though nothing
		// can handle it.
		assertEquals("fb", clicked(main, R.id.social2).getScheme());
		assertEquals("www.youtube.com", clicked(main, R.id.social3).getHost());

		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		// Only the https page is registered as resolvable. Once activity checking is on, the fb
		// intent fails, and the button falls back to the web page.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(page, browser);
		shadowOf(main.getApplication()).checkActivities(true);
		assertEquals(page.getData(), clicked(main, R.id.social2));
	}
}
