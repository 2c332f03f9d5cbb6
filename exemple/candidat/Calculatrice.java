package candidat;

/**
 * Classe rendue par un candidat, que le programme de test de l'enseignant exerce.
 */
public class Calculatrice
{
    /**
     * Int addition wraps on overflow: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
     */
    public int additionner(int a, int b)
    {
        return a + b;
    }

    public int diviser(int a, int b)
    {
        // A zero divisor throws ArithmeticException. The quotient truncates toward zero, so 7 / 2
        // gives 3.
        return a / b;
    }

    public double moyenne(int[] valeurs)
    {
        int somme = 0;
        for (int i = 0; i < valeurs.length; i++)
        {
            somme += valeurs[i];
        }
        // An empty array makes this 0 / 0, which throws ArithmeticException.
        return somme / valeurs.length; // division entière: le résultat n'est qu'approché
    }
}
