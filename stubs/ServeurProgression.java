/*
 * Stand-in du serveur de progression, qui ne peut être obtenu ici : un petit serveur HTTP sur la
 * boucle locale de cette machine. Il lit le flux d'objets de chaque requête, événement par
 * événement à mesure qu'ils arrivent, et imprime une ligne par ProgressionTestEvent reçu (statut de
 * progression, identifiant du test, statut du test), jusqu'à la fin du flux.
 *
 * Lancement, après mvn package : java -cp target/classes stubs/ServeurProgression.java <port>
 * puis, pour le programme de test : -DrapporterProgression=http://127.0.0.1:<port>/progression
 */
import domaine.scenarios.tests.ProgressionTestEvent;
import domaine.scenarios.tests.ResultatTest;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpServer;

public class ServeurProgression
{
    public static void main(String[] args) throws IOException
    {
        int port = Integer.parseInt(args[0]);
        HttpServer serveur = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);

        serveur.createContext("/", echange -> {
            try
            {
                ObjectInputStream flux = new ObjectInputStream(echange.getRequestBody());

                while (true)
                {
                    ProgressionTestEvent evenement = (ProgressionTestEvent) flux.readObject();
                    String ligne = evenement.getStatutProgression().getNom();

                    if (evenement.hasResultatTest())
                    {
                        ResultatTest resultat = evenement.getResultatTest();
                        ligne += " " + resultat.getTestId() + " " + resultat.getStatutTest().getNom();
                    }
                    System.out.println(ligne);
                }
            }
            catch (Exception fin)
            {
                // fin du flux : le scénario a fermé sa connexion, ou s'est terminé
                System.out.println("Fin du flux de progression (" + fin.getClass().getSimpleName() + ").");
            }
            echange.close();
        });
        serveur.setExecutor(Executors.newCachedThreadPool());
        serveur.start();
        System.out.println("Serveur de progression à l'écoute sur http://127.0.0.1:" + port + "/progression");
    }
}
