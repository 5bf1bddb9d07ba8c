/*
 * Checks that MainActivity unpacks each drawable resource into the "MIUI style" folder under the
 * widget's external data path, and how its progress dialog behaves while doing so. Also checks
 * that the options menu holds a single Settings item. Each test builds the activity, then idles
 * the paused main looper so the queued work runs: five seconds is taken as enough to finish, one
 * second as not. The expected file count comes from reflecting over R.drawable, so adding a
 * drawable changes what every count check requires.
 */
package ru.lorveto.wwmiui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	final File data = new File(Environment.getExternalStorageDirectory(), "Android/data/ru.example.weatherwidget");
	final File skin = new File(data, "MIUI style");
	/**
	 * One static int field per drawable, holding its resource ID, read later with getInt(null).
	 */
	final Field[] drawables = R.drawable.class.getFields();

	MainActivity launch() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return a;
	}

	@Test
	public void unpacksEachDrawableAsPng() throws Exception {
		MainActivity a = launch();
		// Equal counts, plus each expected name being readable below, mean the folder holds
		// exactly one PNG per drawable.
		assertEquals(drawables.length, skin.list().length);
		for (Field f : drawables) {
			byte[] png = Files.readAllBytes(new File(skin, f.getName() + ".png").toPath());
			Bitmap written = BitmapFactory.decodeByteArray(png, 0, png.length);
			Bitmap res = ((BitmapDrawable) a.getResources().getDrawable(f.getInt(null))).getBitmap();
			// sameAs compares size, config and pixels, so each PNG must decode to the resource's
			// own bitmap.
			assertTrue(f.getName(), written.sameAs(res));
		}
		assertEquals(a.progressDialog.getMax(), a.progressDialog.getProgress());
		assertFalse(a.progressDialog.isShowing());
	}

	@Test
	public void rotationStartsTheUnpackOver() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity old = c.get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Only part is written after one second, so recreate() lands in the middle of an
		// unfinished unpack.
		assertTrue(skin.list().length < drawables.length);
		MainActivity a = c.recreate().get();
		assertFalse(old.progressDialog.isShowing());
		assertTrue(a.progressDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The new instance completes the full set even though the old one had started it.
		assertEquals(drawables.length, skin.list().length);
		assertEquals(a.progressDialog.getMax(), a.progressDialog.getProgress());
		assertFalse(a.progressDialog.isShowing());
	}

	@Test
	public void existingSkinFolderIsLeftAlone() {
		// mkdirs returning true confirms the empty folder did not exist before launch.
		assertTrue(skin.mkdirs());
		MainActivity a = launch();
		assertEquals(0, skin.list().length);
		// No dialog at all is created when the folder already exists.
		assertNull(a.progressDialog);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void unwritableFolderStillEndsTheDialog() throws Exception {
		assertTrue(data.getParentFile().mkdirs());
		// A plain file at the data path stops the skin folder, and so every PNG write, from being
		// created.
		assertTrue(data.createNewFile());
		MainActivity a = launch();
		assertFalse(skin.exists());
		// One "err" log entry per drawable shows each failure is logged on its own and the loop
		// goes on to the next.
		assertEquals(drawables.length, ShadowLog.getLogsForTag("err").size());
		assertEquals(a.progressDialog.getMax(), a.progressDialog.getProgress());
		assertFalse(a.progressDialog.isShowing());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		// No idling is needed, since the menu check does not wait on the unpacking.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		MenuItem item = menu.findItem(R.id.menu_settings);
		assertEquals("Settings", item.getTitle().toString());
	}
}
