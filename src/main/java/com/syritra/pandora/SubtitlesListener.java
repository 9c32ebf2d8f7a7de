package com.syritra.pandora;

import com.syritra.pandora.utils.subtitle.SubtitleCue;

import java.util.List;

/**
 * Receives the parsed subtitle cues together with their joined text.
 */
public interface SubtitlesListener {

  /**
   * 获取字幕和拼接的字幕内容
   * List<SubtitleCue> 字幕集合
   * String 拼接的字幕文本
   */
  void onSubtitlesParsed(List<SubtitleCue> subtitles, String content);
}
