package tornevio.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sydevik.app.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Random;

import trickvideos.VideoServer;

/**
 * Starts the app the way Android does, MainActivity from the manifest's launcher entry, with its downloads
 * going to the stand-in video server.
 */
public abstract class AppTest {

	private File served;
	private VideoServer server;

	/** Puts a clip of random bytes on the stand-in video server, started on first use, and returns them. */
	protected byte[] serve(String name, int size) throws IOException {
		startServer();
		byte[] clip = new byte[size];
		new Random(size).nextBytes(clip);
		Files.write(new File(served, name).toPath(), clip);
		return clip;
	}

	private void startServer() throws IOException {
		if (server == null) {
			served = Files.createTempDirectory("served").toFile();
			server = new VideoServer(served);
			server.useAsHttpProxy();
		}
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	protected Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected MainActivity launch() {
		try {
			startServer();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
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
