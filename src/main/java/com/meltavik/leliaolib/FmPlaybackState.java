package com.meltavik.leliaolib;

import com.meltavik.leliaolib.entity.FM;
import com.meltavik.leliaolib.entity.FMProgram;

import java.util.List;
import java.util.Map;

/**
 * What FmService plays: the current programme, its state (0 none, 1 playing, 2 paused) and an optional playlist.
 */
public class FmPlaybackState {
    public static FMProgram currentProgram;
    public static int programState;
    public static List<FMProgram> playlist;
    public static FM playlistTopic;
    public static Map<String, Integer> programIndexes;
}
