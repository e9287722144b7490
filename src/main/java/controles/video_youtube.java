/*
 * Plain holder for one video: a numeric id, the URL or code handed to the player, a section label
 * and a title. Fields default to 0 and empty strings, so getters return null only if null was
 * passed in.
 */
package controles;

public class video_youtube {
    private int ID = 0;
    private String URL = "";
    private String SECCION = "";
    private String TITULO = "";

    public video_youtube() {
    }

    /**
     * The argument order is id, URL, section, title, which differs from the order of the fields.
     */
    public video_youtube(int pId, String pURL, String pSeccion, String pTitulo) {
        ID = pId;
        URL = pURL;
        TITULO = pTitulo;
        SECCION = pSeccion;
    }

    public int getId() {
        return ID;
    }
    public void setId(int pId){
        ID = pId;
    }

    public String getURL() {
        return URL;
    }
    public void setURL(String pURL) {
        URL = pURL;
    }

    public String getTITULO() {
        return TITULO;
    }
    public void setTITULO(String pTitulo) {
        TITULO = pTitulo;
    }

    public String getSECCION() {
        return SECCION;
    }
    public void setSECCION(String pSeccion) {
        SECCION = pSeccion;
    }
}
