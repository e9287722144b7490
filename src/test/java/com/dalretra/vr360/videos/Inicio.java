/*
 * A manual run that serves stubs/contenido, opens Listado and prints the tab labels, marking the
 * green one, and then prints each list entry as Arranque.lista gives it.
 */
package com.dalretra.vr360.videos;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, under Robolectric, with the stubs' content files served on this
 * machine, and prints what the list screen shows. Not a test: mvn -q test -Dtest=Inicio
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

    @Test
    public void arranca() throws Exception {
        Arranque.sirve(new File("stubs/contenido"));
        Listado listado = Arranque.abreListado();
        int iVerde = listado.getResources().getColor(R.color.verde);
        StringBuilder sb = new StringBuilder("Tabs:");
        LinearLayout llOpciones = listado.findViewById(R.id.llOpciones);
        for (int i = 0; i < llOpciones.getChildCount(); i++) {
            TextView tv = (TextView) llOpciones.getChildAt(i);
            // The tab whose text colour equals R.color.verde is marked as green.
            sb.append("  ").append(tv.getText()).append(tv.getCurrentTextColor() == iVerde ? " (green)" : "");
        }
        System.out.println(sb);
        for (String sItem : Arranque.lista(listado))
            System.out.println("  " + sItem);
    }
}
