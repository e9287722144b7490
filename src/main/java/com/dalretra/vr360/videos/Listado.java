/*
 * Shows paged lists of YouTube videos taken from the static lists in datos, one list per header
 * menu option, with ad banners mixed in for users without premium. proceso reads the premium flag
 * from globals, sets up the header and footer, and loads the top list. Each menu click calls
 * opcMenu first, which resets iPAG to 1 so that cargaListaVIDEOS clears the list before reloading.
 * cargaListaVIDEOS appends one page per call and adds a see-more button that bumps iPAG and calls
 * it again. Menu clicks and thumbnail clicks feed two counters that open the purchase flow or show
 * an interstitial.
 */
package com.dalretra.vr360.videos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.dalretra.vr360.videos.util_billing.IabHelper;

import controles.cabecera;
import controles.pie;
import controles.video_youtube;

import java.util.ArrayList;
import java.util.Locale;

import utiles.billingplus;
import utiles.datos;
import utiles.defines;
import utiles.grales;
import utiles.publi;
import utiles.publi_admob;

public class Listado extends YouTubeBaseActivity {
	Boolean bEsPremium = false;
	Boolean bIdioma_ES = true;
	TextView tvOpc_ACTIVA = null;
	private publi_admob ADMOB_INTERST;
	/**
	 * Counts menu clicks from 0; incrementa_CLICKS opens the purchase flow when the count passes
	 * iMAX_CLICKS, and abreBilling sets it back to 0.
	 */
	int iConta_CLICKS = 0;
	/**
	 * Counts thumbnail clicks starting at 1, so with iMAX_CLICKS at 3 the interstitial shows on
	 * every third click: the count goes 2, 3, then 4 resets it to 1 and displays.
	 */
	int iConta_CLICKS_INTESTITIAL = 1;
	int iMAX_CLICKS = 3;
	/**
	 * One-based page of the current list; at 1 cargaListaVIDEOS rebuilds the list from empty, and
	 * higher values append to it.
	 */
	int iPAG = 1;
	int iMAX_ITEMS_LISTADO = 5;
	/**
	 * Number of videos shown between interleaved banners within one cargaListaVIDEOS call.
	 */
	int iNUMITEMS_PUBLI = 3;
	/**
	 * Scroll offset saved when see-more is pressed and restored after the next page is appended.
	 */
	int iSCROLL_Y = 0;
	/**
	 * Banner slot index passed to publi.CargaBanner; vDameObjPubli cycles it from 1 to 9.
	 */
	int iPubli = 0;
	/**
	 * True when ads are hidden, which happens for premium users unless defines.bForzarPubli forces
	 * ads on.
	 */
	Boolean bOcultarPubli = false;
	/**
	 * Tracks whether an interstitial has been requested since the last one was shown.
	 */
	Boolean bPubliCargada = false;

