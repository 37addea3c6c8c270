/*
 * Supplies the cells of the app grid on the start screen, one per entry of the name array given to
 * the constructor. Each cell shows its name in blue and, when a network is up, a logo that Picasso
 * downloads from the URL at the same position.
 */
package app.zalsabex.lordkrishnawallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class Grid_Adapter extends ArrayAdapter<String> {

    private Activity context;
    private String[] itemname;
    private String[] imgurl;
    Bitmap bitmap;

    public Grid_Adapter(Activity context, String[] itemname, String[] imgurl) {

        // Passing itemname to the superclass makes its length the cell count.
        super(context, R.layout.exitgrid, itemname);
        this.context = context;
        this.imgurl = imgurl;
        this.itemname = itemname;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();

        // A new cell is inflated on each call without a parent.
        View rowview = inflater.inflate(R.layout.exitgrid, null, true);

        ImageView img = rowview.findViewById(R.id.iv_grid);
        TextView label = rowview.findViewById(R.id.textview);

        label.setTextColor(Color.BLUE);

        // The label is read from Glob_Mountain.appname1, so that array must be at least as long as
        // itemname.
        label.setText(Glob_Mountain.appname1[position]);

        // Offline, the cell is returned with its label and no image.
        if (isOnline()) {
            // A thrown exception or a reported error both leave the cell with only its label.
            try {
                Picasso.with(getContext()).load(imgurl[position])
                        .into(img, new Callback() {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
            } catch (Exception e) {
            }

        }

        return rowview;
    }

    public boolean isOnline() {
        // Checked for every cell, so cells drawn after a connection drops show no logo.
        ConnectivityManager cm = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

}
