/*
 * Header view that inflates its own layout into itself when configuraControl is called, and
 * records the premium flag passed in. Until configuraControl runs the view has no children, so any
 * findViewById on it returns null.
 */
package controles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalretra.vr360.videos.R;

public class cabecera extends RelativeLayout {
    private Context miContexto;

    RelativeLayout rlMenu = null;
    Boolean bEsPremium = false;

    public cabecera(Context context, AttributeSet attr) {
        super(context, attr);
        miContexto = context;
    }

    public void configuraControl(Boolean pEsPremium) {
        inicializaControl();
        bEsPremium = pEsPremium;

        ImageView iv_LogoCabecera = (ImageView)findViewById(R.id.iv_logo_cabecera);
    }

    private void inicializaControl() {
        LayoutInflater inflater = (LayoutInflater) miContexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly as children of this
        // RelativeLayout.
        inflater.inflate(R.layout.cabecera, this);
    }
}