	// Context
	private Context miContexto;
	IabHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		miContexto = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (getActionBar() != null)
				getActionBar().hide();
		}
		setContentView(R.layout.activity_listado);
		proceso();
	}

	private void proceso() {

		// Recuperamos Parametros y flags
		globals g = globals.getInstance();
		bEsPremium = g.getbEsPremium();
		bOcultarPubli = defines.bForzarPubli ? false : bEsPremium;

		// Detectamos IDIOMA
		Locale aLocale = Locale.getDefault();
		// getDisplayLanguage gives the language name written in the default locale itself, so a
		// Spanish device yields a name starting with esp; any other language clears bIdioma_ES.
		String sLang = aLocale.getDisplayLanguage();
		if (!sLang.toLowerCase().startsWith("esp"))
			bIdioma_ES = false;

		// Carga controles
		cargaCabecera();
		cargaListaVIDEOS(defines.TIPO_VIDEO_TOP);
		cargaPie();
	}

	private void cargaCabecera() {
		cabecera cCabecera = (cabecera) findViewById(R.id.controlCabecera);
		cCabecera.configuraControl(this.bEsPremium);
		eventosIconos();
	}

	private void eventosIconos() {
		final TextView opc_top = (TextView) findViewById(R.id.opc_top);
		// Highlights the top option at startup without reloading, because proceso loads the top
		// list itself.
		opcMenu(opc_top);
		// Every menu option reloads its list from page 1 and counts one click toward the purchase
		// prompt.
		opc_top.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opcMenu(opc_top);
				cargaListaVIDEOS(defines.TIPO_VIDEO_TOP);
				incrementa_CLICKS();
			}
		});

		final TextView opc_trailers = (TextView) findViewById(R.id.opc_trailers);
		opc_trailers.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opcMenu(opc_trailers);
				cargaListaVIDEOS(defines.TIPO_VIDEO_TRAILERS);
				incrementa_CLICKS();
			}
		});

		final TextView opc_tvshows = (TextView) findViewById(R.id.opc_tvshows);
		opc_tvshows.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opcMenu(opc_tvshows);
				cargaListaVIDEOS(defines.TIPO_VIDEO_TVSHOWS);
				incrementa_CLICKS();
			}
		});

		final TextView opc_shortfilms = (TextView) findViewById(R.id.opc_shortfilms);
		opc_shortfilms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opcMenu(opc_shortfilms);
				cargaListaVIDEOS(defines.TIPO_VIDEO_SHORTFILMS);
				incrementa_CLICKS();
			}
		});
	}

	/**
	 * Called before each menu-driven load: it resets paging so the next cargaListaVIDEOS starts
	 * from an empty list, and it moves the green highlight from the previous option to this one.
	 */
	private void opcMenu(TextView tvOPCION) {
		iPAG = 1;
		if (tvOpc_ACTIVA != null)
			tvOpc_ACTIVA.setTextColor(getResources().getColor(R.color.txt_blanco));
		tvOPCION.setTextColor(getResources().getColor(R.color.verde));
		tvOpc_ACTIVA = tvOPCION;
	}

	private void cargaPie() {
		pie cPie = (pie) findViewById(R.id.controlPie);
		cPie.configuraControl(this.bEsPremium);
	}

	// *****************************
	// C A R G A L I S T A V I D E O S
	// *****************************

	private void cargaListaVIDEOS(String TIPO) {

		// Obtenemos Lista a mostrar
		final ArrayList<video_youtube> alVIDEOS = getLISTA_VIDEOS(TIPO);

		// Control de paginación
		final int i_ITEM_INI = ((iPAG - 1) * iMAX_ITEMS_LISTADO);
		// Page bounds are inclusive: with 5 items per page, page 2 covers indices 5 to 9, and a
		// list of 7 clamps the end to 6. An empty list gives an end of -1, so the loop never runs.
		int i_ITEM_FIN = (iMAX_ITEMS_LISTADO + i_ITEM_INI) - 1;
		if (i_ITEM_FIN > (alVIDEOS.size() - 1))
			i_ITEM_FIN = alVIDEOS.size() - 1;

		// OBJETOS LISTADO
		final LinearLayout lVideos = (LinearLayout) findViewById(R.id.lVideos);
		final ScrollView scrollV = (ScrollView) findViewById(R.id.svlVideos);
		// Only page 1 clears the list; later pages append below what is already shown.
		if (iPAG == 1)
			lVideos.removeAllViews(); // Si es pánina uno, borramos la lista

		// Obj. LIST
		LayoutInflater mInflater = (LayoutInflater) miContexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Items counted since the last banner in this call; it restarts at 0 on each page load, so
		// the banner rhythm starts over on every page.
		int iCONTA_ITEM = 0;

		// Bucle de carga
		for (int iNUM_ITEM = i_ITEM_INI; iNUM_ITEM <= i_ITEM_FIN; iNUM_ITEM++) {
			video_youtube YouTubeVIDEO = alVIDEOS.get(iNUM_ITEM);
			final String fVIDEO_URL = YouTubeVIDEO.getURL();
			final String VIDEO_TITLE = YouTubeVIDEO.getTITULO();
			final String VIDEO_SECCION = YouTubeVIDEO.getSECCION();

			View vObjListado = mInflater.inflate(R.layout.objeto_preview_youtube, null);
			final TextView tvItemTit = (TextView) vObjListado.findViewById(R.id.itemT);
			final TextView tvItemSeccion = (TextView) vObjListado.findViewById(R.id.itemS);
			final LinearLayout llVideoItem = (LinearLayout) vObjListado.findViewById(R.id.llVideoItem);

			// The stored URL value is the video id; the full watch link built from it is used both
			// for sharing and for opening the video.
			final String URL_VIDEO_YOUTUBE = "https://www.youtube.com/watch?v=" + fVIDEO_URL;
			final ImageView imgShare = (ImageView) vObjListado.findViewById(R.id.ico_share);
			imgShare.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					shareVideo(URL_VIDEO_YOUTUBE, VIDEO_TITLE, false);
				}
			});
			final ImageView imgWsapp = (ImageView) vObjListado.findViewById(R.id.ico_wsapp);
			// The second share icon gets a click handler only when that package is installed;
			// onThumbnailLoaded repeats the same check before showing the icon.
			if (grales.bAppIsInstalled(miContexto, "com.whatsapp")) {
				imgWsapp.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						shareVideo(URL_VIDEO_YOUTUBE, VIDEO_TITLE, true);
					}
				});
			}

			// CARGAMOS PREVIEW
			YouTubeThumbnailView YTThumbnailView = (YouTubeThumbnailView) vObjListado.findViewById(R.id.idYoutubePreview);
			YTThumbnailView.setTag(fVIDEO_URL);

			YouTubeThumbnailView.OnInitializedListener onInitializedListener = new YouTubeThumbnailView.OnInitializedListener() {
				@Override
				public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView,
						final YouTubeThumbnailLoader youTubeThumbnailLoader) {

					youTubeThumbnailLoader.setVideo(fVIDEO_URL);
					youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
						@Override
						public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
							// The loader is released once its single thumbnail has loaded or failed.
							// Title, section, share icons and the item frame are made visible only
							// here, so an item whose thumbnail never loads keeps the layout's
							// initial visibility.
							youTubeThumbnailLoader.release();
							tvItemSeccion.setText(VIDEO_SECCION);
							tvItemSeccion.setVisibility(View.VISIBLE);
							tvItemTit.setText(VIDEO_TITLE);
							tvItemTit.setVisibility(View.VISIBLE);
							imgShare.setVisibility(View.VISIBLE);
							if (grales.bAppIsInstalled(miContexto, "com.whatsapp"))
								imgWsapp.setVisibility(View.VISIBLE);
							llVideoItem.setVisibility(View.VISIBLE);
						}

						@Override
						public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
							youTubeThumbnailLoader.release();
						}
					});
				}

				@Override
				public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
					Log.e("KK ", "onInitializationFailure: ???????????????????");
				}
			};
			// Tapping the thumbnail counts the click toward the interstitial, then opens the watch
			// link with ACTION_VIEW.
			YTThumbnailView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(URL_VIDEO_YOUTUBE));
					incrementa_CLICKS_INTERSTITIAL();
					miContexto.startActivity(i);
				}
			});
			// initialize starts the asynchronous thumbnail load; the listener above fills in and
			// reveals the item when the thumbnail arrives.
			YTThumbnailView.initialize(defines.sAPI_KEY, onInitializedListener);

			iCONTA_ITEM++;

			// PUBLICIDAD. Cargamos Pubicidad intercalada
			if (!bEsPremium && (iCONTA_ITEM > iNUMITEMS_PUBLI)) {
				View vObjPubli = vDameObjPubli(mInflater);
				lVideos.addView(vObjPubli);
				iCONTA_ITEM = 1; // Reiniciar contador
			}

			// Cargamos Layout del item
			lVideos.addView(vObjListado);

			// The see-more button follows the page's last item only when more videos remain after
			// it: with 12 videos, page 1 ends at index 4 and gets a button, while page 3 ends at
			// 11 and does not.
			if ((iNUM_ITEM >= i_ITEM_FIN) && (iNUM_ITEM < (alVIDEOS.size() - 1))) {

				final View vObjVerMas = mInflater.inflate(R.layout.boton_vermas, null);
				Button botonVerMas = (Button) vObjVerMas.findViewById(R.id.botonVerMas);
				botonVerMas.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						iSCROLL_Y = scrollV.getScrollY(); // Guardamos el
															// último valor
						iPAG++;
						// The button is removed before the reload, and the reload adds a new
						// button at the end of the next page if more videos remain.
						lVideos.removeView(vObjVerMas);
						cargaListaVIDEOS(TIPO);
					}
				});

				// Añadimos Botón
				lVideos.addView(vObjVerMas);
			}

			// Cargamos ÚLTIMA Pubicidad.
			if (!bEsPremium && (iNUM_ITEM == alVIDEOS.size() - 1)) {
				// One more banner closes the list after the very last video, but not after the
				// last item of an earlier page.
				View vObjPubli = vDameObjPubli(mInflater);
				lVideos.addView(vObjPubli);
			}

		}

		// Page 1 scrolls to the top; later pages restore the saved offset scaled by 1.1, so an
		// offset of 1000 becomes 1100.
		scrollV.setScrollY(iPAG == 1 ? 0 : ((int) (iSCROLL_Y * 1.1))); // Ponemos
																				// el
																				// mismo
																				// valor
																				// de
																				// scroll
																				// de
																				// la
																				// pantalla
																				// anterior

	}

	private View vDameObjPubli(LayoutInflater mInflater) {
		// iPubli runs 1, 2 and so on up to 9, then back to 1, giving each new banner the next
		// slot.
		iPubli++;
		if (iPubli > 9)
			iPubli = 1;

		View vObjPubli = mInflater.inflate(R.layout.publi_banner, null);
		final LinearLayout lBanner = (LinearLayout) vObjPubli.findViewById(R.id.ll_publi_banner);

		final TextView opc_Publi = (TextView) vObjPubli.findViewById(R.id.itemPubli);
		// Tapping the banner's text opens the premium purchase flow.
		opc_Publi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				abreBilling();
			}
		});

		// Recomputed with the same rule as the field of the same name, then passed to publi
		// together with the slot and the root layout.
		Boolean bOcultarPubli = (defines.bForzarPubli ? false : bEsPremium);
		publi googleADMOB = new publi(miContexto, bOcultarPubli);
		googleADMOB.CargaBanner(lBanner, "LISTADO", iPubli, (RelativeLayout) findViewById(R.id.rl_contenedor));

		return vObjPubli;
	}

	// *****************
	// A U X I L I A R E S
	// *****************

	private void shareVideo(String URL, String TITLE, Boolean bWSAPP) {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, TITLE);
		// The shared text is the watch link, two spaces, the localized share message, two spaces
		// and the app's store link; the title goes in the subject.
		String TEXTO = URL;
		TEXTO += "  " + miContexto.getString(R.string.txt_share);
		TEXTO += "  " + "https://play.google.com/store/apps/details?id=com.dalretra.vr360.videos";
		shareIntent.putExtra(Intent.EXTRA_TEXT, TEXTO);
		String sTitleIntent = miContexto.getString(R.string.txt_compartir);
		// Setting the package limits the chooser to that app's handlers.
		if (bWSAPP)
			shareIntent.setPackage("com.whatsapp");
		miContexto.startActivity(Intent.createChooser(shareIntent, sTitleIntent));
	}

	// ****************
	// A D M O B
	// ****************

	private void incrementa_CLICKS_INTERSTITIAL() {
		// Counting happens only while external interstitials are enabled and ads are not hidden.
		// Clicks below the limit request an interstitial if none is pending, so ADMOB_INTERST
		// exists by the time the count passes iMAX_CLICKS.
		if (defines.bMostrarPubliExt && defines.bInterstial_ADMOB && !bOcultarPubli) {
			iConta_CLICKS_INTESTITIAL++;
			if (iConta_CLICKS_INTESTITIAL > iMAX_CLICKS) {
				iConta_CLICKS_INTESTITIAL = 1;
				ADMOB_INTERST.displayInterstitial();
				// Clearing the flag makes the next click request a fresh interstitial.
				bPubliCargada = false;
			} else {
				if (!bPubliCargada)
					carga_Publi_INTERSTITIAL();
			}
		}
	}

	private void incrementa_CLICKS() {
		if (defines.bMostrarPubliExt && defines.bInterstial_ADMOB && !bOcultarPubli) {
			iConta_CLICKS++;
			// With iMAX_CLICKS at 3, the fourth counted menu click opens the purchase flow and
			// restarts the count.
			if (iConta_CLICKS > iMAX_CLICKS) {
				iConta_CLICKS = 0;
				abreBilling();
			}
		}
	}

	private void carga_Publi_INTERSTITIAL() {
		if (defines.bMostrarPubliExt && defines.bInterstial_ADMOB && !bOcultarPubli) {
			// Each call builds a new publi_admob with the interstitial id and starts loading it.
			ADMOB_INTERST = new publi_admob(miContexto, defines.sINTERS1_ADMOB_ID, null);
			ADMOB_INTERST.CargaInterstitial();
			bPubliCargada = true;
		}
	}

	// **********************
	// B I L L I N G
	// **********************

	private void abreBilling() {
		billingplus bplus = new billingplus();
		// A fresh IabHelper is built on every call and handed to billingplus, along with the title
		// string and the root layout.
		mHelper = new IabHelper(miContexto, defines.sBase64EncodedPublicKey);
		bplus.comprarPremium(miContexto, mHelper, getResources().getString(R.string.tit_Premium_Gral), (RelativeLayout) findViewById(R.id.rl_contenedor));
		// Any purchase prompt, whether from the menu count or from a banner tap, restarts the menu
		// click count.
		iConta_CLICKS = 0;
	}

	// **********************
	// DAMELISTA A MOSTRAR
	// **********************

	private ArrayList<video_youtube> getLISTA_VIDEOS(String TIPO) {
		// A switch on the TIPO string constants; an unknown type falls back to the top list.
		switch (TIPO) {
		case defines.TIPO_VIDEO_TOP:
			return datos.alVideos_TOP;
		case defines.TIPO_VIDEO_SHORTFILMS:
			return datos.alVideos_SHORTFILMS;
		case defines.TIPO_VIDEO_TRAILERS:
			return datos.alVideos_TRAILERS;
		case defines.TIPO_VIDEO_TVSHOWS:
			return datos.alVideos_TVSHOWS;
		default:
			return datos.alVideos_TOP;
		}
	}

}
