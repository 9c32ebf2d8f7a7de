package com.syritra.pandora;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.Subtitle;
import com.google.android.exoplayer.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A representation of a TTML subtitle.
 */
public final class TtmlSubtitle implements Subtitle {

  private final Map<String, TtmlStyle> styleMap; 
  private final Map<String, TtmlRegion> regionMap;  
  private final long[] cueTimesUs;
  private final TtmlNode parser;

  /**
   * @param parser The root node of the subtitle.
   * @param styleMap A map from ID to style for the subtitle.
   * @param regionMap A map from ID to region for the subtitle.
   */
  public TtmlSubtitle(TtmlNode parser, Map<String, TtmlStyle> styleMap,
      Map<String, TtmlRegion> regionMap) {
    this.parser = parser;
    this.regionMap = regionMap;
    // A null style map becomes an empty one. The region map is stored as given, so a null one is
    // passed to getCues.
    this.styleMap = styleMap != null ? Collections.unmodifiableMap(styleMap)
        : Collections.<String, TtmlStyle>emptyMap();
    // Event times are read once here, so later changes to the node are not seen by the index
    // lookups.
    this.cueTimesUs = parser.getEventTimesUs();
  }

  /**
   * A search result at or past the end of the event times is reported as -1.
   */
  @Override
  public int a(long timeUs) {
    int index = Util.a(cueTimesUs, timeUs, false, false);
    return (index < cueTimesUs.length) ? index : -1;
  }

  /**
   * Cues are recomputed by the root node on every call.
   */
  @Override
  public List<Cue> b(long timeUs) {
    return parser.getCues(timeUs, styleMap, regionMap);
  }

  @Override
  public int a() {
    return cueTimesUs.length;
  }

  @Override
  public long a(int index) {
    return cueTimesUs[index];
  }

}
