package com.jaldatec.medical.EvenBus;

/**
 * The patrol day chosen on the patrol screens: epoch seconds of its 00:00 (UTC+8), as text.
 */
public class PatrolTimeBean {
    public static String time;
}
