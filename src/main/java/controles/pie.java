/*
 * Footer view that inflates its layout into itself. When defines.bMostrarPubliExt is on, it loads
 * a "PIE" banner through publi into its inner LinearLayout, with rl_contenedor as the container.
 */
package controles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalretra.vr360.videos.R;

import utiles.defines;
import utiles.publi;

public class pie extends RelativeLayout {
    private Context miContexto;

    Boolean bEsPremium = false;

    public pie(Context context, AttributeSet attr) {
        super(context, attr);
        miContexto = context;
    }

    /**
     * Must be called after construction, because the children it looks up exist only once
     * inicializaControl has inflated them.
     */
    public void configuraControl(Boolean pEsPremium) {
        inicializaControl();
        bEsPremium = pEsPremium;

        if (defines.bMostrarPubliExt) {

            LinearLayout id_ll_p_inicio = (LinearLayout)findViewById(R.id.ll_control_pie);

            // Banners are removed only for premium users, and never when defines.bForzarPubli
            // forces ads: premium with forcing off gives true, premium with forcing on gives
            // false.
            Boolean b_BorrarBanners = false;

            if (defines.bForzarPubli)
                b_BorrarBanners = false;
            else
                b_BorrarBanners = bEsPremium;

            publi googleADMOB = new publi(miContexto, b_BorrarBanners);
            googleADMOB.CargaBanner(id_ll_p_inicio, "PIE", 0, (RelativeLayout)findViewById(R.id.rl_contenedor));
        }
    }

    private void inicializaControl() {
        LayoutInflater inflater = (LayoutInflater) miContexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pie, this);
    }
}
