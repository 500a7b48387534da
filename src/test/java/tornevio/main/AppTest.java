package tornevio.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.robolectric.RuntimeEnvironment;

import com.sydevik.app.R;

import org.robolectric.Robolectric;

/** Starts the app the way Android does: MainActivity from the manifest's launcher entry. */
public abstract class AppTest {

	protected Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected MainActivity launch() {
		Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return start(MainActivity.class, launcher);
	}

	protected <T extends Activity> T start(Class<T> activity, Intent intent) {
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, while background tasks work. */
	protected void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	protected Fragment page(TrickHelp help, int position) {
		return help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}
}
