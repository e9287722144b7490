/*
 * Static storage for the four video lists shared by the app. AsyncReader replaces these lists
 * while loading, and a failed request can set one of them to null, so readers must check for null.
 */
package utiles;

import controles.video_youtube;

import java.util.ArrayList;

public class datos {

    public static ArrayList<video_youtube> alVideos_TOP = new ArrayList<video_youtube>();
    public static ArrayList<video_youtube> alVideos_SHORTFILMS = new ArrayList<video_youtube>();
    public static ArrayList<video_youtube> alVideos_TVSHOWS = new ArrayList<video_youtube>();
    public static ArrayList<video_youtube> alVideos_TRAILERS = new ArrayList<video_youtube>();

}
