/*
 * Builds one help screen for its host. It takes a title size and a body size from the device's
 * screen-size bucket, then inflates a French or an English layout depending on the default
 * locale's language. It gives the title a light typeface and three paragraphs a thin typeface,
 * both loaded from the app's assets. The second paragraph is replaced by a tappable web link shown
 * without an underline. The fragment must be attached when this runs, because the fonts are read
 * through getActivity().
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

public class Screen1_Fragment extends Fragment {

    /**
     * Holds the inflated layout; it is reassigned on every onCreateView and returned to the host.
     */
    View rootView;
    /**
     * Title text size and paragraph text size. Both are set at the start of every onCreateView,
     * before any use.
     */
    Integer font1size;
    Integer font2size;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Masking screenLayout keeps only the size bits. Xlarge and large screens give 38 and 30;
        // normal and small screens give 28 and 22.
        if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            font1size=38;
            font2size=30;
        } else if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            font1size=38;
            font2size=30;
        } else if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            font1size=28;
            font2size=22;
        } else if ((getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            font1size=28;
            font2size=22;
        } else {
            font1size=28;
            font2size=22;
        }

        // Only the exact language code "fr" selects the French layout; every other language gets
        // the English one. Each layout has its own view ids, so each branch must look up ids from
        // its own layout.
        if (Locale.getDefault().getLanguage().equals("fr")) {
            rootView = inflater.inflate(
                    R.layout.help_screen_1_fr, container, false);
            TextView txt2 = (TextView) rootView.findViewById(R.id.screen1_title_fr_1);
            Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Neue-LT-Com-47-Light-Condensed.ttf");
            txt2.setTypeface(font2);
            // The Integer is unboxed to a float, which setTextSize treats as scaled pixels.
            txt2.setTextSize(font1size);

            TextView txt = (TextView) rootView.findViewById(R.id.screen1_text_fr_p1);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Helvetica-Neue-LT-Com-37-Thin-Condensed.ttf");
            txt.setTypeface(font);
            txt.setTextSize(font2size);

            // This view reuses the thin typeface loaded for the first paragraph.
            TextView txt3 = (TextView) rootView.findViewById(R.id.screen1_text_fr_p2);
            txt3.setTypeface(font);
            txt3.setTextSize(font2size);

            String content = "<a href=\"http://www.vendor.example\">www.vendor.example</a>";

            // Clickable link drawn without an underline
            Spannable s = (Spannable) Html.fromHtml(content);
            // Each link span gets an overlapping span over the same range that turns underlining
            // off when the text is drawn. The link stays tappable because only the drawing
            // changes.
            for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
                s.setSpan(new UnderlineSpan() {
                    public void updateDrawState(TextPaint tp) {
                        tp.setUnderlineText(false);
                    }
                }, s.getSpanStart(u), s.getSpanEnd(u), 0);
            }
            // This replaces whatever text the layout gave this view with the link.
            txt3.setText(s);
            // Without this movement method, taps on the link span would not open it.
            txt3.setMovementMethod(LinkMovementMethod.getInstance());


            TextView txt4 = (TextView) rootView.findViewById(R.id.screen1_text_fr_p3);
            txt4.setTypeface(font);
            txt4.setTextSize(font2size);
        }else{
            // English branch: the same steps as the French one, using the English layout's ids.
            rootView = inflater.inflate(
                    R.layout.help_screen_1_uk, container, false);

            TextView txt2 = (TextView) rootView.findViewById(R.id.screen1_title_uk_1);
            Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Neue-LT-Com-47-Light-Condensed.ttf");
            txt2.setTypeface(font2);
            txt2.setTextSize(font1size);

            TextView txt = (TextView) rootView.findViewById(R.id.screen1_text_uk_p1);
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Helvetica-Neue-LT-Com-37-Thin-Condensed.ttf");
            txt.setTypeface(font);
            txt.setTextSize(font2size);

            TextView txt3 = (TextView) rootView.findViewById(R.id.screen1_text_uk_p2);
            txt3.setTypeface(font);
            txt3.setTextSize(font2size);

            String content = "<a href=\"http://www.vendor.example\">www.vendor.example</a>";

            // Clickable link drawn without an underline
            Spannable s = (Spannable) Html.fromHtml(content);
            for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
                s.setSpan(new UnderlineSpan() {
                    public void updateDrawState(TextPaint tp) {
                        tp.setUnderlineText(false);
                    }
                }, s.getSpanStart(u), s.getSpanEnd(u), 0);
            }
            txt3.setText(s);
            txt3.setMovementMethod(LinkMovementMethod.getInstance());

            TextView txt4 = (TextView) rootView.findViewById(R.id.screen1_text_uk_p3);
            txt4.setTypeface(font);
            txt4.setTextSize(font2size);
        }
        return rootView;

    }
}
