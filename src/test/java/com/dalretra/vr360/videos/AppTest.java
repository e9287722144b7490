package com.dalretra.vr360.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretra.vr360.videos.util_billing.IabHelper;
import com.dalretra.vr360.videos.util_billing.Purchase;
import com.dalretra.vr360.videos.util_billing.SkuDetails;
import com.google.android.gms.ads.AdView;

import controles.objetos_listado;
import controles.video_youtube;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utiles.datos;
import utiles.defines;

/**
 * The app's jobs, each from Splash through the Listado it opens, with stubs/contenido served on a
 * loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The link of the first TOP video served from stubs/contenido; both the first thumbnail click
     * and the share text use it.
     */
    static final String TOP_1 = "https://www.youtube.com/watch?v=DNFkAsxkFip";

    @Before
    public void sirveContenido() throws Exception {
        // Billing state is static, so a previous test's purchase or price is cleared before
        // Arranque starts a new Splash.
        Arranque.sinCompra();
        Arranque.sirve(new File("stubs/contenido"));
    }

    @After
    public void limpia() {
        // infoDispositivoConSuInterruptor sets this static switch to true; resetting it keeps
        // later tests from getting the device toast.
        defines.bMostrarInfoDevice = false;
    }

    @Test
    public void arranqueCargaListasVaciaTemporalYAbreListado() throws Exception {
        // Seeds a stale file in the Pictures temp folder and another in the ImageLoader cache, so
        // the test can check that start-up deletes both.
        File fTemp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                defines.sAppName + "/" + defines.sDirTemp);
        fTemp.mkdirs();
        File fViejo = new File(fTemp, "viejo.jpg");
        fViejo.createNewFile();
        File fCache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ImageLoader/miniatura");
        fCache.getParentFile().mkdirs();
        fCache.createNewFile();

        Listado listado = Arranque.abreListado();

        assertFalse(globals.getInstance().getbEsPremium());
        assertEquals("", globals.getInstance().getsPrecio());
        // These counts match the stubs/contenido files: 7 TOP videos and 3 in each of the other
        // lists.
        assertEquals(7, datos.alVideos_TOP.size());
        assertEquals(3, datos.alVideos_TRAILERS.size());
        assertEquals(3, datos.alVideos_TVSHOWS.size());
        assertEquals(3, datos.alVideos_SHORTFILMS.size());
        assertFalse(fViejo.exists());
        assertFalse(fCache.exists());
        assertNotNull(listado.findViewById(R.id.lVideos));
    }

    @Test
    public void listadoPaginaConBannersYVerMas() throws Exception {
        Listado listado = Arranque.abreListado();
        // The first page shows five of the 7 TOP videos, with a BANNER entry after the third one
        // and the VER MAS button last.
        assertEquals(Arrays.asList("Horror trailer|The Lighthouse House", "Horror short film|Endless Hallway",
                "Horror TV show|Foggy Nights", "BANNER", "VR experience|Crypt Walk", "Sci-fi trailer|Orion Station",
                "VER MAS"), Arranque.lista(listado));
        View vItem = ((LinearLayout) listado.findViewById(R.id.lVideos)).getChildAt(0);
        assertEquals(View.VISIBLE, vItem.findViewById(R.id.llVideoItem).getVisibility());

        // VER MAS appends the last two TOP videos and a second BANNER. The button goes away
        // because all 7 videos are now shown.
        listado.findViewById(R.id.botonVerMas).performClick();
        // Runs what the click posted to the main looper before the list is read again.
        shadowOf(listado.getMainLooper()).idle();
        assertEquals(Arrays.asList("Horror trailer|The Lighthouse House", "Horror short film|Endless Hallway",
                "Horror TV show|Foggy Nights", "BANNER", "VR experience|Crypt Walk", "Sci-fi trailer|Orion Station",
                "Animation short film|The Last Lantern", "Sci-fi TV show|Low Orbit", "BANNER"), Arranque.lista(listado));
    }

    @Test
    public void compraRestauradaEsPremiumSinBanners() throws Exception {
        // A restored purchase with the expected payload makes the user premium: the list has no
        // banners and the footer is hidden.
        IabHelper.ponCompraDePrueba(new Purchase(defines.sProduct_Id, defines.sPayload), null);
        Listado listado = Arranque.abreListado();

        assertTrue(globals.getInstance().getbEsPremium());
        assertFalse(Arranque.lista(listado).contains("BANNER"));
        assertEquals(View.GONE, listado.findViewById(R.id.ll_control_pie).getVisibility());
    }

    @Test
    public void payloadErroneoNoEsPremiumYGuardaPrecio() throws Exception {
        // A wrong payload leaves the user non-premium, yet the SKU price is still stored and the
        // banners stay.
        IabHelper.ponCompraDePrueba(new Purchase(defines.sProduct_Id, "otro"),
                new SkuDetails(defines.sProduct_Id, "1,99 €"));
        Listado listado = Arranque.abreListado();

        assertFalse(globals.getInstance().getbEsPremium());
        assertEquals("1,99 €", globals.getInstance().getsPrecio());
        assertTrue(Arranque.lista(listado).contains("BANNER"));
    }

    @Test
    public void pestanasCambianListaColorYCuartaAbreOferta() throws Exception {
        Listado listado = Arranque.abreListado();
        TextView opcTop = listado.findViewById(R.id.opc_top);
        TextView opcTrailers = listado.findViewById(R.id.opc_trailers);
        int iVerde = listado.getResources().getColor(R.color.verde);
        RelativeLayout rlContenedor = listado.findViewById(R.id.rl_contenedor);
        // The container's child count before any tab click, used later to detect the offer overlay
        // that gets added.
        int iHijos = rlContenedor.getChildCount();

        opcTrailers.performClick();
        shadowOf(listado.getMainLooper()).idle();
        assertEquals(Arrays.asList("Horror trailer|The Basement", "Sci-fi trailer|Red Tide",
                "Animation trailer|Paper Shadows", "BANNER"), Arranque.lista(listado));
        // The selected tab turns green and the others go back to white.
        assertEquals(iVerde, opcTrailers.getCurrentTextColor());
        assertEquals(listado.getResources().getColor(R.color.txt_blanco), opcTop.getCurrentTextColor());

        listado.findViewById(R.id.opc_tvshows).performClick();
        listado.findViewById(R.id.opc_shortfilms).performClick();
        // The second and third tab clicks add nothing to the container; the fourth click, here
        // TOP, adds one child that holds tv_Msg, the premium offer.
        assertEquals(iHijos, rlContenedor.getChildCount());
        opcTop.performClick();
        assertEquals(iHijos + 1, rlContenedor.getChildCount());
        assertNotNull(listado.findViewById(R.id.tv_Msg));
    }

    @Test
    public void miniaturaAbreYouTubeYTerceraMuestraInterstitial() throws Exception {
        Listado listado = Arranque.abreListado();
        View vMiniatura = listado.findViewById(R.id.idYoutubePreview);

        // The first click opens the video with ACTION_VIEW. The second click shows no dialog, and
        // the third shows the full-screen interstitial placeholder.
        vMiniatura.performClick();
        Intent intent = shadowOf(listado).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(TOP_1, intent.getDataString());
        vMiniatura.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        vMiniatura.performClick();
        Dialog dAnuncio = ShadowDialog.getLatestDialog();
        assertTrue(dAnuncio != null && dAnuncio.isShowing());
    }

    @Test
    public void compartirYWhatsApp() throws Exception {
        Listado listado = Arranque.abreListado();
        // The WhatsApp icon stays INVISIBLE while com.whatsapp is not installed.
        assertEquals(View.INVISIBLE, listado.findViewById(R.id.ico_wsapp).getVisibility());
        listado.findViewById(R.id.ico_share).performClick();
        // The started intent carries the send intent in EXTRA_INTENT.
        Intent envio = shadowOf(listado).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        // The shared text is the video link, two spaces, txt_share, two spaces and the store link;
        // with no package set, any app can receive it.
        assertEquals(TOP_1 + "  " + listado.getString(R.string.txt_share)
                + "  https://play.google.com/store/apps/details?id=com.dalretra.vr360.videos",
                envio.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(envio.getPackage());

        PackageInfo piWhatsApp = new PackageInfo();
        piWhatsApp.packageName = "com.whatsapp";
        // Installing com.whatsapp in the shadow package manager and reopening Listado makes the
        // icon visible, and its send intent is bound to that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(piWhatsApp);
        listado = Arranque.abreListado();
        View icoWsapp = listado.findViewById(R.id.ico_wsapp);
        assertEquals(View.VISIBLE, icoWsapp.getVisibility());
        icoWsapp.performClick();
        envio = shadowOf(listado).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", envio.getPackage());
    }

    @Test
    public void ofertaPremiumSinPrecioCierraYCompraSinPagar() throws Exception {
        Listado listado = Arranque.abreListado();
        RelativeLayout rlContenedor = listado.findViewById(R.id.rl_contenedor);
        int iHijos = rlContenedor.getChildCount();

        // itemPubli opens the premium offer; with no price stored, the button shows only the
        // update text, and bCerrar removes the overlay.
        listado.findViewById(R.id.itemPubli).performClick();
        assertEquals(listado.getString(R.string.tit_Premium_Gral), ((TextView) listado.findViewById(R.id.tv_Msg)).getText());
        assertEquals(listado.getString(R.string.tit_Premium_update), ((Button) listado.findViewById(R.id.bActualizar)).getText());
        listado.findViewById(R.id.bCerrar).performClick();
        assertEquals(iHijos, rlContenedor.getChildCount());

        listado.findViewById(R.id.itemPubli).performClick();
        listado.findViewById(R.id.bActualizar).performClick();
        assertEquals(iHijos, rlContenedor.getChildCount());
        assertEquals(listado.getString(R.string.err_compra), ShadowToast.getTextOfLatestToast());
        assertFalse(listado.isFinishing());
    }

    @Test
    public void ofertaConPrecioYCompraReiniciaEnSplash() throws Exception {
        // Sets a price but no purchase, so the offer button gets the "por" text and the price
        // appended.
        IabHelper.ponCompraDePrueba(null, new SkuDetails(defines.sProduct_Id, "1,99 €"));
        Listado listado = Arranque.abreListado();

        listado.findViewById(R.id.itemPubli).performClick();
        assertEquals(listado.getString(R.string.tit_Premium_update) + " " + listado.getString(R.string.tit_Premium_update_por)
                + " 1,99 €", ((Button) listado.findViewById(R.id.bActualizar)).getText());
        // The purchase is set only after start-up; set earlier, the inventory query would already
        // make the user premium.
        IabHelper.ponCompraDePrueba(new Purchase(defines.sProduct_Id, defines.sPayload), null);
        listado.findViewById(R.id.bActualizar).performClick();

        assertEquals(listado.getString(R.string.ok_compra), ShadowToast.getTextOfLatestToast());
        // A successful purchase toasts ok_compra, starts Splash again and finishes Listado.
        assertEquals(Splash.class.getName(), shadowOf(listado).getNextStartedActivity().getComponent().getClassName());
        assertTrue(listado.isFinishing());
    }

    @Test
    public void cabeceraYPieConBanner() throws Exception {
        Listado listado = Arranque.abreListado();
        assertNotNull(listado.findViewById(R.id.iv_logo_cabecera));
        LinearLayout llPie = listado.findViewById(R.id.ll_control_pie);
        assertEquals(View.VISIBLE, llPie.getVisibility());
        // For a non-premium user, the footer's first child is the banner view that publi adds.
        assertTrue(llPie.getChildAt(0) instanceof AdView);
    }

    @Test
    public void objetoListadoReproduceSuVideoYBandera() {
        // Built directly from the application context, with no activity.
        View vObj = objetos_listado.vDameObjt_Listado(RuntimeEnvironment.getApplication(), "VIDEOS",
                new video_youtube(1, "abcdefghijk", "s", "t"));
        assertEquals("Playing: abcdefghijk", ((TextView) vObj.findViewById(R.id.idYoutube_player)).getText().toString());
        // Flag names take a "flag_" prefix, lowercase and no extension: ES.PNG gives flag_es.
        assertEquals("flag_es", objetos_listado.sDameNombreFlag("ES.PNG"));
    }

    @Test
    public void infoDispositivoConSuInterruptor() throws Exception {
        // With the switch off, no toast appears; with it on, the toast starts with the screen size
        // and density class this setup reports.
        Arranque.arrancaSplash();
        assertNull(ShadowToast.getTextOfLatestToast());
        defines.bMostrarInfoDevice = true;
        Arranque.arrancaSplash();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Soy  LARGE-MDPI "));
    }
}
