/*
 * Process-wide single instance that starts an AsyncReader load and passes its outcome on to a
 * registered listener. cargaDatosInicio starts the task with this object as the reader's listener,
 * and the two callbacks then notify every entry in listaOyentes. Register a listener before
 * starting the load, because results reach only whoever is registered when the task finishes.
 */
package utiles;

import android.content.Context;

import java.util.ArrayList;

public class accessBD implements AsyncReader.interfaceOyenteLector {
    private Context miContexto;

    private static accessBD instancia_accessBD = null;

    private ArrayList<interfaceOyente_accessBD> listaOyentes;

    //------------------------------------
    public interface interfaceOyente_accessBD {
        void on_CargaDatos_OK(String output);
        void on_FalloCargaDatos();
    }
    //------------------------------------

    private AsyncReader lector;

    public static accessBD dameInstancia_accessBD(Context ctx) {
        if (instancia_accessBD == null) {
            // The Context from the first call is kept for the life of the instance; later calls
            // ignore their ctx argument.
            instancia_accessBD = new accessBD();

            instancia_accessBD.miContexto = ctx;
            instancia_accessBD.listaOyentes = new ArrayList<>();
        }

        return instancia_accessBD;
    }

    // Añade el objeto que escuchará
    public void add_Oyente(interfaceOyente_accessBD listener) {
        if (listaOyentes != null) {
            // Clearing first means at most one listener is held; adding a second one replaces the
            // first.
            listaOyentes.clear();
            listaOyentes.add(listener);
        }
    }

    // Borra el objeto que escuchará
    public void borra_Oyente(interfaceOyente_accessBD listener) {
        if (listaOyentes != null)
            if (listaOyentes.contains(listener))
                listaOyentes.remove(listener);
    }


    @Override
    public void onEjecucionCorrecta(String output) {
        // Only a null or blank string counts as failure, so "ERROR" and "NOOK" are not blank and
        // reach on_CargaDatos_OK.
        if (output == null || output.trim().equals(""))
            respuestaFallida();
        else
            respuestaCorrecta(output);
    }

    @Override
    public void onFalloEjecucion() { respuestaFallida(); }

    private void respuestaFallida() {
        if (listaOyentes != null)
            for (int i = 0; i < listaOyentes.size(); i++)
                listaOyentes.get(i).on_FalloCargaDatos();
    }

    private void respuestaCorrecta(String output) {
        if (listaOyentes != null)
            for (int i = 0; i < listaOyentes.size(); i++)
                listaOyentes.get(i).on_CargaDatos_OK(output);
    }

    public void cargaDatosInicio() {
        String[] sParmsInicio = {"", ""};
        lector = (AsyncReader)new AsyncReader(this, miContexto).execute(sParmsInicio);
    }

}
