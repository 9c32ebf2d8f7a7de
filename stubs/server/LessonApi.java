// Stand-in backend, the lesson player (GUIDE decision 8): how much of a spoken upload is voice, which
// the read-aloud and dialogue scoring (CourseApi.score) rests on.
package server;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class LessonApi {

    /** A 20 ms frame counts as voice above this mean level of a 16-bit sample. */
    private static final double VOICE_LEVEL = 500;
    /** Seconds of voice that one word of the text asks for. */
    private static final double SECONDS_PER_WORD = 0.3;

    private LessonApi() {
    }

    /**
     * The share, 0 to 1, of the text's words the recording covers with voice. A PCM WAV file is
     * measured by its voiced frames, so silence scores 0; another format (compressed audio) by its
     * length, as 6400 bytes a word.
     */
    static double voicedCover(byte[] file, int words) {
        ByteBuffer b = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        if (file.length < 44 || b.getInt(0) != 0x46464952 || b.getShort(20) != 1) {
            return Math.min(1.0, file.length / (words * 6400.0));
        }
        int rate = b.getInt(24);
        int bytesPerSample = b.getShort(34) / 8;
        int frame = Math.max(1, rate / 50);
        int voiced = 0;
        int start = 44;
        for (int i = start; i + frame * bytesPerSample <= file.length; i += frame * bytesPerSample) {
            double sum = 0;
            for (int j = 0; j < frame; j++) {
                int at = i + j * bytesPerSample;
                int sample = bytesPerSample == 1 ? ((file[at] & 0xff) - 128) << 8 : b.getShort(at);
                sum += Math.abs(sample);
            }
            voiced += sum / frame > VOICE_LEVEL ? 1 : 0;
        }
        return Math.min(1.0, voiced * 0.02 / (words * SECONDS_PER_WORD));
    }
}
