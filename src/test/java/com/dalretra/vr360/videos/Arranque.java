/*
 * Drives the app from outside, as a test would. sirve publishes a folder over HTTP and points
 * defines.sURL_Videos at it; arrancaSplash resets Splash's static purchase state and starts
 * Splash; esperaCarga waits for the background load; abreListado then goes on into Listado. lista
 * reads the shown list back as strings. The server is static, so each sirve call replaces the
 * previous one.
 */
package com.dalretra.vr360.videos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretra.vr360.videos.util_billing.IabHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

import utiles.defines;

/**
 * Test helper: serves content files on a loopback port and runs the app from Splash to Listado.
 */
public class Arranque {
    /**
     * Kept static so that a later sirve call can stop the previous server before binding a new
     * one.
     */
    static HttpServer servidor;

    /** Serves the files of dir on 127.0.0.1 (404 for a missing one) and points the app there. */
    public static void sirve(File dir) throws Exception {
        if (servidor != null)
            servidor.stop(0);
        // Port 0 lets the system pick a free port, which is read back below to build the URL; a
        // backlog of 0 means the system default.
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/", ex -> {
            // The request path is resolved under dir, so /horror_top.json reads
            // dir/horror_top.json.
            File f = new File(dir, ex.getRequestURI().getPath());
            byte[] b = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
            // A length of -1 tells HttpServer that no body follows; it is used for a 404 and for
            // an empty file alike, and the empty write then sends nothing.
            ex.sendResponseHeaders(f.isFile() ? 200 : 404, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        servidor.start();
        // The trailing slash keeps the form defines gives for this base URL.
        defines.sURL_Videos = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    /** Waits for the loads queued so far, then runs what they posted to the main looper. */
    public static void esperaCarga() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this countdown runs only after
        // every task queued on it before has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(latch::countDown);
        // Waits at most 30 s; after a timeout the test goes on, and its assertions show what was
        // not loaded.
        latch.await(30, TimeUnit.SECONDS);
        // The loads post their results to the main looper, and idle runs those results now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new process's start: no purchase, no price, then Splash with its data load. */
    public static Splash arrancaSplash() throws InterruptedException {
        // These fields are static and would otherwise carry a previous test's purchase or price
        // into this start.
        Splash.bEsPremium = false;
        Splash.sPrecio = "";
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        esperaCarga();
        return splash;
    }

    /** Runs Splash through its 1 s delay and opens the Listado that it starts. */
    public static Listado abreListado() throws InterruptedException {
        Splash splash = arrancaSplash();
        // Moving the paused main looper's clock on by one second fires Splash's delayed start of
        // Listado.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Robolectric does not launch the started intent by itself, so Listado is built from it
        // here.
        Listado listado = Robolectric.buildActivity(Listado.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return listado;
    }

    /** The list as shown: "section|title" for each video, "BANNER", "VER MAS". */
    public static List<String> lista(Listado listado) {
        LinearLayout lVideos = listado.findViewById(R.id.lVideos);
        List<String> alVista = new ArrayList<>();
        for (int i = 0; i < lVideos.getChildCount(); i++) {
            View v = lVideos.getChildAt(i);
            // Entries are told apart by the child id they contain: itemPubli for a banner,
            // botonVerMas for the button, and otherwise itemS and itemT for a video.
            if (v.findViewById(R.id.itemPubli) != null)
                alVista.add("BANNER");
            else if (v.findViewById(R.id.botonVerMas) != null)
                alVista.add("VER MAS");
            else
                alVista.add(((TextView) v.findViewById(R.id.itemS)).getText() + "|"
                        + ((TextView) v.findViewById(R.id.itemT)).getText());
        }
        return alVista;
    }

    /** Clears what a test gave the billing stand-in. */
    public static void sinCompra() {
        IabHelper.ponCompraDePrueba(null, null);
    }
}
