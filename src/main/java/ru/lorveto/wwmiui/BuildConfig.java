package ru.lorveto.wwmiui;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
