package candidat;

import java.util.function.IntUnaryOperator;

/**
 * Classe d'un candidat, exercée par les tests: une addition, une concaténation de chaînes,
 * une lambda et une division.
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
        IntUnaryOperator fois2 = y -> y * 2;
        return fois2.applyAsInt(x);
    }

    public int diviser(int a, int b)
    {
        return a / b;
    }
}
