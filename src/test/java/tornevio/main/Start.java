package tornevio.main;

import android.view.View;
import android.widget.Button;

import com.sydevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The start command's entry (README): launches MainActivity as the launcher does, in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

	@Test
	public void startApp() {
		MainActivity main = launch();
		boolean fr = Locale.getDefault().getLanguage().equals("fr");
		System.out.println("MainActivity started, language " + Locale.getDefault().getLanguage());
		System.out.println("title shown: " + (main.findViewById(fr ? R.id.titlefr : R.id.titleus).isShown()));
		for (int id : new int[] {fr ? R.id.button_start_fr : R.id.button_start_us, fr ? R.id.button_watch_fr : R.id.button_watch_us,
				R.id.social1, R.id.social2, R.id.social3}) {
			Button button = (Button) main.findViewById(id);
			System.out.println("button " + button.getText() + (button.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		}
	}
}
