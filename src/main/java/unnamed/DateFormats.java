package unnamed;

import java.text.MessageFormat;
import java.util.Calendar;

/**
 * Formatage de {@see Calendar}.
 *
 */
public class DateFormats
{
	/**
	 * Retourne une représentation textuelle de la date d'une instance de {@see Calendar}.
	 * @param calendar Date à transformer en texte.
	 * 
	 * @return Format <code>JJ/MM/AAAA</code>
	 * @throws IllegalArgumentException <code>calendar</code> est nul.
	 */
	public static String formatDate(Calendar calendar)
	{
		//DAY_OF_MONTH = [1, 31]
		//MONTH = [0, 11]
		Assertions.requireNotNull(calendar, DateFormats.class, "la date à représenter en chaîne de caractères.");
		int annee = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so January gives 0 and becomes 1.
		int mois = calendar.get(Calendar.MONTH)+1;
		int jour = calendar.get(Calendar.DAY_OF_MONTH);
		
		
		// Day and month are padded to two digits; the year is left unpadded. For example 5 March
		// 2007 gives "05/03/2007" and year 800 gives "05/03/800".
		return MessageFormat.format("{0}/{1}/{2}", 
			new Object[]
			{
				(jour < 10 ? "0"+String.valueOf(jour) : String.valueOf(jour)),
				(mois < 10 ? "0"+String.valueOf(mois) : String.valueOf(mois)),
				String.valueOf(annee)
			}
		);
	}

	/**
	 * @return Format <code>JJ/MM/AAAA HH:MM:SS</code>.
	 * @throws IllegalArgumentException <code>calendar</code> est nul.
	 */
	public static String formatDateTime(Calendar calendar)
	{
		Assertions.requireNotNull(calendar, DateFormats.class, "la date à représenter en chaîne de caractères.");
		// The null check runs before formatting, so a null argument always fails with this class
		// named in the message.
		return MessageFormat.format("{0} {1}", new Object[] { DateFormats.formatDate(calendar), DateFormats.formatTime(calendar)});
	}

	/**
	 * @param calendar Cf. {@see #formatDate(Calendar)}
	 * @return Format <code>HH:MM:SS</code>.
	 * @throws IllegalArgumentException <code>calendar</code> est nul.
	 */
	public static String formatTime(Calendar calendar)
	{
		Assertions.requireNotNull(calendar, DateFormats.class, "la date à représenter en chaîne de caractères.");
		// HOUR_OF_DAY is 0 to 23, so 3 PM gives "15", not "03".
		int heure = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int seconde = calendar.get(Calendar.SECOND);
	
		return MessageFormat.format("{0}:{1}:{2}", 
				new Object[]
				{
					(heure < 10 ? "0"+String.valueOf(heure) : String.valueOf(heure)),
					(minute < 10 ? "0"+String.valueOf(minute) : String.valueOf(minute)),
					(seconde < 10 ? "0"+String.valueOf(seconde) : String.valueOf(seconde))
				}
			);
	}
}
