/*
 * Startup screen that works out whether the user owns the premium product, loads the app data, and
 * then hands over to Listado. onCreate starts the IabHelper setup. A successful setup queries the
 * inventory for defines.sProduct_Id, and the result sets the static bEsPremium and sPrecio; a
 * failed setup goes straight to the data load. cargaDatos_JSON registers this activity as an
 * accessBD listener and starts loading. An OK result runs cargarInicio, which copies the flags
 * into globals, clears caches when due, deletes temporary files and opens Listado after one
 * second.
 */
package com.dalretra.vr360.videos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.dalretra.vr360.videos.util_billing.IabHelper;
import com.dalretra.vr360.videos.util_billing.IabResult;
import com.dalretra.vr360.videos.util_billing.Inventory;
import com.dalretra.vr360.videos.util_billing.Purchase;
import com.dalretra.vr360.videos.util_billing.SkuDetails;

import java.io.File;
import java.util.ArrayList;

import utiles.ImageLoader;
import utiles.MemoryCache;
import utiles.Reachability;
import utiles.accessBD;
import utiles.defines;
import utiles.grales;

public class Splash extends Activity  implements accessBD.interfaceOyente_accessBD {
	/**
	 * Static, so the billing callbacks and cargarInicio share them; cargarInicio copies both into
	 * globals for later screens.
	 */
	static Boolean bEsPremium=false;
	static String sPrecio="";
	
	// The helper object
	IabHelper mHelper;

