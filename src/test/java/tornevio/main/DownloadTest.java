/*
 * Drives MainActivity's download of the two clips from the local video server into MagicApps on
 * external storage. The tests check the stored prefs, the progress dialog and the toasts shown on
 * failure. Each test serves clips, launches the activity, and then uses waitFor to pump the main
 * looper until the background work ends.
 */
package tornevio.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {

	private File folder() {
		return new File(Environment.getExternalStorageDirectory(), "MagicApps");
	}

	@Test
	public void firstStartFetchesBothClipsIntoMagicApps() throws Exception {
		byte[] clip1 = serve("audioEN1.mp4", 3000);
		byte[] clip2 = serve("audioEN2.mp4", 5000);
		MainActivity main = launch();
		// The test relies on movie 2's path being stored only after both clips are saved.
		waitFor(() -> main.prefs.getMovie2_path() != null);
		// The server names the clips with .mp4, but the files are saved without that suffix.
		assertArrayEquals(clip1, Files.readAllBytes(new File(folder(), "audioEN1").toPath()));
		assertArrayEquals(clip2, Files.readAllBytes(new File(folder(), "audioEN2").toPath()));
		assertEquals(new File(folder(), "audioEN1").getPath(), main.prefs.getMovie1_path());
		assertEquals(5000, main.prefs.getMovie2_size());
		// The HashSet collapses repeated entries of the same dialog, so this checks that one
		// progress dialog served both downloads.
		assertEquals(1, new java.util.HashSet<>(ShadowDialog.getShownDialogs()).size());
		assertEquals(100, main.pd.getProgress());
		assertFalse(main.pd.isShowing());
	}

	@Test
	public void storedSizeDecidesWhetherAClipIsFetchedAgain() throws Exception {
		serve("audioEN1.mp4", 3000);
		byte[] served2 = serve("audioEN2.mp4", 5000);
		folder().mkdirs();
		File kept = new File(folder(), "audioEN1");
		File stale = new File(folder(), "audioEN2");
		byte[] onDisk = new byte[100];
		Files.write(kept.toPath(), onDisk);
		Files.write(stale.toPath(), onDisk);
		// These prefs, written before launch, act as a previous run. Clip 1's stored size of 100
		// matches its file, while clip 2's stored 5000 does not match its 100-byte file.
		SharedPrefs prefs = new SharedPrefs(context());
		prefs.setMovie1_path(kept.getPath());
		prefs.setMovie1_size(100);
		prefs.setMovie2_path(stale.getPath());
		prefs.setMovie2_size(5000);
		MainActivity main = launch();
		waitFor(() -> !main.pd.isShowing());
		// Clip 1 stays the same even though the server holds 3000 bytes, so the stored size is
		// compared with the file on disk, not with the server. Clip 2 is fetched again.
		assertArrayEquals(onDisk, Files.readAllBytes(kept.toPath()));
		assertArrayEquals(served2, Files.readAllBytes(stale.toPath()));
	}

	@Test
	public void missingFileOnServerShowsConnectionProblem() throws Exception {
		// Only clip 2 is served, so fetching clip 1 fails, and no path is stored.
		serve("audioEN2.mp4", 10);
		MainActivity main = launch();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Internet Connection Problem.", ShadowToast.getTextOfLatestToast());
		assertFalse(main.pd.isShowing());
		assertNull(main.prefs.getMovie1_path());
	}

	/**
	 * The fr qualifier selects the French resources, so both the clip names and the toast come
	 * from them.
	 */
	@Test
	@Config(qualifiers = "fr")
	public void noNetworkShowsConnectionProblemInFrench() throws Exception {
		serve("audioFR1.mp4", 10);
		ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network is marked disconnected, so the app finds no connection before it starts
		// downloading.
		for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		MainActivity main = launch();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Problème de connexion Internet.", ShadowToast.getTextOfLatestToast());
		assertNull(main.prefs.getMovie1_path());
	}
}
