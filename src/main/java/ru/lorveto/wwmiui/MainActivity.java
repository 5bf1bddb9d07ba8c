/*
 * On first launch, writes each drawable resource of the app as a PNG file into a skin folder on
 * external storage. onCreate lists the drawable fields by reflection and starts a handler loop.
 * Each message passes the field at the dialog's current progress to filecreate, advances the
 * progress and posts the next message 50 ms later; the first message comes after 500 ms. The
 * dialog's progress value is thus the loop index, which onRetainNonConfigurationInstance also
 * reads. onDestroy cancels the pending message and closes the dialog, so the loop ends with the
 * activity.
 */
package ru.lorveto.wwmiui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class MainActivity extends Activity {
	ProgressDialog progressDialog;
	Handler handler;
	final String skinname = "MIUI style";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		File sdCardDir = Environment.getExternalStorageDirectory();
		File file = new File(sdCardDir.getAbsolutePath() + "/Android/data/"
				+ "ru.example.weatherwidget" + "/"  + skinname);
		// Each public static field holds a resource id, and its name becomes the file name, so
		// bkn_d is written as bkn_d.png.
		final Field[] drawables = R.drawable.class.getFields();
		// Unpacking runs only when the skin folder is absent; an existing folder, even one only
		// partly filled, skips it entirely, unless a rotation broke off an unpack: that one starts over.
		if (!file.exists() || getLastNonConfigurationInstance() != null)
			{
				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog.setMessage("Unpacking resources");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setMax(drawables.length);
				progressDialog.setProgress(0);
				// Stays indeterminate until the first message clears it.
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();
				// Extracts one drawable per message until all have been written
				 handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							progressDialog.setIndeterminate(false);
							// With the 31 listed drawables, progress runs from 0 to 30 as indices;
							// at 31 the dialog closes and no further message is posted.
							if (progressDialog.getProgress() < progressDialog.getMax())
							{
								try {
									// getInt takes null because the fields are static.
									filecreate(drawables[progressDialog.getProgress()].getInt(null), drawables[progressDialog.getProgress()].getName());
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								} catch (IllegalAccessException e) {
									e.printStackTrace();
								}
								// Progress advances even after a failed read, so that field is
								// skipped rather than retried.
								progressDialog.incrementProgressBy(1);
								handler.sendEmptyMessageDelayed(0, 50);    
							} 
							else progressDialog.dismiss();
						}
					};
					handler.sendEmptyMessageDelayed(0, 500);
			}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Tells the activity that a rotation creates whether unpacking was broken off.
		return handler != null && progressDialog.getProgress() < progressDialog.getMax() ? Boolean.TRUE : null;
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeMessages(0);
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	/**
	 * Writes one drawable, by resource id, to name.png in the skin folder, replacing any existing
	 * file; mkdirs does nothing when the folder already exists.
	 */
	public void filecreate(int id, String name)
	{
		File sdCardDir = Environment.getExternalStorageDirectory();
		File file = new File(sdCardDir.getAbsolutePath() + "/Android/data/"
				+ "ru.example.weatherwidget" + "/" + skinname);
		file.mkdirs();
		File f = new File(file, name + ".png"); // Указали название и путь нашего файла
		try (FileOutputStream outStream = new FileOutputStream(f)) {

			Drawable sign = getResources().getDrawable(id);
			// Requires a bitmap drawable; other drawable types fail this cast.
			Bitmap bm = ((BitmapDrawable) sign).getBitmap();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 has no effect.
			bm.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			outStream.write(bytes.toByteArray());
			Log.v("file", f.getAbsolutePath());
			if (f.exists())
				Log.v("file", "создан");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.i("err", "******* File not found. Did you"
					+ " add a WRITE_EXTERNAL_STORAGE permission to the   manifest?");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
