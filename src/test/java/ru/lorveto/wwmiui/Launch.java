/*
 * Starts MainActivity under Robolectric and idles the main looper until its progress dialog
 * closes. It then prints the skin folder's path and each entry's name and byte size in sorted
 * order.
 */
package ru.lorveto.wwmiui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The launcher's part: starts MainActivity, waits for the unpacking and lists the skin folder.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The paused main looper only runs queued work when idled, so each 50 ms step lets the
		// dialog advance. A null dialog skips the wait entirely.
		while (a.progressDialog != null && a.progressDialog.isShowing())
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/ru.example.weatherwidget/" + a.skinname);
		System.out.println(dir);
		// list() returns null when the folder is missing or is not a directory, and then nothing
		// more is printed.
		String[] names = dir.list();
		if (names == null)
			return;
		Arrays.sort(names);
		for (String n : names)
			System.out.println("  " + n + "  " + new File(dir, n).length() + " bytes");
	}
}
