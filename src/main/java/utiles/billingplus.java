/*
 * Shows a "go premium" panel and runs the in-app purchase through IabHelper. comprarPremium stores
 * the Context and helper in static fields, lays the panel over a container and wires its two
 * buttons; the update button removes the panel and calls actualizarPremium, which sets up the
 * helper and starts the purchase flow. mPurchaseFinishedListener then checks the result, payload
 * and SKU, shows a toast and, on success, disposes of the helper and restarts from the Splash
 * activity.
 */
package utiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretra.vr360.videos.R;
import com.dalretra.vr360.videos.Splash;
import com.dalretra.vr360.videos.globals;
import com.dalretra.vr360.videos.util_billing.IabHelper;
import com.dalretra.vr360.videos.util_billing.IabResult;
import com.dalretra.vr360.videos.util_billing.Purchase;

public class billingplus {
    static final int RC_REQUEST = 10001;

    /**
     * Static state shared by the listener and actualizarPremium. comprarPremium must run first;
     * otherwise mHelper is null, actualizarPremium throws, and the user sees the connection error
     * toast.
     */
    static Context mContexto;
    static IabHelper mHelper;

    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase pPurchase)  {
            if (mHelper == null) {
                Toast toast = Toast.makeText(mContexto, mContexto.getResources().getString(R.string.err_conexgoogle), Toast.LENGTH_LONG);
                toast.show();

            } else if (result.isFailure()) {
                Toast toast = Toast.makeText(mContexto, mContexto.getResources().getString(R.string.err_compra), Toast.LENGTH_LONG);
                toast.show();

            } else if (bCheckPayload(pPurchase) && pPurchase.getSku().equals(defines.sProduct_Id)) {
                if (mHelper != null) {
                    // Once this is set to null, any later callback takes the first branch and
                    // shows the connection error toast.
                    mHelper.dispose();
                    mHelper = null;
                }

                Toast toast = Toast.makeText(mContexto, mContexto.getResources().getString(R.string.ok_compra), Toast.LENGTH_LONG);
                toast.show();

                // Reinicia la app desde el Splash tras la compra
                Intent intentSplash = new Intent(mContexto, Splash.class);
                mContexto.startActivity(intentSplash);
                ((Activity)mContexto).finish();

            } else {
                Toast toast = Toast.makeText(mContexto, mContexto.getResources().getString(R.string.err_operacionnocompletada), Toast.LENGTH_LONG);
                toast.show();
            }
        }
    };



    public void comprarPremium(Context miContexto, IabHelper mHlper, String sMsg, final RelativeLayout rlContenedor) {
        mContexto = miContexto;
        mHelper = mHlper;

        final View inflator = LayoutInflater.from(miContexto).inflate(R.layout.control_premium, null);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        inflator.setLayoutParams(rl);

        TextView tv_Msg = (TextView)inflator.findViewById(R.id.tv_Msg);
        tv_Msg.setText(sMsg);

        TextView tv_DescrPrem3 = (TextView)inflator.findViewById(R.id.tv_Gracias);
        tv_DescrPrem3.setText(R.string.txt_PremiumGracias);
        // Scales the thank-you text to 125% of its current pixel size, so 40 px becomes 50 px.
        tv_DescrPrem3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) (tv_DescrPrem3.getTextSize() * 1.25));

        Button bCerrar = (Button) inflator.findViewById(R.id.bCerrar);
        bCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rlContenedor.removeView(inflator);
            }
        });

        globals g = globals.getInstance();
        String sPrecio = g.getsPrecio();

        Button bActualizar = (Button) inflator.findViewById(R.id.bActualizar);
        // The price must have been set in globals beforehand, since a null price throws here. An
        // empty price shows the update label alone; otherwise the label, the update_por string and
        // the price are joined with spaces.
        if (sPrecio.equals(""))
            bActualizar.setText(miContexto.getResources().getString(R.string.tit_Premium_update));
        else
            bActualizar.setText(miContexto.getResources().getString(R.string.tit_Premium_update) + " "
                    + miContexto.getResources().getString(R.string.tit_Premium_update_por) + " " + sPrecio);

        bActualizar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rlContenedor.removeView(inflator);
                actualizarPremium(miContexto);
            }
        });

        rlContenedor.addView(inflator);
    }


    public static void actualizarPremium(final Context mCntxt) {
        try {
            mHelper.enableDebugLogging(true);

            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    // A failed setup does nothing at all, so the user is shown no message.
                    if (!result.isSuccess()) {
                    } else {
                        mHelper.launchPurchaseFlow((Activity)mCntxt, defines.sProduct_Id, RC_REQUEST, mPurchaseFinishedListener, defines.sPayload);
                    }
                }
            });

        } catch (Exception ex) {
            Toast toast = Toast.makeText(mCntxt, mCntxt.getResources().getString(R.string.err_conexgoogle), Toast.LENGTH_LONG);
            toast.show();
        }
    }


    static boolean bCheckPayload(Purchase pPurchase) {
        String sPayloadPurchase = pPurchase.getDeveloperPayload();

        // Requires an exact, case-sensitive match with defines.sPayload.
        return sPayloadPurchase.equals(defines.sPayload);
    }

}
