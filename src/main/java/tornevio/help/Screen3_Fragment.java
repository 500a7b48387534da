/*
 * Builds one help page as a fragment view: it picks two text sizes from the device's screen-size
 * class, inflates a French or an English layout based on the default locale, then styles the text
 * views it looks up. The title gets a light condensed font at the larger size, and each following
 * paragraph gets a thin condensed font at the smaller size. Every second paragraph is filled with
 * an HTML anchor to a store listing and becomes a tappable link with its underline suppressed.
 * Both language branches run the same sequence of view ids, fonts and links, and differ only in
 * layout, ids, link text and the store page language.
 */
package tornevio.help;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevik.app.R;

import java.util.Locale;

/**
 * Keeps no state beyond the last inflated view and the two chosen sizes. All work happens in
 * onCreateView, so each time the host recreates the view, the sizes, fonts and links are worked
 * out again from the current configuration and locale.
 */
public class Screen3_Fragment extends Fragment {

	/**
	 * The view most recently inflated by onCreateView. It is replaced on each call and returned to
	 * the host, which attaches it.
	 */
	View rootView;
	/**
	 * Title text size, which setTextSize reads as scaled pixels: 38 on large or extra-large
	 * screens, 28 otherwise.
	 */
	Integer font1size;
	/**
	 * Body and link text size in sp: 30 on large or extra-large screens, 22 otherwise. It is
	 * boxed, but every branch of the size check assigns it before it is unboxed, so it is never
	 * null when read.
	 */
	Integer font2size;

