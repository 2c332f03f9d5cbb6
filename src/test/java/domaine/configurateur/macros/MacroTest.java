/*
 * Checks Macro in its two forms. A shortcut has no end marker and is replaced wherever it occurs.
 * A block runs from the macro name to the end marker set by setBorne and is replaced whole by the
 * translation. The tests also check which calls raise IllegalStateException in each state.
 */
package domaine.configurateur.macros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Macros de texte, raccourcis et blocs bornés.
 */
public class MacroTest
{
    @Test
    public void raccourciTraduitPartout()
    {
        Macro macro = new Macro("\n", "<br>");

        assertEquals("a<br>b<br>", macro.traduire("a\nb\n"));
        assertFalse(macro.isPresente("ab"));
    }

    @Test
    public void blocBorne()
    {
        Macro macro = new Macro("[[", "X");
        macro.setBorne("]]");
        String texte = "avant [[milieu]] après";

        assertTrue(macro.isPresente(texte));
        // An opening marker with no closing marker is not a block, so isPresente gives false.
        assertFalse(macro.isPresente("avant [[ sans borne"));
        assertEquals("[[milieu]]", macro.getTexteAvecBornes(texte));
        assertEquals("milieu", macro.getTexteSansBornes(texte));
        // Every block is translated, not just the first: two blocks give two X.
        assertEquals("avant X après et X", macro.traduire("avant [[a]] après et [[b]]"));
        // une borne seule avant le nom de la macro ne ferme pas le bloc qui suit
        String borneAvant = "a ]] b [[c]] d";
        assertFalse(macro.isPresente("a ]] b [[ c"));
        assertEquals("[[c]]", macro.getTexteAvecBornes(borneAvant));
        assertEquals("c", macro.getTexteSansBornes(borneAvant));
        assertEquals("a ]] b X d", macro.traduire(borneAvant));
    }

    @Test
    public void usagesRefuses()
    {
        Macro sansTraduction = new Macro("$", "");
        // With a null translation, traduire must refuse rather than insert anything.
        sansTraduction.setTraduction(null);
        try
        {
            sansTraduction.traduire("$");
            fail("Une macro sans traduction a traduit.");
        }
        catch (IllegalStateException attendue)
        {
        }
        try
        {
            new Macro("$", "x").getTexteAvecBornes("$");
            fail("Un raccourci a donné un bloc.");
        }
        catch (IllegalStateException attendue)
        {
        }
    }
}
