/*
 * Serves as the start screen, from which the user opens MainActivity, rates the app, browses more
 * apps or taps a listed app to open its link. On creation it asks for the write-storage
 * permission, loads a native ad and attaches the three button listeners. Only if a network is up
 * at that moment, it fills the grid from the Glob_Mountain arrays. The back button never closes
 * the screen directly: it opens a dialog, and only that dialog's close button finishes the
 * activity.
 */
package app.zalsabex.lordkrishnawallpaper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class First_Activity extends RuntimePermissionsActivity {

	ImageView imgbtn_moreapp, imgbtn_rateus;
	private GridView appgrid;

	Grid_Adapter adapter1;
	private static final int REQUEST_PERMISSION = 10;
	ImageView start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		// The request returns at once, so the rest of onCreate runs whether or not the user grants
		// the permission.
		requestAppPermissions(new String[]{

						"android.permission.WRITE_EXTERNAL_STORAGE"},
				R.string.runtime_permissions_txt

				, REQUEST_PERMISSION);
		NativeExpressAdView adView = findViewById(R.id.adView1);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		start = findViewById(R.id.start);
		imgbtn_moreapp = findViewById(R.id.buttonmore);
		imgbtn_rateus = findViewById(R.id.rate);


		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(First_Activity.this,MainActivity.class);
				startActivity(i);

			}
	});

				 findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The target comes from a string resource, so the store link can change
					// without touching this code.
					Uri uri = Uri.parse(getString(R.string.rate_us));
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(uri);
					startActivity(i);
				}
			});

			findViewById(R.id.buttonmore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Uri uri = Uri.parse(getString(R.string.more));
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(uri);
				startActivity(i);
			}
		});

			appgrid = findViewById(R.id.application);
			// Connectivity is checked only once, here, so a grid skipped while offline stays empty
			// until the activity is created again.
			if (isOnline()) {
			// The names and logos given here, and appurl1 read on click, are indexed by the same
			// position, so the three arrays must line up entry for entry.
			adapter1 = new Grid_Adapter(First_Activity.this,
					Glob_Mountain.appname1, Glob_Mountain.applogo1);
			appgrid.setAdapter(adapter1);
			appgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
				                        int position, long id) {

					// A tap opens the link in whatever app handles it; if none does, a toast
					// replaces the crash the unhandled exception would cause.
					try {
						// some store links carry a leading tab
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob_Mountain.appurl1[position].trim())));
					} catch (ActivityNotFoundException anfe) {
						Toast.makeText(getApplicationContext(),
								" unable to find market app",
								Toast.LENGTH_LONG).show();
					}

				}
			});
		}
	}
	/**
	 * Nothing runs after a grant; the screen is already built by then.
	 */
	@Override
	public void onPermissionsGranted(int requestCode) {

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network, for example with no connection at all, gives false rather than an
		// exception.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}



	/**
	 * A new dialog is built on each back press; the rate and more-apps buttons start another
	 * activity and leave this one open.
	 */
	private void AskForRating() {

		AlertDialog.Builder alert = new AlertDialog.Builder(First_Activity.this);

		alert.setTitle("Please Rate Us");
		alert.setIcon(R.mipmap.small_logo);
		alert.setMessage(getString(R.string.exit_text));
		alert.setPositiveButton("Rate it",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						String url = getString(R.string.rate_us);
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);

					}

				});


		alert.setNegativeButton("More Apps",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						String url = getString(R.string.more);
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);

					}

				});
		// Only this button ends the activity, because onBackPressed no longer does.
		alert.setNeutralButton("close",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						finish();

					}

				});
		alert.show();

	}
	@Override
	public void onBackPressed() {

		// Replaces the default back action, so super.onBackPressed is deliberately not called.
		AskForRating();

	}

}
