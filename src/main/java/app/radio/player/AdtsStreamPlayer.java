/*
 * Plays AAC audio from an HTTP stream by finding ADTS frame headers in it and decoding each frame
 * to PCM for a PlayerListener. initStream() connects and scans for a header that repeats. It
 * builds a JAAD Decoder from that header and test-decodes frames to learn the sample rate, channel
 * count, bit depth and AudioTrack buffer size. run() relies on the header and decoder that
 * initStream() leaves behind: it decodes frame after frame into the shared frameBuffer and passes
 * each result to the listener. It stops on close(), end of stream or a fatal error, then reports
 * onFinished and closes the stream. close() reaches both loops only through the volatile stopped
 * flag.
 */
package app.radio.player;

import app.async.DispatchAsyncTask;

import android.media.AudioFormat;
import android.media.AudioTrack;

import net.sourceforge.jaad.aac.AACException;
import net.sourceforge.jaad.aac.Decoder;
import net.sourceforge.jaad.aac.SampleBuffer;
import net.sourceforge.jaad.aac.SampleFrequency;

import aac.AacUtils;

import parsing.AdtsParser;

import adts.AdtsHeader;

import util.Pair;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

public class AdtsStreamPlayer implements StreamPlayer {
    /**
     * Each constructor call increments it, and nothing in this class decrements it.
     */
    public static int instanceCount;
    public PlayerListener listener;
    public String url;
    public volatile boolean stopped;

    public DataInputStream stream;
    /**
     * One SampleBuffer serves every decoded frame, so each decodeFrame call overwrites the
     * previous frame's data.
     */
    public final SampleBuffer frameBuffer;
    public Decoder decoder;
    /**
     * Set by initStream(). Besides describing the stream, it supplies each frame through
     * readFrame().
     */
    public AdtsHeader header;

    /**
     * Filled from the first decoded frame longer than 10 bytes during initStream(). They stay 0
     * until then.
     */
    public int bitDepth;
    public int sampleRate;
    public int channelCount;
    public int bufferSize;

    public AdtsStreamPlayer() {
        instanceCount++;
        this.frameBuffer = new SampleBuffer();
        stopped=false;
    }

    /**
     * Requests the resource from byte 0 onward and asks the server to close the connection after
     * the response. HttpURLConnection follows redirects only within the same protocol. The stream's
     * metadata is asked for: where the server names icy-metaint, it is taken out of the audio and
     * its titles go to the listener.
     */
    public static DataInputStream openConnection(CharSequence url, PlayerListener listener) throws IOException {
        HttpURLConnection conn = null;
        URL httpAddress = new URL(url.toString());
        // The cast needs an http or https URL; any other scheme fails here with a
        // ClassCastException.
        conn = (HttpURLConnection) httpAddress.openConnection();
        conn.setInstanceFollowRedirects(true);
        final String userAgent = "Radio/1.0 - like/ PELNELIN player";
        conn.setRequestProperty("User-Agent", userAgent);
        conn.setRequestProperty("Range", "bytes=" + 0 + "-" );
        conn.setRequestProperty("Connection", "close");
        conn.setRequestProperty("Icy-MetaData", "1");
        DataInputStream inputStream = new DataInputStream( conn.getInputStream() );
        // The result is 0 when the header is missing or not a number, and then the stream is not
        // wrapped.
        int metaInterval = conn.getHeaderFieldInt("icy-metaint", 0);
        if (metaInterval > 0) {
            inputStream = new DataInputStream(new IcyMetadataStream(inputStream, metaInterval, listener));
        }
        return inputStream;
    }

    @Override
    public void setUrl(CharSequence url) {
        this.url = url.toString();

        // The task is given this player and the url, and the url field is stored before the task
        // starts.
        final DispatchAsyncTask dispatchAsyncTask = new DispatchAsyncTask(3,this);
        dispatchAsyncTask.execute(url);
    }

    @Override
    public final void setListener(PlayerListener listener) {
        this.listener=listener;
    }

    @Override
    public final void close() {
        // Only raises the flag. The running loop sees it on its next check and closes the stream
        // itself.
        stopped = true;
    }

