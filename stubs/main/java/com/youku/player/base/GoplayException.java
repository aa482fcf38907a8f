package com.youku.player.base;

/**
 * Stand-in for the video player SDK's play error (SDK not available here): why a video cannot be
 * played.
 */
public class GoplayException extends Exception {

    public GoplayException(String message) {
        super(message);
    }
}
