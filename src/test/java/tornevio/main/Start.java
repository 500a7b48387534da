/*
 * A Robolectric test that serves two clips of 64 KiB and 96 KiB, named for the default language,
 * and launches MainActivity. It then prints the title's visibility, each button's text and
 * visibility, the download dialog's final progress and any toast, and each stored clip path with
 * its size.
 */
package tornevio.main;

import android.view.View;
import android.widget.Button;

import com.sydevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Locale;

/**
 * The start command's entry (README): puts placeholder clips for the app's language on the stand-in video
 * server, launches MainActivity as the launcher does, in Robolectric, and prints what it shows and fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

	@Test
	public void startApp() throws Exception {
		// Only French selects the FR clips and views; every other language uses the EN ones.
		boolean fr = Locale.getDefault().getLanguage().equals("fr");
		serve(fr ? "audioFR1.mp4" : "audioEN1.mp4", 64 * 1024);
		serve(fr ? "audioFR2.mp4" : "audioEN2.mp4", 96 * 1024);
		MainActivity main = launch();
		System.out.println("MainActivity started, language " + Locale.getDefault().getLanguage());
		System.out.println("title shown: " + (main.findViewById(fr ? R.id.titlefr : R.id.titleus).isShown()));
		for (int id : new int[] {fr ? R.id.button_start_fr : R.id.button_start_us, fr ? R.id.button_watch_fr : R.id.button_watch_us,
				R.id.social1, R.id.social2, R.id.social3}) {
			Button button = (Button) main.findViewById(id);
			System.out.println("button " + button.getText() + (button.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		}
		// Waits until the download dialog closes, whether the fetch succeeded or failed.
		waitFor(() -> !main.pd.isShowing());
		System.out.println("download dialog closed at " + main.pd.getProgress() + "%"
				+ (ShadowToast.getTextOfLatestToast() == null ? "" : ", toast: " + ShadowToast.getTextOfLatestToast()));
		for (String path : new String[] {main.prefs.getMovie1_path(), main.prefs.getMovie2_path()}) {
			// A null path means that clip was not stored, so a size is printed only when there is
			// a path.
			System.out.println("clip " + path + (path == null ? "" : ", " + new File(path).length() + " bytes"));
		}
	}
}
