/*
 * Subtitle with a single event at time zero. Any non-negative time returns the full read-only cue
 * list, and an earlier time returns an empty list.
 */
package com.syritra.pandora;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.Subtitle;
import com.google.android.exoplayer.util.Assertions;

import java.util.Collections;
import java.util.List;

final class StaticSubtitle implements Subtitle {

    /**
     * The cues in the subtitle.
     */
    private final List<Cue> cues;

    /**
     * @param cues The cues in the subtitle.
     */
    public StaticSubtitle(List<Cue> cues) {
        this.cues = Collections.unmodifiableList(cues);
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists, which matches the event count of one.
        Assertions.a(index == 0);
        return 0;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.<Cue>emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before time zero the next event is index 0. From zero onward there is none, which is
        // reported as -1.
        return timeUs < 0 ? 0 : -1;
    }

}
