package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public class IoUtils
{
	/**
	 * Ferme un {@see Reader}, si <code>reader</code> à valeur nulle, la méthode ne fait rien.
	 */
	public static void closeQuietly(Reader reader)
	{
		try
		{
			// A null argument is a no-op. A close failure is ignored, so callers cannot tell that
			// buffered data may not have been written.
			if (reader != null)
			{
				reader.close();
			}
		}
		catch(IOException e)
		{
			;
		}
	}

	/**
	 * Ferme un {@see Writer}, si <code>writer</code> à valeur nulle, la méthode ne fait rien.
	 */
	public static void closeQuietly(Writer writer)
	{
		try
		{
			if (writer != null)
			{
				writer.close();
			}
		}
		catch(IOException e)
		{
			;
		}
	}

	/**
	 * Ferme un {@see InputStream}, si <code>is</code> à valeur nulle, la méthode ne fait rien.
	 */
	public static void closeQuietly(InputStream is)
	{
		try
		{
			if (is != null)
			{
				is.close();
			}
		}
		catch(IOException e)
		{
		}
	}

	/**
	 * Ferme un {@see OutputStream}, si <code>os</code> à valeur nulle, la méthode ne fait rien.
	 */
	public static void closeQuietly(OutputStream os)
	{
		try
		{
			if (os != null)
			{
				os.close();
			}
		}
		catch(IOException e)
		{
			;
		}
	}


}
