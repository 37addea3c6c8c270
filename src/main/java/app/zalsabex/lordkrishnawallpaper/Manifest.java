/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package app.zalsabex.lordkrishnawallpaper;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "app.zalsabex.lordkrishnawallpaper" +
                ".permission.C2D_MESSAGE";
    }
}
