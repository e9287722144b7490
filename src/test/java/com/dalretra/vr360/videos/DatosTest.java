/*
 * Unit tests of accessBD's data load. One JSON file is served from a temporary folder and read
 * under a Spanish locale, and the listener's reports are collected in alAvisos. The first test
 * checks how entries are mapped and which are dropped; the second calls onEjecucionCorrecta
 * directly to check which results count as a failure.
 */
package com.dalretra.vr360.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import controles.video_youtube;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utiles.accessBD;
import utiles.datos;

/**
 * The rules of the data load: title language, sections, skipped entries, missing files, and what
 * counts as a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class DatosTest {
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /**
     * Each listener call appends here, with "FALLO" standing for a failure, so the tests can
     * assert both the order and the count of reports.
     */
    final List<String> alAvisos = new ArrayList<>();
    final accessBD.interfaceOyente_accessBD oyente = new accessBD.interfaceOyente_accessBD() {
        public void on_CargaDatos_OK(String output) {
            alAvisos.add(output);
        }

        public void on_FalloCargaDatos() {
            alAvisos.add("FALLO");
        }
    };

    @Test
    public void titulosEnEspanolSeccionDesconocidaSinTituloYFicheroQueFalta() throws Exception {
        // Only the TOP file exists on the server, and entry 3 has no tit_es.
        Files.write(new File(carpeta.getRoot(), "horror_top.json").toPath(), ("["
                + "{\"id\":1,\"cod\":\"aaaaaaaaaaa\",\"seccion\":\"TVSHOW_SCIFI\",\"tit_es\":\"Órbita\",\"tit_en\":\"Orbit\"},"
                + "{\"id\":2,\"cod\":\"bbbbbbbbbbb\",\"seccion\":\"OTRA\",\"tit_es\":\"Cripta\",\"tit_en\":\"Crypt\"},"
                + "{\"id\":3,\"cod\":\"ccccccccccc\",\"seccion\":\"TRAILER\",\"tit_en\":\"No Spanish title\"}]")
                .getBytes(StandardCharsets.UTF_8));
        Arranque.sirve(carpeta.getRoot());
        Locale lPrevio = Locale.getDefault();
        // The Spanish locale makes the load pick tit_es; finally restores the previous locale so
        // other tests keep theirs.
        Locale.setDefault(new Locale("es", "ES"));
        try {
            accessBD bd = accessBD.dameInstancia_accessBD(RuntimeEnvironment.getApplication());
            bd.add_Oyente(oyente);
            bd.cargaDatosInicio();
            Arranque.esperaCarga();
        } finally {
            Locale.setDefault(lPrevio);
        }

        // A single OK report comes back even though the files of the other lists give 404.
        assertEquals(List.of("OK"), alAvisos);
        // The entry without a Spanish title is dropped, and the unknown section OTRA becomes "VR
        // experience".
        assertEquals(2, datos.alVideos_TOP.size());
        video_youtube v = datos.alVideos_TOP.get(0);
        // TVSHOW_SCIFI is shown as "Sci-fi TV show", and getURL returns the bare video code.
        assertEquals("aaaaaaaaaaa|Sci-fi TV show|Órbita", v.getURL() + "|" + v.getSECCION() + "|" + v.getTITULO());
        assertEquals("VR experience|Cripta", datos.alVideos_TOP.get(1).getSECCION() + "|" + datos.alVideos_TOP.get(1).getTITULO());
        // A list whose file gives 404 stays null rather than becoming empty.
        assertNull(datos.alVideos_TRAILERS);
    }

    @Test
    public void resultadoEnBlancoEsFallo() {
        accessBD bd = accessBD.dameInstancia_accessBD(RuntimeEnvironment.getApplication());
        bd.add_Oyente(oyente);
        // A whitespace-only result is reported as a failure, while "OK" goes through as a success.
        bd.onEjecucionCorrecta("  ");
        bd.onEjecucionCorrecta("OK");
        assertEquals(List.of("FALLO", "OK"), alAvisos);
    }
}
