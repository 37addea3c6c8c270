package app.zalsabex.lordkrishnawallpaper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Asks for runtime permissions; onPermissionsGranted runs once all of them are held, and the
 * stringId text is shown when any is refused.
 */
public abstract class RuntimePermissionsActivity extends Activity {

	private int stringId;

	public abstract void onPermissionsGranted(int requestCode);

	public void requestAppPermissions(String[] requestedPermissions, int stringId, int requestCode) {
		this.stringId = stringId;
		for (String permission : requestedPermissions) {
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(requestedPermissions, requestCode);
				return;
			}
		}
		onPermissionsGranted(requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// an empty result means the request was cancelled: nothing was granted
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			onPermissionsGranted(requestCode);
		} else {
			Toast.makeText(getApplicationContext(), stringId, Toast.LENGTH_LONG).show();
		}
	}
}