	// Context
	private Context miContexto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		miContexto = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (getActionBar()!=null)
				getActionBar().hide();
		}
		setContentView(R.layout.activity_splash);
		
		// Para ver datos a nivel de desarrollo
		if (defines.bMostrarInfoDevice)
			showInfoDevice();

		chkEsPremium();
	}

	// ***************************************************
	// Muestra informacion del dispositivo
	// ***************************************************
	private void showInfoDevice() {
		// Builds toast text such as Soy  LARGE-MDPI 1080 x 1920; with iCod set to 10, the chain
		// picks the LARGE-MDPI label.
		String sInfoDevice = "Soy ";

		// Tipo de pantalla
		int iCod = 10;
		if (iCod == 0) {
			sInfoDevice += (" SMALL ");
		} else if (iCod == 1) {
			sInfoDevice += (" NORMAL ");
		} else if (iCod == 2) {
			sInfoDevice += (" NORMAL-LDPI ");
		} else if (iCod == 3) {
			sInfoDevice += (" NORMAL-MDPI ");
		} else if (iCod == 4) {
			sInfoDevice += (" NORMAL-HDPI ");
		} else if (iCod == 5) {
			sInfoDevice += (" NORMAL-XDPI ");
		} else if (iCod == 6) {
			sInfoDevice += (" NORMAL-XXDPI ");
		} else if (iCod == 7) {
			sInfoDevice += (" LARGE ");
		} else if (iCod == 9) {
			sInfoDevice += (" LARGE-HDPI ");
		} else if (iCod == 10) {
			sInfoDevice += (" LARGE-MDPI ");
		} else if (iCod == 11) {
			sInfoDevice += (" LARGE-XHDPI ");
		} else if (iCod == 12) {
			sInfoDevice += (" LARGE-XXHDPI ");
		} else if (iCod == 8) {
			sInfoDevice += (" XLARGE ");
		} else if (iCod == 13) {
			sInfoDevice += (" XLARGE-LDPI ");
		} else if (iCod == 14) {
			sInfoDevice += (" XLARGE-HDPI ");
		} else if (iCod == 15) {
			sInfoDevice += (" XLARGE-XHDPI ");
		} else if (iCod == 16) {
			sInfoDevice += (" XLARGE-XXHDPI ");
		}

		// Tamaño de pantalla
		sInfoDevice += grales.iDameScreenWidth(getWindowManager().getDefaultDisplay()) + " x " + grales.iDameScreenHeight(getWindowManager().getDefaultDisplay());
		Toast toast = Toast.makeText(miContexto, sInfoDevice, Toast.LENGTH_LONG);
		toast.show();
	}
	
	// ****************************** R E S T O R E   S E T   P R E M I U M ********************************
	// *****************************************************************************************************
	// *****************************************************************************************************
	
	public void chkEsPremium() {
		
		// Chk items
		mHelper = new IabHelper(miContexto, defines.sBase64EncodedPublicKey);
		mHelper.enableDebugLogging(true);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// The callbacks check mHelper because the inventory listener disposes it and sets
				// it to null.
				if (mHelper != null) {
					if (result.isSuccess()) {
						ArrayList<String> productIDs = new ArrayList<String>();
						productIDs.add(defines.sProduct_Id);
						// The query is asynchronous; mQueryFinishedListener continues the startup.
						mHelper.queryInventoryAsync(true, productIDs, mQueryFinishedListener);
					} else {
						cargaDatos_JSON();
					}
				}
			}
		});
	}
	
	IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (mHelper != null) {
				// A failed query returns here, before cargaDatos_JSON is reached, so on this path
				// the data load is not started.
				if (result.isFailure()) {
					return;
				}
				
				// bForzarPremium grants premium without checking purchases and also skips the
				// dispose below.
				if (defines.bForzarPremium) {
					// Forzar PREMIUM .... SIN GASTOS
					bEsPremium = true;
				} else {
					Purchase premiumPurchase = inventory.getPurchase(defines.sProduct_Id);
					// Premium requires a purchase of the product whose developer payload equals
					// defines.sPayload; without one, the product's localized price is kept for
					// display.
					bEsPremium = (premiumPurchase != null && bCheckPayload(premiumPurchase.getDeveloperPayload()));
					
					if (!bEsPremium) {
						SkuDetails sSkuDetails = inventory.getSkuDetails(defines.sProduct_Id);
						if (sSkuDetails != null) {
							sPrecio = sSkuDetails.getPrice();
						}
					}
					
					// Deshabilitamos mHelper
					if (mHelper != null)
						mHelper.dispose();
					// Nulling the field makes later callbacks skip their work through the mHelper
					// checks.
					mHelper = null;
				}

				// Cargamos la aplicación
				 cargaDatos_JSON();
			}
		}
	};

	boolean bCheckPayload(String sDevPayload) {
		return sDevPayload.equals(defines.sPayload);
	}

	// ****************************** C A R G A R   I N I C I O **************************************
	// ***********************************************************************************************
	// ***********************************************************************************************

	private void cargarInicio() {
		// Stores the outcome for Listado, which reads the premium flag from globals; the trial and
		// free-version flags are set to false here.
		globals g = globals.getInstance();
		g.setbEsPremium(bEsPremium);
		g.setbEsPeriodoPruebas(false);
		g.setbEsVersionGratis(false);
		g.setsPrecio(sPrecio);

		// Limpiamos la caché si procede
		if (!Reachability.isOnline(miContexto) || !defines.bClearCache) {

			// Online with bClearCache on, the caches are always cleared. Otherwise they are
			// cleared only when the stored LAST_VERSION is below the app's version code, which is
			// then stored.
			final String LAST_VERSION = "LAST_VERSION";
			int VERSION_CODE = 0;
			try {
				// If the package info lookup fails, VERSION_CODE stays 0, no stored value is below
				// it, and nothing is cleared. On a first run the stored value defaults to 0, so
				// version 12 stores 12 and clears the caches once.
				VERSION_CODE = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}

			SharedPreferences prefs = getSharedPreferences("CREAEPrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			int last = prefs.getInt(LAST_VERSION, 0);
			if (last < VERSION_CODE) {
				editor.putInt(LAST_VERSION, VERSION_CODE);
				editor.commit();
				clearCache();
			}
		} else {
			clearCache();
		}

		// Listado opens one second later; the temporary file cleanup below runs right away, before
		// that.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				/* Create an Intent that will start the Menu-Activity. */
				Intent mainIntent = new Intent(Splash.this, Listado.class);
				mainIntent.putExtra("s_OPC", "NEW");
				mainIntent.putExtra("bEsPremium", bEsPremium);
				Splash.this.startActivity(mainIntent);
				// finish removes the splash, so pressing back from Listado does not return to it.
				overridePendingTransition(R.anim.push_fade_in, R.anim.push_fade_out);
				finish();
			}
		}, 1000);
		
		// Borramos dir temporal
		File fDir_bcktemp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), defines.sAppName + "/" + defines.sDirTemp);
		// Each entry of the temp folder is deleted; the folder itself is kept.
		if (fDir_bcktemp.isDirectory()) {
			String[] fTemporales = fDir_bcktemp.list();
			for (int i = 0; i < fTemporales.length; i++) {
				new File(fDir_bcktemp, fTemporales[i]).delete();
			}
		}
	}

	private void clearCache() {
		// Clears both the shared memory cache and the ImageLoader's cache.
		MemoryCache memoryCache = MemoryCache.getInstance();
		memoryCache.clear();
		// Lo vaciamos siempre
		ImageLoader imgLoader = new ImageLoader(miContexto);
		imgLoader.clearCache();
	}

	// **************************
	// D A T O S ----- J S O N
	// **************************

	private void cargaDatos_JSON() {
		// Registers before starting the load, so the result callbacks reach this activity.
		accessBD.dameInstancia_accessBD(miContexto).add_Oyente(this); // Activamos
																		// los
																		// avisos
		accessBD.dameInstancia_accessBD(miContexto).cargaDatosInicio();
	}

	public void on_CargaDatos_OK(String JSON) {
		// Each callback unregisters first, so later loads do not call back into this screen; only
		// the exact string OK continues the startup.
		accessBD.dameInstancia_accessBD(miContexto).borra_Oyente(this); // Desactivamos los avisos
		if ("OK".equals(JSON))
			cargarInicio();
		else
			onFalloComun();
	}

	public void on_FalloCargaDatos() {
		accessBD.dameInstancia_accessBD(miContexto).borra_Oyente(this); // Desactivamos los avisos
		onFalloComun();
	}

	private void onFalloComun() {
	
	}
}
