/*
 * Opens the help pages the way a user would, through the main screen's Watch button and the menu's
 * Next item. It then checks each page's fonts, text sizes, links and buttons, in English and in
 * French. The page-two tests also cover copying the bundled PDF to external storage, the view and
 * send intents, and the toast shown when nothing can open the PDF.
 */
package tornevio.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.sydevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest extends AppTest {

	/**
	 * These are the font asset paths, which Robolectric's legacy typeface shadow reports as family
	 * names.
	 */
	private static final String LIGHT = "fonts/Helvetica-Neue-LT-Com-47-Light-Condensed.ttf";
	private static final String THIN = "fonts/Helvetica-Neue-LT-Com-37-Thin-Condensed.ttf";

	private TrickHelp help;

	/** Opens the help pages from the main screen's Watch button, and shows the given page. */
	private View openPage(int position) {
		MainActivity main = launch();
		main.launchhelp.performClick();
		// Robolectric records the intent instead of starting it, so the test builds TrickHelp from
		// the recorded intent.
		help = start(TrickHelp.class, shadowOf(main).getNextStartedActivity());
		for (int i = 0; i < position; i++) {
			shadowOf(help).clickMenuItem(R.id.action_next);
		}
		// page() finds the fragment by the tag that the pager adapter gave it.
		return page(help, position).getView();
	}

	private void assertStyle(TextView text, String font, int sp) {
		Typeface typeface = text.getTypeface();
		assertEquals(font, ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName());
		// Converts the expected sp size to pixels with the display's scaled density, which is the
		// unit that getTextSize returns.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, text.getResources().getDisplayMetrics());
		assertEquals(px, text.getTextSize(), 0.01);
	}

	/** The link's URL, after checking that it is clickable and drawn without an underline. */
	private String link(TextView text) {
		Spanned spanned = (Spanned) text.getText();
		URLSpan[] urls = spanned.getSpans(0, spanned.length(), URLSpan.class);
		assertEquals(1, urls.length);
		// Each span draws into one fresh paint, so if any span turns underlining on, the check
		// below fails.
		TextPaint paint = new TextPaint();
		for (CharacterStyle style : spanned.getSpans(0, spanned.length(), CharacterStyle.class)) {
			style.updateDrawState(paint);
		}
		assertFalse(paint.isUnderlineText());
		// LinkMovementMethod is what makes URL spans respond to taps.
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		return urls[0].getURL();
	}

	@Test
	public void pageOneShowsTitleTextsAndVendorLink() {
		View page = openPage(0);
		assertStyle((TextView) page.findViewById(R.id.screen1_title_uk_1), LIGHT, 28);
		assertStyle((TextView) page.findViewById(R.id.screen1_text_uk_p3), THIN, 22);
		TextView vendor = (TextView) page.findViewById(R.id.screen1_text_uk_p2);
		assertEquals("www.vendor.example", vendor.getText().toString());
		assertEquals("http://www.vendor.example", link(vendor));
	}

	@Test
	@Config(qualifiers = "fr")
	public void pageOneInFrench() {
		View page = openPage(0);
		assertStyle((TextView) page.findViewById(R.id.screen1_title_fr_1), LIGHT, 28);
		assertEquals("http://www.vendor.example", link((TextView) page.findViewById(R.id.screen1_text_fr_p2)));
	}

	@Test
	public void pageTwoCopiesThePdfAndViewsAndMailsIt() throws Exception {
		View page = openPage(1);
		File pdf = new File(Environment.getExternalStorageDirectory(), "MagicApps/SydeVik.pdf");
		try (InputStream asset = help.getAssets().open("SydeVik.pdf")) {
			// Opening page two has already copied the asset, byte for byte.
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(pdf.toPath()));
		}
		// Clears the intents queued by earlier steps, so the next intent read comes from the view
		// button.
		shadowOf(help).clearNextStartedActivities();
		page.findViewById(R.id.btnview).performClick();
		Intent view = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(pdf), view.getData());
		page.findViewById(R.id.btnemail).performClick();
		Intent send = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// With activity checking on, starting an intent that no activity resolves throws, so the
		// view button must catch this and show the toast instead.
		shadowOf(help.getApplication()).checkActivities(true);
		page.findViewById(R.id.btnview).performClick();
		assertEquals("No Application available to view the PDF file.", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		pdf.delete();
		page.findViewById(R.id.btnview).performClick();
		// After the PDF is deleted, a click shows no new toast and starts nothing.
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertNull(shadowOf(help).getNextStartedActivity());
	}

	@Test
	public void pageTwoCreatesTheMissingFolderForThePdf() {
		MainActivity main = launch();
		File folder = new File(Environment.getExternalStorageDirectory(), "MagicApps");
		// Empties and removes MagicApps after launch, so opening the help pages has to create the
		// folder again.
		for (File file : folder.listFiles()) {
			file.delete();
		}
		assertTrue(folder.delete());
		main.launchhelp.performClick();
		help = start(TrickHelp.class, shadowOf(main).getNextStartedActivity());
		// No Next click is needed here, because the pager also creates the neighbouring page two
		// when it shows page one.
		assertTrue(new File(folder, "SydeVik.pdf").isFile());
	}

	@Test
	@Config(qualifiers = "fr")
	public void pageTwoToastInFrench() {
		View page = openPage(1);
		shadowOf(help.getApplication()).checkActivities(true);
		page.findViewById(R.id.btnview).performClick();
		assertEquals("Aucune application disponible pour voir le fichier PDF.", ShadowToast.getTextOfLatestToast());
	}

	private List<String> storeLinks(View page, String lang) {
		List<String> links = new ArrayList<>();
		// p runs 2, 4 and so on up to 22, which gives eleven even-numbered text views, each
		// holding one link.
		for (int p = 2; p <= 22; p += 2) {
			int id = help.getResources().getIdentifier("screen3_text_" + lang + "_p" + p, "id", help.getPackageName());
			links.add(link((TextView) page.findViewById(id)));
		}
		return links;
	}

	@Test
	public void pageThreeHasElevenEnglishStoreLinks() {
		View page = openPage(2);
		assertStyle((TextView) page.findViewById(R.id.screen3_title_uk_1), LIGHT, 28);
		List<String> links = storeLinks(page, "uk");
		assertEquals(11, links.size());
		for (String url : links) {
			// Passing url as the message shows which link failed.
			assertTrue(url, url.startsWith("https://play.google.com/store/apps/details?id=") && url.endsWith("&hl=en"));
		}
	}

	@Test
	@Config(qualifiers = "fr")
	public void pageThreeHasElevenFrenchStoreLinks() {
		for (String url : storeLinks(openPage(2), "fr")) {
			assertTrue(url, url.endsWith("&hl=fr"));
		}
	}
}