	/**
	 * The size choice runs first because both language branches read the two size fields. Doing
	 * the branches first would unbox null fields and throw a NullPointerException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		//create font size depending on screen size and format
		if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			// screenLayout packs several bit fields, and masking with SCREENLAYOUT_SIZE_MASK keeps
			// only the size class. A device reporting SIZE_XLARGE lands here and gets 38 sp titles
			// and 30 sp body text.
			font1size = 38;
			font2size = 30;
		}
		else if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_LARGE) {
			// Large screens share the extra-large values, so the two biggest size classes both get
			// 38/30.
			font1size = 38;
			font2size = 30;
		}
		else if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			// Normal screens drop to 28 sp titles and 22 sp text, about three quarters of the
			// large sizes (28/38 and 22/30 are both near 0.74).
			font1size = 28;
			font2size = 22;
		}
		else if ( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_SMALL) {
			// Small screens get the same 28/22 pair as normal ones; no size class goes below it.
			font1size = 28;
			font2size = 22;
		}
		else {
			// Reached when the size bits match none of the four named classes, such as
			// SCREENLAYOUT_SIZE_UNDEFINED. It falls back to the normal-screen sizes so neither
			// field is left null.
			font1size = 28;
			font2size = 22;
		}

		// définir les langues autorisées ici :
		if (Locale.getDefault().getLanguage().equals("fr")) {
			// Only the language code "fr" selects this layout. Every other language, including an
			// empty code, takes the English branch. attachToRoot is false because the fragment's
			// view is attached for it; the container only supplies layout params.
			rootView = inflater.inflate(R.layout.help_screen_3_fr, container, false);

			// title 1
			TextView txt1 = (TextView)rootView.findViewById(R.id.screen3_title_fr_1);
			// Loads the title face from the app's assets folder. createFromAsset builds a new
			// Typeface on each call, so it runs once per view creation here.
			Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Helvetica-Neue-LT-Com-47-Light-Condensed.ttf");
			txt1.setTypeface(font1);
			// setTextSize with a bare number uses sp units, so the chosen size also scales with
			// the user's font size setting.
			txt1.setTextSize(font1size);

			// note 1
			TextView txt2 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p1);
			// The thin face loaded here is reused for every body view of this layout, from p1
			// through p22, so the asset is read only once per branch.
			Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Helvetica-Neue-LT-Com-37-Thin-Condensed.ttf");
			txt2.setTypeface(font2);
			txt2.setTextSize(font2size);

			// google play link 1
			TextView txt3 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p2);
			txt3.setTypeface(font2);
			txt3.setTextSize(font2size);
			// The hl query parameter asks the store for its French page, matching this branch. The
			// anchor text is the only part the view displays.
			String s2 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio.app&hl=fr\">Disponible sur Google Play</a>";
			// fromHtml turns the anchor into plain text carrying a URLSpan over its whole length.
			// The cast to Spannable allows more spans to be added; it depends on fromHtml
			// returning mutable spanned text and would throw ClassCastException otherwise.
			Spannable s = (Spannable) Html.fromHtml(s2);
			// Visits each URLSpan in the text. With the single anchor above, that is one pass
			// covering offsets 0 to the length of the link text. HTML with no anchor would leave
			// the loop empty and the text unlinked.
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				// Lays an extra span over exactly the link's range. Its updateDrawState only
				// clears the underline flag on the paint, so once it is applied after the URLSpan,
				// which turns underlining on, the link keeps its color and tap handling but draws
				// no underline.
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			// The view is given the spanned text with the URLSpan still attached, which is what
			// the movement method looks for on touch.
			txt3.setText(s);
			// Without a LinkMovementMethod the TextView ignores touches on URLSpans, so the link
			// would draw but never open. getInstance returns one shared instance, so setting it on
			// each link view creates nothing new.
			txt3.setMovementMethod(LinkMovementMethod.getInstance());

			// note 2
			TextView txt4 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p3);
			// Odd-numbered ids such as p3 hold notes whose text comes from the layout and are only
			// styled here. Even-numbered ids receive a link.
			txt4.setTypeface(font2);
			txt4.setTextSize(font2size);

			// google play link 2
			TextView txt5 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p4);
			txt5.setTypeface(font2);
			txt5.setTextSize(font2size);
			// Same conversion as the first link. Reassigning s only rebinds the local name; the
			// spanned text already given to txt3 is not touched.
			String s3 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio2.app&hl=fr\">Disponible sur Google Play</a>";
			s = (Spannable) Html.fromHtml(s3);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt5.setText(s);
			// Each link view needs its own setMovementMethod call; the earlier call on txt3 does
			// not make this view clickable.
			txt5.setMovementMethod(LinkMovementMethod.getInstance());

			// note 3
			TextView txt6 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p5);
			txt6.setTypeface(font2);
			txt6.setTextSize(font2size);

			// google play link 3
			TextView txt7 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p6);
			txt7.setTypeface(font2);
			txt7.setTextSize(font2size);
			// Each entry is a note view followed by a link view, and the on-screen order follows
			// the layout ids, not the order of these statements.
			String s4 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio3.app&hl=fr\">Disponible sur Google Play</a>";
			s = (Spannable) Html.fromHtml(s4);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt7.setText(s);
			txt7.setMovementMethod(LinkMovementMethod.getInstance());

			// note 4
			TextView txt8 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p7);
			txt8.setTypeface(font2);
			txt8.setTextSize(font2size);

			// google play link 4
			TextView txt9 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p8);
			txt9.setTypeface(font2);
			txt9.setTextSize(font2size);
			// This fourth link's package does not follow the numbering of its neighbours. Only the
			// literal decides where each link leads, so check the literal rather than the entry
			// number when changing a target.
			String s5 = "<a href=\"https://play.google.com/store/apps/details?id=com.sydevik.app&hl=fr\">Disponible sur Google Play</a>";
			s = (Spannable) Html.fromHtml(s5);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt9.setText(s);
			txt9.setMovementMethod(LinkMovementMethod.getInstance());

			// note 5
			TextView txt10 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p9);
			txt10.setTypeface(font2);
			txt10.setTextSize(font2size);

			// google play link 5
			TextView txt11 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p10);
			txt11.setTypeface(font2);
			txt11.setTextSize(font2size);
			// Entries 5 through 10 repeat the same steps. Any change to fonts, sizes or underline
			// handling has to be made in every copy, in both language branches, because no helper
			// is shared.
			String s6 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio5.app&hl=fr\">Disponible sur Google Play</a>";
			s = (Spannable) Html.fromHtml(s6);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt11.setText(s);
			txt11.setMovementMethod(LinkMovementMethod.getInstance());

			// note 6
			TextView txt12 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p11);
			txt12.setTypeface(font2);
			txt12.setTextSize(font2size);

			// google play link 6
			TextView txt13 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p12);
			txt13.setTypeface(font2);
			txt13.setTextSize(font2size);
			// The override loop is repeated for each link because every fromHtml call creates
			// fresh text with its own URLSpan, and that span still needs its own underline
			// override.
			String s7 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio6.app&hl=fr\">Disponible sur Google Play</a>";
			s = (Spannable) Html.fromHtml(s7);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt13.setText(s);
			txt13.setMovementMethod(LinkMovementMethod.getInstance());

			// note 7
			TextView txt14 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p13);
			txt14.setTypeface(font2);
			txt14.setTextSize(font2size);

			// google play link 7
			TextView txt15 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p14);
			txt15.setTypeface(font2);
			txt15.setTextSize(font2size);
			String s8 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio7.app&hl=fr\">Disponible sur Google Play</a>";
			s = (Spannable) Html.fromHtml(s8);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt15.setText(s);
			txt15.setMovementMethod(LinkMovementMethod.getInstance());

			// note 8
			TextView txt16 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p15);
			txt16.setTypeface(font2);
			txt16.setTextSize(font2size);

			// google play link 8
			TextView txt17 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p16);
			txt17.setTypeface(font2);
			txt17.setTextSize(font2size);
			// As in every entry, the view is styled before setText. The typeface and size are view
			// properties, so that order has no effect on the result.
			String s9 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio8.app&hl=fr\">Disponible sur Google Play</a>";
			s = (Spannable) Html.fromHtml(s9);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt17.setText(s);
			txt17.setMovementMethod(LinkMovementMethod.getInstance());

			// note 9
			TextView txt18 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p17);
			txt18.setTypeface(font2);
			txt18.setTextSize(font2size);

			// google play link 9
			TextView txt19 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p18);
			txt19.setTypeface(font2);
			txt19.setTextSize(font2size);
			String s10 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio9.app&hl=fr\">Disponible sur Google Play</a>";
			s = (Spannable) Html.fromHtml(s10);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt19.setText(s);
			txt19.setMovementMethod(LinkMovementMethod.getInstance());

			// note 10
			TextView txt20 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p19);
			txt20.setTypeface(font2);
			txt20.setTextSize(font2size);

			// google play link 10
			TextView txt21 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p20);
			txt21.setTypeface(font2);
			txt21.setTextSize(font2size);
			// The package numbering skips no further here: this last numbered link points at the
			// tenth package, matching "note 10".
			String s11 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio10.app&hl=fr\">Disponible sur Google Play</a>";
			s = (Spannable) Html.fromHtml(s11);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt21.setText(s);
			txt21.setMovementMethod(LinkMovementMethod.getInstance());

			// note extras
			TextView txt22 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p21);
			txt22.setTypeface(font2);
			txt22.setTextSize(font2size);

			// google play extras
			TextView txt23 = (TextView)rootView.findViewById(R.id.screen3_text_fr_p22);
			txt23.setTypeface(font2);
			txt23.setTextSize(font2size);
			// The trailing <br> becomes a line break after the link text, leaving space below the
			// last entry. The URLSpan covers only the link text, so the underline override also
			// stops before that break.
			String s12 = "<a href=\"https://play.google.com/store/apps/details?id=com.magictube.app&hl=fr\">Disponible sur Google Play</a>"+"<br>";
			s = (Spannable) Html.fromHtml(s12);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt23.setText(s);
			// With this last link wired up, the French layout has had its title and all 22 body
			// ids from p1 to p22 looked up and styled.
			txt23.setMovementMethod(LinkMovementMethod.getInstance());

		} else {
			// Every locale other than French reaches this branch, so the English layout must
			// define the same set of uk ids: a title plus p1 to p22. A missing id makes
			// findViewById return null and the next call throw.
			rootView = inflater.inflate(R.layout.help_screen_3_uk, container, false);

			// title 1
			TextView txt1 = (TextView)rootView.findViewById(R.id.screen3_title_uk_1);
			// Uses the same font assets and sizes as the French branch. Only the layout, ids,
			// anchor text and store language differ.
			Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Helvetica-Neue-LT-Com-47-Light-Condensed.ttf");
			txt1.setTypeface(font1);
			txt1.setTextSize(font1size);

			// note 1
			TextView txt2 = (TextView) rootView.findViewById(R.id.screen3_text_uk_p1);
			// As in the French branch, this face is loaded once and shared by all 22 body views
			// below.
			Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/Helvetica-Neue-LT-Com-37-Thin-Condensed.ttf");
			txt2.setTypeface(font2);
			txt2.setTextSize(font2size);

			// google play link 1
			TextView txt3 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p2);
			txt3.setTypeface(font2);
			txt3.setTextSize(font2size);
			// hl=en requests the English store page for every non-French locale, whatever language
			// the device actually uses.
			String s2 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio.app&hl=en\">Available on Google Play</a>";
			// Declared anew in this branch, since the French branch's s is out of scope here. The
			// later links reuse it in the same way.
			Spannable s = (Spannable) Html.fromHtml(s2);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt3.setText(s);
			// Without this call the anchor would show as plain, non-clickable text.
			txt3.setMovementMethod(LinkMovementMethod.getInstance());

			// note 2
			TextView txt4 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p3);
			txt4.setTypeface(font2);
			txt4.setTextSize(font2size);

			// google play link 2
			TextView txt5 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p4);
			txt5.setTypeface(font2);
			txt5.setTextSize(font2size);
			String s3 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio2.app&hl=en\">Available on Google Play</a>";
			s = (Spannable) Html.fromHtml(s3);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt5.setText(s);
			txt5.setMovementMethod(LinkMovementMethod.getInstance());

			// note 3
			TextView txt6 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p5);
			txt6.setTypeface(font2);
			txt6.setTextSize(font2size);

			// google play link 3
			TextView txt7 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p6);
			txt7.setTypeface(font2);
			txt7.setTextSize(font2size);
			String s4 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio3.app&hl=en\">Available on Google Play</a>";
			s = (Spannable) Html.fromHtml(s4);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt7.setText(s);
			txt7.setMovementMethod(LinkMovementMethod.getInstance());

			// note 4
			TextView txt8 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p7);
			txt8.setTypeface(font2);
			txt8.setTextSize(font2size);

			// google play link 4
			TextView txt9 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p8);
			txt9.setTypeface(font2);
			txt9.setTextSize(font2size);
			// The fourth link targets the same package as the fourth French link, so both
			// languages list identical destinations in the same order.
			String s5 = "<a href=\"https://play.google.com/store/apps/details?id=com.sydevik.app&hl=en\">Available on Google Play</a>";
			s = (Spannable) Html.fromHtml(s5);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt9.setText(s);
			txt9.setMovementMethod(LinkMovementMethod.getInstance());

			// note 5
			TextView txt10 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p9);
			txt10.setTypeface(font2);
			txt10.setTextSize(font2size);

			// google play link 5
			TextView txt11 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p10);
			txt11.setTypeface(font2);
			txt11.setTextSize(font2size);
			// From here through link 10 the steps mirror the French branch one for one, with hl=en
			// and the English anchor text.
			String s6 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio5.app&hl=en\">Available on Google Play</a>";
			s = (Spannable) Html.fromHtml(s6);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt11.setText(s);
			txt11.setMovementMethod(LinkMovementMethod.getInstance());

			// note 6
			TextView txt12 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p11);
			txt12.setTypeface(font2);
			txt12.setTextSize(font2size);

			// google play link 6
			TextView txt13 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p12);
			txt13.setTypeface(font2);
			txt13.setTextSize(font2size);
			String s7 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio6.app&hl=en\">Available on Google Play</a>";
			s = (Spannable) Html.fromHtml(s7);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt13.setText(s);
			txt13.setMovementMethod(LinkMovementMethod.getInstance());

			// note 7
			TextView txt14 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p13);
			txt14.setTypeface(font2);
			txt14.setTextSize(font2size);

			// google play link 7
			TextView txt15 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p14);
			txt15.setTypeface(font2);
			txt15.setTextSize(font2size);
			// The override span is created per link; the anonymous classes differ only in where
			// they are declared and all behave the same.
			String s8 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio7.app&hl=en\">Available on Google Play</a>";
			s = (Spannable) Html.fromHtml(s8);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt15.setText(s);
			txt15.setMovementMethod(LinkMovementMethod.getInstance());

			// note 8
			TextView txt16 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p15);
			txt16.setTypeface(font2);
			txt16.setTextSize(font2size);

			// google play link 8
			TextView txt17 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p16);
			txt17.setTypeface(font2);
			txt17.setTextSize(font2size);
			String s9 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio8.app&hl=en\">Available on Google Play</a>";
			s = (Spannable) Html.fromHtml(s9);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt17.setText(s);
			txt17.setMovementMethod(LinkMovementMethod.getInstance());

			// note 9
			TextView txt18 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p17);
			txt18.setTypeface(font2);
			txt18.setTextSize(font2size);

			// google play link 9
			TextView txt19 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p18);
			txt19.setTypeface(font2);
			txt19.setTextSize(font2size);
			// If this link stopped showing without an underline, look first at whether the
			// override loop still runs over the URLSpan from this fromHtml call.
			String s10 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio9.app&hl=en\">Available on Google Play</a>";
			s = (Spannable) Html.fromHtml(s10);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt19.setText(s);
			txt19.setMovementMethod(LinkMovementMethod.getInstance());

			// note 10
			TextView txt20 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p19);
			txt20.setTypeface(font2);
			txt20.setTextSize(font2size);

			// google play link 10
			TextView txt21 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p20);
			txt21.setTypeface(font2);
			txt21.setTextSize(font2size);
			// The tenth numbered link, matching "note 10"; the next pair is the unnumbered extras
			// entry.
			String s11 = "<a href=\"https://play.google.com/store/apps/details?id=com.tornevio10.app&hl=en\">Available on Google Play</a>";
			s = (Spannable) Html.fromHtml(s11);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt21.setText(s);
			txt21.setMovementMethod(LinkMovementMethod.getInstance());

			// note extras
			TextView txt22 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p21);
			txt22.setTypeface(font2);
			txt22.setTextSize(font2size);

			// google play extras
			TextView txt23 = (TextView)rootView.findViewById(R.id.screen3_text_uk_p22);
			txt23.setTypeface(font2);
			txt23.setTextSize(font2size);
			// The same trailing <br> as in the French branch adds the break after the last link.
			String s12 = "<a href=\"https://play.google.com/store/apps/details?id=com.magictube.app&hl=en\">Available on Google Play</a>"+"<br>";
			s = (Spannable) Html.fromHtml(s12);
			for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
				s.setSpan(new UnderlineSpan() {
					public void updateDrawState(TextPaint tp) {
						tp.setUnderlineText(false);
					}
				}, s.getSpanStart(u), s.getSpanEnd(u), 0);
			}
			txt23.setText(s);
			// This is the last link wired up in the English branch, and all 22 body ids have now
			// been styled.
			txt23.setMovementMethod(LinkMovementMethod.getInstance());

		}

		// Returns the view from whichever branch ran. It is never null here, because both branches
		// assign rootView first and inflate either returns a view or throws.
		return rootView;
	}
}
