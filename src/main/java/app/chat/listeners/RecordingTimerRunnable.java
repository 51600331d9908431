/*
 * Drives the recording progress bar, with a one-minute limit, by re-posting itself every 100 ms on
 * chat.recordHandler while chat.isRecording is true.
 */
package app.chat.listeners;

import com.evveza.androidmatkaa.chatSystem.ChatActivityChat;

public final class RecordingTimerRunnable implements Runnable {
    public final ChatActivityChat chat;
    public final long startTime;

    public RecordingTimerRunnable(ChatActivityChat chat, long startTime) {
        this.chat = chat;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        ChatActivityChat chat = this.chat;
        if (chat.isRecording) {
            long elapsed = System.currentTimeMillis() - this.startTime;
            // Scales elapsed time to 0–100 over 60000 ms. For example, 30000 ms gives 50 and 59950
            // ms gives 99.
            chat.recordingProgress.setProgress((int) ((100 * elapsed) / 60000));
            // At 60000 ms the recording is stopped and the loop ends without re-posting. If
            // isRecording turns false, the loop also ends.
            if (elapsed >= 60000) {
                chat.stopRecording();
            } else {
                chat.recordHandler.postDelayed(this, 100L);
            }
        }
    }
}
