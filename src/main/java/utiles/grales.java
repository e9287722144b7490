/*
 * Stateless static helpers: a check that a package is installed, reading a stream into text, and
 * screen size queries.
 */
package utiles;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.Display;

import org.xmlpull.v1.XmlPullParserException;

import java.io.InputStream;
import java.util.Scanner;

/**
 * General helpers.
 */
public class grales {

    public static boolean bAppIsInstalled(Context cContext, String sPaquete) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that maps to false; AppTest installs com.whatsapp to get true.
            cContext.getPackageManager().getPackageInfo(sPaquete, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The whole stream as UTF-8 text (AsyncReader catches the parser exception it declares)
    public static String convertStreamToString(InputStream is) throws XmlPullParserException {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token; an empty stream has no token and gives "".
        Scanner sLector = new Scanner(is, "UTF-8").useDelimiter("\\A");
        return sLector.hasNext() ? sLector.next() : "";
    }

    public static int iDameScreenWidth(Display dPantalla) {
        Point pTam = new Point();
        dPantalla.getSize(pTam);
        return pTam.x;
    }

    public static int iDameScreenHeight(Display dPantalla) {
        Point pTam = new Point();
        dPantalla.getSize(pTam);
        return pTam.y;
    }
}
