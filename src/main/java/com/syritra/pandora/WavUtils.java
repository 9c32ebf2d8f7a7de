package com.syritra.pandora;

import com.zlw.main.recorderlib.utils.Logger;
import com.zlw.main.recorderlib.utils.a;
import com.zlw.main.recorderlib.utils.b;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavUtils {

    private final static String TAG = "ix";

    /**
     * 创建wav头
     *
     * @param fileLength       文件长度
     * @param samplingRate     采样率
     * @param channelNumber    通道数
     * @param pressDigit       位数
     */
    public static byte[] createWavHeader(int fileLength, int samplingRate, int channelNumber, int pressDigit) {
        WavHeader header = new WavHeader(fileLength, samplingRate,
                (short) channelNumber, (short) pressDigit);
        return header.toBytes();
    }

    /**
     * 将头写入指定文件的开头
     *
     * @param outputFile 原始文件
     * @param header  要写入的头
     */
    public static void writeHeader(File outputFile, byte[] header) {
        if (!b.b(outputFile)) {
            return;
        }

        RandomAccessFile accessFile = null;
        try {
            // "rw" mode does not truncate, so the header overwrites the first bytes in place and
            // the audio after it stays.
            accessFile = new RandomAccessFile(outputFile, "rw");
            accessFile.seek(0);
            accessFile.write(header);
            accessFile.close();
        } catch (Exception e) {
            Logger.a(e, TAG, e.getMessage());
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    Logger.a(e, TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Wav头部信息
     */
    public static class WavHeader {
        /**
         * 文件长度
         */
        int fileSize;
        /**
         * 数据块大小
         */
        int dataSize;
        /**
         * 编码、采样量化位数
         */
        short bitsPerSample;
        /**
         * 采样率
         */
        int sampleRate;
        /**
         * 通道数
         */
        short channels;
        /**
         * 每秒字节数
         */
        int byteRate;
        /**
         * 块对齐
         */
        short blockAlign;

        /**
         * 创建wav头部
         *
         * @param fileSize      文件大小
         * @param sampleRate    采样率
         * @param channels      声道数
         * @param bitsPerSample 采样位数
         */
        WavHeader(int fileSize, int sampleRate, short channels, short bitsPerSample) {
            this.fileSize = fileSize;
            this.channels = channels;
            this.sampleRate = sampleRate;
            // Example: 16000 Hz, 16 bits and 1 channel give byteRate 16000*16/8*1 = 32000 and
            // blockAlign 1*16/8 = 2. Integer division truncates when bitsPerSample is not a
            // multiple of 8.
            byteRate = sampleRate * bitsPerSample / 8 * channels;
            blockAlign = (short) (channels * bitsPerSample / 8);
            this.bitsPerSample = bitsPerSample;
            // Assumes a 44-byte header: fileSize 1044 gives dataSize 1000. A fileSize below 44
            // gives a negative size.
            dataSize = fileSize - 44;
        }

        /**
         * Get the binary representation of a wav header.
         *
         * @return bytes header
         */
        public byte[] toBytes() {
            // The field order follows the WAV layout. Appending in any other order produces a
            // header that readers reject.
            byte[] contents = a.a("RIFF"); //介绍这文件是属于 RIFF file format

            contents = a.a(contents, a.a(fileSize));// 下一个部分的大小

            contents = a.a(contents, a.a("WAVE")); //指示后面部分属性寄放的 信息

            contents = a.a(contents, a.a("fmt ")); //指示后面部分属性寄放的 信息

            contents = a.a(contents, a.a(16)); //chunk 的大小：pcm是：16

            contents = a.a(contents, a.a((short) 1)); //编码方式：pcm是1

            contents = a.a(contents, a.a(channels)); //串行数 用mono/stereo的数量

            contents = a.a(contents, a.a(sampleRate)); //sample rate

            contents = a.a(contents, a.a(byteRate));//Byte rate

            contents = a.a(contents, a.a(blockAlign)); //块对齐

            contents = a.a(contents, a.a(bitsPerSample)); //Sample大小是bit per sample

            contents = a.a(contents, a.a("data"));

            contents = a.a(contents, a.a(dataSize));

            return contents;
        }
    }
}
