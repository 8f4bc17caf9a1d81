package app.radio.player;

import app.async.DispatchAsyncTask;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Equalizer;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import android.media.AudioFormat;
import android.media.AudioTrack;

import java.io.DataInputStream;

/**
 * Decodes MP3 frames from a JLayer Bitstream with its Decoder. source is not assigned in this class
 * and must be set before initDecoder() or run().
 */
public class PcmStreamPlayer implements StreamPlayer {

    public PlayerListener listener;
    public String url;
    public volatile boolean stopped=false;

    public Bitstream source;
    public Decoder decoder;

    public int bitDepth;
    public int sampleRate;
    public int channelCount;
    public int bufferSize;
    public byte[] pcmBuffer;

    public DataInputStream inputStream = null;

    public int frameCounter = 0;
    public final int maxFrames;

    public PcmStreamPlayer() {
        maxFrames = 100;
    }

    @Override
    public void setUrl(CharSequence url) {
        this.url = url.toString();

        // execute() uses the default AsyncTask executor. The pooled subclass uses the thread pool
        // instead.
        final DispatchAsyncTask dispatchAsyncTask = new DispatchAsyncTask(2,this);
        dispatchAsyncTask.execute(url);
    }

    @Override
    public final void setListener(PlayerListener listener) {
        this.listener=listener;
    }

    @Override
    public final void close() {
        stopped = true;
    }

    /**
     * Builds the decoder, then decodes frames until one gives a positive sample rate and
     * AudioTrack buffer size. It gives up after 10 s or 200000 attempts, and returns whether setup
     * succeeded.
     */
    public final boolean initDecoder() {
        boolean result=false;
        try {
            Decoder newDecoder = new Decoder();
            Equalizer equalizer = new Equalizer();
            // start from the default values, clamped to [-1, 1]
            Equalizer defaults = Decoder.getDefaultParams().getInitialEqualizerSettings();
            // Assumes equalizer.values has at least 32 floats. Only the first min(32, defaults
            // length) values are copied, and the rest stay 0.
            if (defaults != null && defaults != equalizer) {
                int length = 32;
                for (int i = 0; i < length; i++) equalizer.setBand(i, 0F);
                if (defaults.getBandCount() <= length) length = defaults.getBandCount();
                for (int i = 0; i < length; i++) {
                    float band= defaults.getBand(i);
                    // Negative infinity and NaN pass unchanged. Other values are clamped, so 1.5
                    // becomes 1.0 and -3 becomes -1.0.
                    if(band != Float.NEGATIVE_INFINITY) {
                        if (band > 1.0F) band = 1.0F;
                        else if (band < -1.0F) band = -1.0F;
                    }
                    equalizer.setBand(i, band);
                }
            }
            newDecoder.setEqualizer(equalizer);
            this.decoder = newDecoder;
        } catch (Throwable t) {
            // On failure this.decoder keeps its previous value. If that is null, every decode
            // below throws, and the loop runs until a cap is reached.
            t.printStackTrace();
        }

        long startTime = System.currentTimeMillis();
        int iterations = 0;
        int valid = 0;
        int itersCap = 200000;
        long timeoutMs = 10000L;

        // Math.abs keeps the 10 s limit in force if the wall clock steps backwards. Null frames
        // still count toward the 200000 attempts.
        while (valid<1 && Math.abs(System.currentTimeMillis()-startTime)<timeoutMs && iterations<itersCap) {
            iterations++;
            try {
                Header frameHeader = source.readFrame();
                if(frameHeader==null) {
                    continue;
                }
                SampleBuffer samples = (SampleBuffer) this.decoder.decodeFrame(frameHeader, source);

                // Output is always 16-bit, matching ENCODING_PCM_16BIT, whatever the decoder
                // produces.
                bitDepth = Short.SIZE;
                sampleRate = this.decoder.getOutputFrequency();
                channelCount = this.decoder.getOutputChannels();

                int channelMask = -1;
                // Any channel count other than 1 is set up as stereo.
                if(channelCount==1) channelMask = AudioFormat.CHANNEL_OUT_MONO;
                else channelMask = AudioFormat.CHANNEL_OUT_STEREO;

                if (sampleRate <= 0 || channelMask<0) {

                } else {
                    int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
                    this.bufferSize = minBufferSize;
                    source.closeFrame();
                    // getMinBufferSize returns a negative error code for unsupported parameters,
                    // so only a positive size counts.
                    if (bufferSize > 0) valid++;
                }


            } catch(RuntimeException e){
                e.printStackTrace();
            } catch(DecoderException |BitstreamException e){
                e.printStackTrace();
            }
        }
        if(valid>=1)result=true;
        return result;
    }

    /**
     * Writes count samples as big-endian bytes and passes them to listener, which must be set. The
     * array is reused while count is unchanged, so a listener that keeps the data must copy it.
     */
    public final void emitPcm(final short[] shorts, int count) {
        if (shorts==null || shorts.length == 0 || count == 0) {
            return ;
        }

        if (pcmBuffer == null || pcmBuffer.length != (count * 2)) {
            // For example, a count of 1024 gives a 2048-byte buffer.
            pcmBuffer = new byte[count * 2];
        }

        // Wraps to 0 once it passes 200 (maxFrames * 2).
        ++frameCounter;
        if (frameCounter > maxFrames*2) {
            frameCounter = 0;
        }

        // big-endian 16-bit samples
        for (int i = 0; i < count; i++) {
            final short sample = shorts[i];
            // For example, sample 0x1234 is written as 0x12 then 0x34.
            pcmBuffer[(i * 2)+1] = (byte) (sample & 0x000000FF);
            pcmBuffer[(i * 2)] = (byte) ((sample & 0x0000FF00) >> 8);
        }

        // Buffers of 10 bytes or fewer (5 samples or fewer) are not passed on.
        if (pcmBuffer!=null && pcmBuffer.length > 10){

                listener.onPcmData(pcmBuffer);
            }

        // Thread.interrupted() clears the flag, so it is set again before stopping.
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            stopped = true;
        }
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
        // gives up after 20 frameHeader-less rounds in a row or on a stream error
        int attempt = 0;
        boolean wasStopped;
        // wasStopped records whether close() ended the loop, and it is the value given to
        // onFinished.
        while (!(wasStopped = stopped) && attempt < 20) {

            int state = 2;
            try {
                Header frameHeader = source.readFrame();
                if(frameHeader!=null) {
                    SampleBuffer samples = (SampleBuffer) this.decoder.decodeFrame(frameHeader, source);
                    short[] shorts = samples.getBuffer();
                    // Only the first entry of lengths is used as the sample count.
                    int len = samples.getBufferLength();
                    emitPcm(shorts,len);
                    source.closeFrame();
                    state = 1;
                }

            } catch(RuntimeException e){
                e.printStackTrace();
            } catch(DecoderException |BitstreamException e){
                e.printStackTrace();
                state = 3;
            }

            // After close() the counter is left as it is. A stream error pushes it past 20 so the
            // loop ends at once, and a decoded frameHeader resets it.
            if (!stopped) {
                if (state == 3) {
                    attempt = 1000;
                } else if (state == 1) {
                    attempt = 0;
                } else {
                    attempt++;
                }
            }

        }
        // A local copy, so the listener that was checked is the same one that is called.
        final PlayerListener listener=this.listener;
        if(listener!=null ) listener.onFinished(wasStopped);
        stopped = true;
        // Nothing in this class opens inputStream. It is only closed if it was set from outside.
        if(inputStream!=null) try {
            inputStream.close();
        }catch(Throwable t) {
            t.printStackTrace();
        }
    }

}
