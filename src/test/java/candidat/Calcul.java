package candidat;

import java.util.function.IntUnaryOperator;

/**
 * Classe d'un candidat, exercée par les tests: une addition, une concaténation de chaînes,
 * une lambda, une division et des paramètres tableaux.
 */
public class Calcul
{
    public int add(int a, int b)
    {
        return a + b;
    }

    public String nommer(String nom, int rang)
    {
        return nom + "#" + rang;
    }

    public int doubler(int x)
    {
        // The lambda compiles to an extra synthetic method, which the class file test counts among
        // the seven methods.
        IntUnaryOperator fois2 = y -> y * 2;
        return fois2.applyAsInt(x);
    }

    public int diviser(int a, int b)
    {
        // When b is 0 this throws ArithmeticException, which the console tests use as a candidate
        // failure.
        return a / b;
    }

    public int compter(int n, int[][] grille, String[] noms)
    {
        return n + grille.length + noms.length;
    }
}
