package com.teltalia.videoformatconverter;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
