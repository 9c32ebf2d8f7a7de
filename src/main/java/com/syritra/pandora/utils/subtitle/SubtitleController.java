/*
 * Fetches a subtitle cue list over HTTP, then pushes the cue text matching each incoming position
 * to a SubtitleListener. The no-argument a() starts the load through SubtitleParser. Its
 * main-thread callback stores the cues, resets the index and reports the result through onResult.
 * a(long) then scans the stored cues from a remembered index. It does nothing until a non-empty
 * list has arrived.
 */
package com.syritra.pandora.utils.subtitle;

import android.app.Activity;
import android.text.TextUtils;

import com.syritra.pandora.SubtitlesListener;

import java.util.List;

public class SubtitleController implements cn.jzvd.a {
   final SubtitleListener listener;
    final Activity  activity;
    private String url;
    private  List<SubtitleCue> cues;
    private  int currentIndex;
    private long lastPosition;
    public SubtitleController(Activity activity,String url, SubtitleListener listener){
        this.activity=activity;
        this.url=url;
        this.listener=listener;
    }
    /**
     * Scans forward from currentIndex and stops at the first cue that either contains position
     * (both ends inclusive) or starts after it; the second case clears the text with null.
     * Example: cues 0–1000 and 2000–3000 with position 1500 skip the first cue and hit the
     * second's start, so onText(null). A position past every cue sends nothing.
     */
    private void updateCue(long position) {
        boolean found=false;
        for (int i=currentIndex;i<cues.size()&&!found;i++){
            long startTime = cues.get(i).getStartTime();
            long endTime = cues.get(i).getEndTime();
            if (position >= startTime && position <=  endTime){
                found = true;
                currentIndex = i;
                final String text = cues.get(i).getText();
                if (text!=null){
                    listener.onText(text);
                }
            }else if (position < startTime){
                listener.onText(null);
                found=true;
            }
        }
    }
    public void notifyVisibility(boolean b) {
        listener.onResult(b,"");
    }
    @Override
    public void a(long progress) {
        if (listener!=null){
            if (cues!=null&&cues.size()>0){
                // A position smaller than the last one restarts the scan from the first cue,
                // because the scan only moves forward.
                if (lastPosition>progress){
                    currentIndex=0;
                }
                updateCue(progress);
                lastPosition=progress;
            }
        }
    }
    @Override
    public void a() {
        if (listener!=null&&!TextUtils.isEmpty(url)&&url.startsWith("http")){
            SubtitleParser.loadSubtitles(activity,url, new SubtitlesListener() {
                @Override
                public void onSubtitlesParsed(List<SubtitleCue> cue, String url) {
                    cues=cue;
                    currentIndex=0;
                    if (cues!=null&&cues.size()!=0){
                        listener.onResult(true,url);
                    }else {
                        listener.onResult(false,url);
                    }
                }
            });
        }
    }
}
