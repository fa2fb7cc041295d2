package com.lanvezo.ott.online.main;

/**
 * One audio track of MediaInfo.ainfo. The native player creates and fills it; no Java code reads
 * its members.
 */
public class AudioMediaInfo {
}
