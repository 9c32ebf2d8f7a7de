/*
 * Downloads subtitle text, parses it into SubtitleCue objects on a background thread, and hands
 * the list to a SubtitlesListener on a main-looper Handler. loadSubtitles creates that Handler and
 * calls downloadSubtitles. Its success callback starts a thread running parseSubtitles, and both
 * parseSubtitles and the failure callback end in dispatchCues, which posts to the Handler. The
 * Handler is a static field shared by all calls and is replaced on each loadSubtitles.
 */
package com.syritra.pandora.utils.subtitle;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syritra.pandora.SubtitlesListener;
import com.syritra.pandora.utils.FileDownloader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SubtitleParser {

    private static Handler handler;
    /**
     * Reads blocks shaped as a numeric line, a line containing "-->", then text lines up to the
     * first blank line or line that parses as a number. Lines not fitting this shape are skipped
     * one at a time. An exception inside a block is logged and scanning continues past it, so the
     * other cues are still returned.
     */
    private static void parseSubtitles(String subtitleContent,String url, SubtitlesListener listener) {
        if (subtitleContent!=null){

            String [] lines= subtitleContent.split("\n");
            SubtitleCue cue;
            ArrayList<SubtitleCue> cues=new ArrayList<SubtitleCue>();
            int i=0;
            while (i<lines.length){
                try {
                    if (!lines[i].trim().isEmpty()){
                        if (isNumeric(lines[i].trim())){
                            cue=new SubtitleCue();
                            StringBuffer stringBuffer=new StringBuffer();
                            cue.setIndex(Integer.parseInt(lines[i].trim()));
                            // If the numeric line was the last line, the next read throws and the
                            // catch moves on.
                            i++;
                            if (!lines[i].trim().isEmpty()){
                                if (isTimeLine(lines[i].trim())){
                                    long[] jsonObject = parseTimeRange(lines[i].trim());
                                    cue.setStartTime(jsonObject[0]);
                                    cue.setEndTime(jsonObject[1]);
                                    i++;
                                    while (i<lines.length){
                                        if (!lines[i].trim().isEmpty()){
                                            if (!isNumeric(lines[i].trim())){
                                                // Each </c> becomes a newline, then the span from
                                                // the first '<' up to the first '>' is replaced,
                                                // used as a regular expression, by a space. Example:
                                                // "<c.x>hi</c>" becomes "<c.x>hi\n" and then "
                                                // >hi\n".
                                                if (lines[i].contains("</c>")){
                                                    lines[i] = lines[i].replaceAll("</c>","\n");
                                                    int index=lines[i].indexOf(">");
                                                    int index2=lines[i].indexOf("<");
                                                    if (index!=-1){
                                                        String substring = lines[i].substring(index2, index);
                                                        lines[i] = lines[i].replaceAll(substring," ");
                                                    }
                                                }
                                                if (stringBuffer.length()!=0){
                                                    stringBuffer.append("\n");
                                                }
                                                stringBuffer.append(lines[i]);
                                                i++;
                                            }else {
                                                break;
                                            }
                                        }else {
                                            break;
                                        }
                                    }
                                    String text=stringBuffer.toString();
                                    // Remaining <...> spans on a single line (the non-greedy '.'
                                    // does not cross newlines) become spaces, then stray '<' and
                                    // '>' are dropped. Example: "<i>Hi</i>" gives " Hi ", and "
                                    // >hi\n" from the tag step gives " hi\n".
                                    cue.setText(text.replaceAll("(<)(.*?)(>)", " ").replaceAll("<","")
                                            .replaceAll(">",""));
                                    cues.add(cue);
                                }
                            }
                        }
                    }
                    i++;
                }catch (Exception e){
                    Log.d("SubtitlesParser",e.toString());
                    i++;
                }
            }
            dispatchCues(cues, url, listener);
        }
    }
    private static boolean isTimeLine(String s) {
        if (s.contains("-->")){
            return true;
        }
        return false;
    }
    /**
     * Cuts the end side to its first 12 characters, which removes anything after a "HH:MM:SS.mmm"
     * stamp. For example, "00:00:02.000 align:start" yields "00:00:02.000".
     */
    private static long[] parseTimeRange(String line) {
        long[] longs=new long[2];
        String [] lines=line.split(" --> ");
        longs[0]=parseTimestamp(lines[0]);
        longs[1]=parseTimestamp(lines[1].substring(0,12));
        return longs;
    }
    /**
     * Posting to the Handler created by loadSubtitles runs the listener on the main thread. The
     * failure path passes null cues and url, which SubtitleController reports as onResult(false,
     * null).
     */
    private static void dispatchCues(ArrayList<SubtitleCue> cues, String url, SubtitlesListener listener) {
        if (listener!=null){
            Runnable runnable=new Runnable() {
                @Override
                public void run() {
                    listener.onSubtitlesParsed(cues,url);
                }
            };
            handler.post(runnable);
        }else {
            Log.i("SUB","Num subt?tulos exception"+cues.size());
        }
    }
    /**
     * Only the first url is fetched; url1 is handed unchanged to the listener. The response's
     * toString() is parsed on a new Thread.
     */
    private static void downloadSubtitles(String url, String url1, SubtitlesListener listener) throws IOException {
        FileDownloader.download(url, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(Object   response, int responseCode) {
                String s=  response.toString();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        parseSubtitles(s,url1, listener);
                    }
                }).start();
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("SubtitlesParser", e.toString());
                dispatchCues(null, null, listener);
            }
        }, 0);
    }
    /**
     * Expects H:M:S with a '.' before the fraction, and any other shape throws so parseSubtitles
     * skips the cue. It returns 1000*(h*3600+m*60+s) plus the fraction digits read as an integer.
     * Example: "01:02:03.450" gives 1000*3723+450 = 3723450.
     */
    private static long parseTimestamp(String startTime) {
        String [] line=startTime.split(":");
        int index=line[2].indexOf(".");
        String [] line2=new String[] {line[2].substring(0,index),line[2].substring(index+1)};
        return   1000*(Integer.parseInt(line2[0])+Integer.parseInt(line[1])*60+Integer.parseInt(line[0])*3600)+Integer.parseInt(line2[1]);
    }

    /**
     * Must run before any dispatch because it creates the Handler on the context's main looper.
     * The url passed through to the listener is the empty string.
     */
    public static void loadSubtitles(Context context,String url, SubtitlesListener listener) {
        handler = new Handler(context.getMainLooper());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        try {
            downloadSubtitles(url,"", listener);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * True for anything Double.parseDouble accepts, such as "12", "1.5" or "NaN", so such a line
     * both starts a block and ends a cue's text.
     */
    private static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