    /**
     * Returns true only with a header, a decoder and two good test frames. On false, the stream is
     * closed and set to null, so run() has nothing to play.
     */
    public final boolean initStream() throws IOException {
        boolean result=false;
        PushbackInputStream syncStream = null;
        stream = null;
        stream = openConnection(url, listener);
        // The 1024-byte pushback lets both sync bytes be put back before AdtsParser reads the
        // header.
        syncStream = new PushbackInputStream( stream , 1024 );
        final SampleBuffer buffer = frameBuffer;

        // One budget covers the whole setup. A round without a header costs 5, and a decode round
        // costs 6 plus 1 per frame plus 10 per exception, so 20 rounds in a row without a header
        // end the loop.
        int timeout = 100;
        int validFirstFrames=0;

        decoder=null;
        header = null;
        while(decoder==null && timeout>0) {
            if(header==null) {
                // one sync-word scan per attempt; a header seen three times is taken at once,
                // otherwise the one seen most often
                AdtsHeader bestHeader = null;
                boolean headerConfirmed = false;
                Vector<Pair<AdtsHeader, Integer>> headers = new Vector<>();
                // Allows up to 100 scans, and each scan reads at most 60000 bytes.
                int headerSearchAttempt = 100;
                while (!headerConfirmed && headerSearchAttempt > 0) {
                    headerSearchAttempt--;

                    int progress = 0;
                    int progressTotal = 60000;
                    int headerFoundCount = 3;

                    AdtsHeader foundHeader = null;
                    try {
                        while (true) {
                            int n = syncStream.read();
                            ++progress;
                            if (n == -1 || progress > progressTotal) break;

                            // An ADTS sync word is 0xFF followed by a byte with its top four bits
                            // set, hence the n >= 0xF0 test.
                            if (n == 0xFF) {
                                n = syncStream.read();
                                if (n < 0xF0) {
                                    if (progress >= progressTotal) break;
                                    continue;
                                }
                                // The bytes are unread in reverse order so that 0xFF comes out
                                // first.
                                syncStream.unread(n);
                                syncStream.unread(0xFF);

                                foundHeader = AdtsParser.readHeader(syncStream);
                                if(foundHeader!=null) {
                                    int channelMask = -1;
                                    if(foundHeader.channels()==1) channelMask = AudioFormat.CHANNEL_OUT_MONO;
                                    else channelMask = AudioFormat.CHANNEL_OUT_STEREO;
                                    // getMinBufferSize returns a negative error code for a rate or
                                    // mask AudioTrack rejects, so the range check drops any header
                                    // it cannot play.
                                    int minimumAudiobufferSize = AudioTrack.getMinBufferSize(foundHeader.sampleRate(),channelMask, AudioFormat.ENCODING_PCM_16BIT);
                                    if(minimumAudiobufferSize>=100 && minimumAudiobufferSize<=10000000) {
                                    } else foundHeader =null;
                                } else foundHeader =null;
                                // Each scan stops at the first sync candidate, valid or not, so it
                                // yields at most one header.
                                break;
                            }

                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    if (foundHeader != null) {
                        // Two headers match when profile, channel count and sample rate are equal;
                        // other fields are not compared.
                        for (int i = 0; i < headers.size(); i++) {
                            AdtsHeader seen = headers.get(i).first;
                            int headerWeight = 0;
                            int comparison = 0;
                            if(seen!=null) {
                                int p1 = seen.config.profile;
                                int p2 = foundHeader.config.profile;
                                if (p1 != p2) {
                                    if (p1 < p2) comparison = -1;
                                    else comparison = 1;
                                } else {
                                    if (seen.channels() != foundHeader.channels()) {
                                        if (seen.channels() < foundHeader.channels()) comparison = -1;
                                        else comparison = 1;
                                    } else {
                                        if (seen.sampleRate() == foundHeader.sampleRate()) comparison = 0;
                                        else {
                                            if (seen.sampleRate() < foundHeader.sampleRate()) comparison = -1;
                                            else comparison = 1;
                                        }
                                    }
                                }
                            } else {
                                comparison = (seen==null?0:1)-1;
                            }
                            // For example, the first sighting is added with weight 1 and a second
                            // match raises it to 2. A third match reaches headerFoundCount 3 and
                            // confirms the header at once.
                            if (comparison == 0) {
                                headerWeight = headers.get(i).second;
                                headerWeight++;
                                headers.get(i).second = headerWeight;
                                if (headerWeight >= headerFoundCount) {
                                    bestHeader = foundHeader;
                                    headerConfirmed = true;
                                    break;
                                }
                                // Cleared so that a match not yet confirmed is not added again as
                                // a new entry.
                                foundHeader = null;
                                break;
                            }
                        }
                        if(!headerConfirmed && foundHeader!=null) {
                            headers.add(new Pair<AdtsHeader, Integer>(foundHeader, 1));
                        }
                    }

                }

                // Without confirmation, the entry with the highest weight wins, and strict
                // less-than keeps the earlier entry on a tie. An empty list leaves header null, so
                // the outer loop charges 5 and scans again.
                if (!headerConfirmed) {
                    int weightTotal = 0;
                    for(int i=0;i< headers.size();i++) {
                        if(weightTotal<headers.get(i).second) {
                            bestHeader = headers.get(i).first;
                            weightTotal = headers.get(i).second;
                        }
                    }
                }
                header = bestHeader;
            }
            if(header!=null) {
                int sampleRate = header.sampleRate();
                int channels = header.channels();
                header.validate();
                // AacUtils maps the profile and channel count, and AacUtils.specificInfo packs
                // them with the rate index into the bytes given to Decoder.
                int profile = AacUtils.profileOf(header.config.profile);
                SampleFrequency sampleRateValue = null;
                SampleFrequency[] allSampleRates = SampleFrequency.values();
                // Only the first 12 SampleFrequency values are searched. An unmatched rate falls back
                // to SAMPLE_FREQUENCY_NONE.
                for (int i = 0; sampleRateValue==null && i < 12; i++) {
                    if (sampleRate == allSampleRates[i].getFrequency()) {
                        sampleRateValue = allSampleRates[i];
                    }
                }
                if (sampleRateValue == null) sampleRateValue = SampleFrequency.SAMPLE_FREQUENCY_NONE;

                int channelConfiguration = AacUtils.channelsOf(channels);
                try {
                    // A failure also clears header, so the next round scans the stream again
                    // instead of retrying the same header.
                    this.decoder = new Decoder(AacUtils.specificInfo(profile, sampleRateValue.getIndex(), channelConfiguration));
                } catch (Throwable t) {
                    t.printStackTrace();
                    decoder =null;
                    header =null;
                }
            }
            if(header!=null && decoder !=null) {
                timeout -= 6;
                int neededFrames=2;
                boolean checked=false;
                while (stopped!=true && timeout>0 && validFirstFrames<neededFrames) {
                    timeout--;
                    try {
                        byte[] frame = header.readFrame();
                        decoder.decodeFrame(frame,buffer);
                        // Outputs of 10 bytes or fewer neither count toward the two frames nor set
                        // the format.
                        if(buffer.getData()!=null && buffer.getData().length<=10) {

                        } else {
                            // Only the first counted frame sets the format fields.
                            if(!checked) {
                                this.channelCount = buffer.getChannels();
                                this.sampleRate = buffer.getSampleRate();
                                this.bitDepth = buffer.getBitsPerSample();

                                int channelMask = -1;
                                if(this.channelCount==1) channelMask = AudioFormat.CHANNEL_OUT_MONO;
                                else channelMask = AudioFormat.CHANNEL_OUT_STEREO;

                                // A bit depth of 16 selects 16-bit PCM; any other depth is sized
                                // as 8-bit.
                                this.bufferSize = AudioTrack.getMinBufferSize(this.sampleRate, channelMask, (this.bitDepth==Short.SIZE?AudioFormat.ENCODING_PCM_16BIT:AudioFormat.ENCODING_PCM_8BIT));
                                if(this.bufferSize>100 && this.bufferSize<10485760) {

                                } else {
                                    // Dropping the decoder ends this round. Because header is
                                    // kept, the next round rebuilds the decoder from the same
                                    // header without a rescan.
                                    this.decoder = null;
                                    break;
                                }
                                checked=true;
                            }
                            validFirstFrames++;
                        }
                    } catch (Throwable t) {
                        // A thrown frame costs 10 and resets the count, so the two good frames
                        // must come with no exception between them.
                        timeout -= 10;
                        t.printStackTrace();
                        validFirstFrames = 0;
                    }
                }
            } else timeout -= 5;
        }

        if( !(decoder!=null && header!=null && validFirstFrames>=2) ) {
            if(stream!=null) try {stream.close();}catch(Throwable t) {t.printStackTrace();}
            result=false;
            stream=null;
        } else result=true;
        return result;
    }

    @Override
    public final int getBitDepth() {
        return bitDepth;
    }

    @Override
    public final int getChannelCount()  {
        return channelCount;
    }

    @Override
    public final int getSampleRate() {
        return sampleRate;
    }

    @Override
    public final int getBufferSize() {
        return bufferSize;
    }

    @Override
    public final void run() {
        // Uses the same frameBuffer as initStream(), and each decode overwrites it.
        final SampleBuffer frameSample = this.frameBuffer;
        while (!stopped) {
            // State 1 means a frame was decoded, 2 means skip it, and 3 means stop playback.
            int state = 2;
            try {
                byte[] buffer = header.readFrame();
                decoder.decodeFrame(buffer, frameSample);
                state = 1;
            } catch(EOFException e){
                // End of stream sets stopped, so the check below leaves the loop without going
                // through the fatal state.
                stopped = true;
            } catch(AACException e){
                // these decode errors only skip the frame
                boolean valid = false;
                if (e.getMessage().startsWith("too many bands")) { valid = true; }
                else if (e.getMessage().startsWith("TNS filter out of range")) { valid = true; }
                else if (e.getMessage().startsWith("invalid huffman codebook")) { valid = true; }
                if(valid) {state=2;}
                else {
                    // Any other decode error message is treated as fatal.
                    e.printStackTrace();
                    state=3;
                }
            } catch(Throwable t){
                t.printStackTrace();
                state=3;
            }

            if (!stopped) {
                if(state==3) {
                    stopped=true;
                } else if(state==2) {
                } else {
                    byte[] sampleBuffer = frameSample.getData();
                    // Buffers of 10 bytes or fewer are not passed to the listener.
                    if(sampleBuffer!=null && sampleBuffer.length>10){
                        listener.onPcmData(sampleBuffer);
                    }
                    // Thread.interrupted() clears the flag, so the flag is set again before
                    // leaving, for code up the call stack.
                    if (Thread.interrupted()) {
                        Thread.currentThread().interrupt();
                        stopped = true;
                        break;
                    }
                }
            } else break;

        }
        // Every loop exit leaves stopped true, so onFinished receives true.
        if(listener!=null ) listener.onFinished(stopped);
        stopped = true;
        // The stream is closed here rather than in close().
        if(stream!=null) try {stream.close();}catch(Throwable t) {t.printStackTrace();}
        stream=null;
    }
}
