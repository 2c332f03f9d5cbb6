/*
 * Tests the support API as callers use it: case-insensitive identifiers, typed statuses, date and
 * text formatting, argument and invariant assertions, guarded invariant checking, an
 * identity-keyed registry, and message lookup. Objet and Objets are the smallest subclasses that
 * let the last tests drive GuardedEntity and Registry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import domaine.exception.InvariantException;
import domaine.scenarios.MotifResultatScenarioNonIntegre;
import domaine.scenarios.tests.StatutTest;
import domaine.scenarios.tests.TestId;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

/**
 * L'API de support telle que les appelants l'utilisent.
 */
public class SupportTest
{
    /**
     * Élément identifié d'un registre.
     */
    static class Objet extends GuardedEntity
    {
        private TestId id;

        /**
         * check() turns a false value here into an invariant failure, so a test can break an
         * object's invariant by clearing it.
         */
        private boolean integre = true;

        Objet(String id)
        {
            this.id = new TestId(id);
        }

        protected Identified getIdentity()
        {
            return this.id;
        }

        public void check()
        {
            Assertions.invariantFailIfTrue(!this.integre, getClass(), "objet altéré");
        }
    }

    /**
     * Registre d'objets.
     */
    static class Objets extends Registry
    {
        protected Element lookup(Identified id)
        {
            // The test expects this to throw NoSuchElementException for an identity that is not
            // registered, rather than return null.
            return getElement(id);
        }

        /**
         * Empty on purpose: the registry itself has no invariant, so checking it never throws.
         */
        public void check()
        {
        }
    }

    @Test
    public void identifiantsEgauxALaCassePres()
    {
        assertEquals(new TestId("Abc"), new TestId("aBC"));
        assertEquals(new TestId("Abc").hashCode(), new TestId("aBC").hashCode());
        // Equality is expected to accept a plain String as well, still ignoring case.
        assertTrue(new TestId("Abc").equals("abc"));
        // A null, an empty string and a string with a space must each raise
        // IllegalArgumentException; fail is reached only if the constructor accepts the value.
        for (String fautif : new String[] {null, "", "a b"})
        {
            try
            {
                new TestId(fautif);
                fail("Identifiant accepté: " + fautif);
            }
            catch (IllegalArgumentException attendue)
            {
            }
        }
    }

    @Test
    public void typesDeDonneesDesStatuts()
    {
        assertEquals(StatutTest.faux, new StatutTest(StatutTest.CODE_FAUX));
        assertEquals("Faux", StatutTest.faux.getNom());
        try
        {
            new StatutTest(999);
            fail("Un statut inconnu a été construit.");
        }
        catch (IllegalArgumentException attendue)
        {
        }
        try
        {
            // Comparing a status with a datum of another type is expected to throw instead of
            // returning false.
            StatutTest.faux.equals(MotifResultatScenarioNonIntegre.SECTION_CLASSES);
            fail("Deux types de données étrangers ont été comparés.");
        }
        catch (RuntimeException attendue)
        {
        }
    }

    @Test
    public void formatsDeDatesEtTextes()
    {
        // Calendar months start at zero, so MARCH is 2, and the date below renders with day first,
        // then month, then year.
        Calendar date = new GregorianCalendar(2007, Calendar.MARCH, 5, 15, 4, 9);

        assertEquals("05/03/2007 15:04:09", DateFormats.formatDateTime(date));
        assertEquals("String", TextUtils.simpleName(String.class));
        // Each line is indented by two spaces and ends in \r\n, the last line included.
        assertEquals("  a\r\n  b\r\n", TextUtils.padLeft("a\nb", 2));
        // The array fills {0} before the one-space indent is added.
        assertEquals(" x=1\r\n", TextUtils.padLeft("x={0}", new Object[] {1}, 1));
    }

    @Test
    public void assertionsEtObjetsGardes()
    {
        try
        {
            Assertions.requireNotNull(null, SupportTest.class, "une valeur");
            fail("Une valeur nulle a été acceptée.");
        }
        catch (IllegalArgumentException attendue)
        {
        }

        Objet objet = new Objet("o");
        objet.checkGuarded();
        assertTrue(objet.isChecking());
        // The first checkGuarded left the checking flag set, so it is reset before the second run.
        objet.resetChecking();
        objet.integre = false;
        try
        {
            objet.checkGuarded();
            fail("Un invariant violé a été accepté.");
        }
        catch (InvariantException attendue)
        {
            // The flag is cleared even when check throws.
            assertFalse(objet.isChecking());
        }
    }

    @Test
    public void registreDElementsIdentifies()
    {
        Objets registre = new Objets();
        Objet premier = new Objet("b"), remplacant = new Objet("B"), autre = new Objet("a");

        registre.register(premier);
        registre.register(remplacant);
        registre.register(autre);

        // "b" and "B" make the same identity, so the second registration replaces the first,
        // leaving two entries.
        assertEquals(2, registre.size());
        assertEquals(remplacant, registre.lookup(new TestId("b")));
        Iterator tries = registre.iteratorSorted((x, y) -> x.toString().compareTo(y.toString()));
        assertEquals(autre, tries.next());
        registre.remove(new TestId("a"));
        try
        {
            // A removed identity must fail exactly like one that was never registered.
            registre.lookup(new TestId("a"));
            fail("Un élément retiré a été trouvé.");
        }
        catch (NoSuchElementException attendue)
        {
        }
    }

    @Test
    public void messagesDuPaquetDeLAppelant()
    {
        assertEquals("Bonjour", Messages.getMessage("bienvenue"));
        assertEquals("Bonjour Marie", Messages.format("bienvenue.nom", new Object[] {"Marie"}));
    }
}
