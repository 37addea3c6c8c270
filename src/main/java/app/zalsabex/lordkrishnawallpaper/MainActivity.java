package app.zalsabex.lordkrishnawallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

/**
 * The wallpaper screen: shows one wallpaper at a time, Next moves on (after the last, the first
 * again), and "Set Wallpaper" makes the shown one the device wallpaper.
 */
public class MainActivity extends Activity {

	int[] wallpapers = {R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3};
	int current = 0;
	ImageView wallpaper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		wallpaper = findViewById(R.id.wallpaper);
		wallpaper.setImageResource(wallpapers[current]);

		findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				current = (current + 1) % wallpapers.length;
				wallpaper.setImageResource(wallpapers[current]);
			}
		});

		findViewById(R.id.set_wallpaper).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					WallpaperManager.getInstance(MainActivity.this).setResource(wallpapers[current]);
					Toast.makeText(getApplicationContext(), "Wallpaper set", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					Toast.makeText(getApplicationContext(), "Unable to set wallpaper", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
