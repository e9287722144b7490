/*
 * Static settings read across the app: the list-type words, the base URL of the content server,
 * feature switches, ad and billing identifiers, and the names of the temp folder. sURL_Videos and
 * bMostrarInfoDevice are not final, and the tests reassign both at run time.
 */
package utiles;

/**
 * App-wide constants and switches. Keys and ad unit ids are placeholders.
 */
public class defines {
    // Video list types (Listado.getLISTA_VIDEOS switches on these words)
    public static final String TIPO_VIDEO_TOP = "TOP";
    public static final String TIPO_VIDEO_TRAILERS = "TRAILERS";
    public static final String TIPO_VIDEO_TVSHOWS = "TVSHOWS";
    public static final String TIPO_VIDEO_SHORTFILMS = "SHORTFILMS";

    // Content server with the JSON video lists; ends in '/'
    public static String sURL_Videos = "http://localhost:8000/";

    // Switches
    public static final Boolean bForzarPremium = false;
    public static final Boolean bForzarPubli = false;
    public static final Boolean bMostrarPubliExt = true;
    public static final Boolean bInterstial_ADMOB = true;
    public static final Boolean bClearCache = true;
    // Development switch: device info toast at start
    public static Boolean bMostrarInfoDevice = false;

    // Placeholders, no real keys
    public static final String sAPI_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String sBase64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * The tests build their test purchases and SKU details with this SKU, and the Inventory
     * lookups match on it.
     */
    public static final String sProduct_Id = "premium";
    /**
     * AppTest expects a purchase whose payload differs from this one not to make the user premium.
     */
    public static final String sPayload = "YOUR_DEVELOPER_PAYLOAD";
    public static final String sBANNER_ADMOB_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String sINTERS1_ADMOB_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    // Temp folder under the pictures directory: sAppName/sDirTemp
    public static final String sAppName = "VR360Videos";
    /**
     * AppTest expects start-up to delete the files found in the sAppName/sDirTemp folder.
     */
    public static final String sDirTemp = "temp";
}
