package domaine.notes;

/**
 * Barème d'un test: les points accordés à une réponse juste, moyenne ou fausse.
 */
public class BaremeTest {

    private int pointsPourReussite;
    private int pointsPourMoyen;
    private int pointsPourFausse;

    /**
     * @param pointsPourReussite points d'une réponse juste
     * @param pointsPourMoyen points d'une réponse moyenne
     * @param pointsPourFausse points d'une réponse fausse (zéro ou moins)
     */
    public BaremeTest (int pointsPourReussite, int pointsPourMoyen, int pointsPourFausse) {
        // The three amounts are stored as given. Neither their sign nor their order is checked
        // here.
        this.pointsPourReussite = pointsPourReussite;
        this.pointsPourMoyen = pointsPourMoyen;
        this.pointsPourFausse = pointsPourFausse;
    }

    public int getPointsPourReussite () {
        return pointsPourReussite;
    }

    public int getPointsPourMoyen () {
        return pointsPourMoyen;
    }

    public int getPointsPourFausse () {
        return pointsPourFausse;
    }
}
