/*
 * Tests VideoPlayer, which chooses a clip from the display rotation, starts it when Play is
 * pressed, and closes only on a long Back press. Each player starts on a device that has been
 * given an orientation sensor. turn() sets the display rotation and then fires a sensor event, so
 * the player reacts to the new rotation.
 */
package tornevio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.VideoView;

import com.sydevik.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTest {

	private SensorManager sensors;

	/** Starts the player on a device that has an orientation sensor, at the given display rotation. */
	private VideoPlayer startPlayer(int rotation) {
		sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
		// Without this sensor, getDefaultSensor in turn() would have nothing to return.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		VideoPlayer player = start(VideoPlayer.class, new Intent(context(), VideoPlayer.class));
		turn(rotation);
		return player;
	}

	/** Turns the display and lets the orientation sensor report it. */
	private void turn(int rotation) {
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation);
		Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// The event's values are all zero, so the test relies on the player reading the display
		// rotation set just before.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[3]).build());
	}

	private ShadowVideoView video(VideoPlayer player) {
		return shadowOf((VideoView) player.findViewById(R.id.videoplayer));
	}

	@Test
	public void playerLoadsTheDownloadedClipForTheRotation() throws Exception {
		serve("audioEN1.mp4", 300);
		serve("audioEN2.mp4", 500);
		MainActivity main = launch();
		waitFor(() -> main.prefs.getMovie2_path() != null);
		VideoPlayer player = startPlayer(Surface.ROTATION_90);
		// Rotation 90 loads clip 1, and rotation 180 loads clip 2.
		assertEquals(main.prefs.getMovie1_path(), video(player).getVideoPath());
		turn(Surface.ROTATION_180);
		assertEquals(main.prefs.getMovie2_path(), video(player).getVideoPath());
	}

	@Test
	public void playStartsTheVideoAndLaterRotationsKeepTheClip() {
		VideoPlayer player = startPlayer(Surface.ROTATION_0);
		// With no clips downloaded, the paths are still audioEN1 and audioEN2 in MagicApps:
		// rotation 0 gives clip 2 and rotation 90 gives clip 1.
		assertTrue(video(player).getVideoPath().endsWith("/MagicApps/audioEN2"));
		assertEquals(View.VISIBLE, player.findViewById(R.id.videoimage).getVisibility());
		turn(Surface.ROTATION_90);
		assertTrue(video(player).getVideoPath().endsWith("/MagicApps/audioEN1"));
		player.findViewById(R.id.btnplay).performClick();
		assertEquals(View.VISIBLE, player.findViewById(R.id.videoplayer).getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.videoimage).getVisibility());
		assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
		// Once the video is playing, turning back to 0, even twice, keeps clip 1 loaded and the
		// video shown.
		turn(Surface.ROTATION_0);
		turn(Surface.ROTATION_0);
		assertTrue(video(player).getVideoPath().endsWith("/MagicApps/audioEN1"));
		assertEquals(View.VISIBLE, player.findViewById(R.id.videoplayer).getVisibility());
	}

	@Test
	public void onlyBackHeldForOneAndAHalfSecondsClosesThePlayer() {
		VideoPlayer player = startPlayer(Surface.ROTATION_0);
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// A press released after 1000 ms, followed by 2000 ms of waiting, does not close the
		// player, so releasing Back cancels the pending close.
		assertFalse(player.isFinishing());
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A press held for 1500 ms without release closes the player.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(player.isFinishing());
	}
}
