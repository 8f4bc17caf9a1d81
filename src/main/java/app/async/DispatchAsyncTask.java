/*
 * Runs one of four background jobs, chosen by an integer kind, then hands the result to a
 * kind-specific target on the UI thread. Kind 0 reads an HTTP stream's response headers and turns
 * the ICY ones and the content type into underlined HTML label lines. These lines are appended to
 * a list and its adapter is refreshed. Kind 1 always reports reachable, and kinds 2 and 3 prepare
 * a PCM or ADTS player off the UI thread and pass the success flag to that player's listener. The
 * value doInBackground returns is the only data onPostExecute receives, so both switches must
 * agree on its shape for each kind.
 */
package app.async;

import parser.HtmlParser;
import com.pelnelin.radiodinromaniaonline.R;
import app.radio.player.AdtsStreamPlayer;
import app.radio.player.PcmStreamPlayer;
import javazoom.jl.decoder.Bitstream;
import app.radio.stations.MainController;
import app.radio.stations.SettingsPanel;

import android.os.AsyncTask;
import android.text.Spanned;
import android.util.Log;
import android.widget.ArrayAdapter;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DispatchAsyncTask extends AsyncTask
{
	/**
	 * Selects the branch in both doInBackground and onPostExecute; values outside 0 to 3 return
	 * null and trigger no callback work.
	 */
	public final int kind;
	/**
	 * Cast per kind to the type that branch expects: the main controller for 0, SettingsPanel for
	 * 1, PcmStreamPlayer for 2, AdtsStreamPlayer for 3.
	 */
	public final Object target;

	public DispatchAsyncTask(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object doInBackground(Object[] params)
	{
		switch(kind)
		{
			// params[0] is the stream URL; params[1] to params[7] pass through untouched to
			// onPostExecute, where params[6] is the list to fill and params[7] its adapter.
			case 0:
			{
				ArrayList<Spanned> icyHeader = new ArrayList<>();
				java.net.HttpURLConnection connection = null;
				java.io.InputStream stream = null;
				List<Spanned> headerListSorted = null;
				try
				{
					connection = (java.net.HttpURLConnection)new java.net.URL(params[0].toString()).openConnection();
					// Redirects are not followed, so the headers read are those of the first
					// response.
					connection.setInstanceFollowRedirects(false);
					// Requests ICY metadata so the server sends its icy- headers.
					connection.setRequestProperty("Icy-MetaData", "1");
					stream = new java.io.BufferedInputStream(connection.getInputStream());

					for(Map.Entry<String, List<String>> entry: connection.getHeaderFields().entrySet())
					{
						// A key longer than four characters keeps at least one character once the
						// four-character prefix is cut, so the capitalisation below never sees an
						// empty string.
						if(entry.getKey() != null && entry.getKey().trim().length() > 4)
						{
							String key = entry.getKey().trim();

							// Passes only icy- headers other than icy-pub and icy-metaint, plus
							// content-type.
							if(!(key.toLowerCase().startsWith("icy-") && (!key.toLowerCase().equals("icy-pub") && !key.toLowerCase().equals("icy-metaint"))) && !key.toLowerCase().equals("content-type"))
							{
								continue;
							}

							// Drops the icy- prefix; content-type becomes ent-type here, renamed
							// to Format below.
							key = key.substring(4);

							if(key.toLowerCase().equals("br"))
							{
								key = "Bit Rate";
							}
							else
							if(key.toLowerCase().equals("sr"))
							{
								key = "Sample Rate";
							}

							if(key.toLowerCase().equals("name"))
							{
								key = "Description";
							}

							// The joined values must be longer than minLength, so a two-character value
							// is dropped and a three-character one kept, except that url needs
							// four.
							int minLength = 2;

							if(key.toLowerCase().equals("url"))
							{
								minLength = 3;
							}

							if(key.toLowerCase().equals("ent-type"))
							{
								key = "Format";
							}

							StringBuilder buffer = new StringBuilder();

							int valueLength = 0;

							// For icy-br with value 128 this builds "<u>Bit Rate:</u> 128", kept
							// because 3 exceeds minLength 2.
							buffer.append("<u>");
							buffer.append(key.substring(0, 1).toUpperCase());
							buffer.append(key.substring(1));
							buffer.append(":</u>").append(' ');

							for(String v : entry.getValue())
							{
								// Null or literal null values add nothing to the label and do not
								// count toward valueLength.
								if(v == null || "null".equalsIgnoreCase(v) || "(null)".equalsIgnoreCase(v))
								{
									continue;
								}

								buffer.append(v);
								valueLength += v.length();
							}

							// Entries mentioning "this stream requires" are dropped even when long
							// enough.
							if(valueLength > minLength && !buffer.toString().toLowerCase().contains("this stream requires"))
							{
								icyHeader.add(HtmlParser.parseHtml(buffer.toString()));
							}
						}
					}

					headerListSorted = new ArrayList<>();

					// entries with a name first, then those with a url, then the rest
					for(int index = 0; index < icyHeader.size(); ++index)
					{
						if(icyHeader.get(index).toString().toLowerCase().indexOf("name") < 0)
						{
							continue;
						}

						headerListSorted.add(icyHeader.get(index));
						icyHeader.remove(index);
						// Removal shifts the next entry into index index, so the index steps back to
						// avoid skipping it.
						--index;
					}

					for(int index = 0; index < icyHeader.size(); ++index)
					{
						if(icyHeader.get(index).toString().toLowerCase().indexOf("url") < 0)
						{
							continue;
						}

						headerListSorted.add(icyHeader.get(index));
						icyHeader.remove(index);
						--index;
					}

					// Entries matching neither pass keep their original order at the end.
					while(icyHeader.size() > 0)
					{
						headerListSorted.add(icyHeader.get(0));
						icyHeader.remove(0);
					}

					// The requested URL is the last line whenever reading succeeds.
					headerListSorted.add(HtmlParser.parseHtml("<u>Stream Url:</u> " + params[0]));
				}
				catch(java.net.MalformedURLException e)
				{
					e.printStackTrace();
				}
				catch(Exception e)
				{
					// Any failure leaves headerListSorted null, which onPostExecute skips while
					// still refreshing the adapter.
					e.printStackTrace();
				}
				finally
				{
					if(stream != null)
					{
						try
						{
							stream.close();
						}
						catch(IOException e)
						{
						}
					}

					if(connection != null)
					{
						connection.disconnect();
					}
				}

				return new Object[]{headerListSorted, params[1], params[2], params[3], params[4], params[5], params[6], params[7]};
			}

			case 1:
			{
				// Always true, so onPostExecute never stops playback through this kind.
				boolean bReachable = true;
				return bReachable;
			}

			case 2 :
				try
				{
				    final PcmStreamPlayer streamPlayer = (PcmStreamPlayer)target;
                        // Opens the stream with the ADTS player's helper and the PCM player's
                        // listener; Bitstream then wraps it for decoding.
                        streamPlayer.inputStream = AdtsStreamPlayer
								.openConnection(streamPlayer.url, streamPlayer.listener);
                        streamPlayer.source = new Bitstream(streamPlayer.inputStream);
                        if(streamPlayer.inputStream != null && streamPlayer
								.initDecoder())
                        {
                            return true;
                        }
                        else if(streamPlayer.inputStream != null)
                        {
                            // When the decoder fails to initialise, the opened stream is closed
                            // and false is returned; errors from close are only logged.
                            try
                            {
                                streamPlayer.inputStream.close();
                            }
                            catch(Throwable e)
                            {
                                e.printStackTrace();
                            }
                        }
				}
                catch(IOException e)
                {
                    e.printStackTrace();
                }

                return false;

			case 3:
				try
				{
					final AdtsStreamPlayer streamPlayer = (AdtsStreamPlayer)target;
					// An IOException from initStream is logged and turns into false.
					return streamPlayer.initStream();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}

				return false;

		}
		return null;
	}

	@Override
	public final void onPostExecute(Object objParams)
	{
		switch(kind)
		{
			case 0:
			{
				Object[] params = (Object[])objParams;
				// A missing or malformed result, or a null params[1] or params[3], ends the update
				// without touching the list or adapter.
				if(params == null || params.length != 8 || params[1] == null || params[3] == null)
				{
					return;
				}

				MainActivityController parentActivity = ((MainActivityController)target);

				ArrayList<Spanned> headerList = (ArrayList<Spanned>)params[6];

				List<Spanned> headerListSorted;

				if(params[0] != null && params[0] instanceof  List)
				{
					// The section heading and headers are appended after whatever the list already
					// holds.
					headerList.add(HtmlParser.parseHtml("<br/><h3>" + parentActivity.getString(R.string.strSectionHeaders) + "</h3>"));
					headerListSorted = (List<Spanned>)params[0];
					for(Spanned d : headerListSorted)
					{
						headerList.add(d);
					}
				}

				((ArrayAdapter)params[7]).notifyDataSetChanged();
				super.onPostExecute(params);
				break;
			}

			case 1:
			{
				Boolean isOnline = (Boolean)objParams;
				SettingsPanel settings = ((SettingsPanel)target);
				try
				{
					Log.d("OptionsNoGui", "reachable " + isOnline);

					// Stopping goes through the panel's view, which must be a MainController.
					if(!isOnline)
					{
						((MainController)settings.view).stopPlayback();
					}
				}
				catch(Throwable e)
				{
					e.printStackTrace();
				}
				finally
				{
					// Cleared in finally so the panel's reference is dropped even if stopping
					// playback throws.
					settings.reachabilityTask = null;
				}

				break;
			}

			case 2:
                PcmStreamPlayer streamPlayer = (PcmStreamPlayer)target;
				// Delivers doInBackground's success flag to the player's listener on the UI
				// thread.
				streamPlayer.listener.onPrepared((Boolean)objParams);
                break;

			case 3:
				AdtsStreamPlayer adtsPlayer = (AdtsStreamPlayer)target;
				adtsPlayer.listener.onPrepared((Boolean)objParams);
                break;

		}
	}
}
