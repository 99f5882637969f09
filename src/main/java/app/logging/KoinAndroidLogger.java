/*
 * Forwards Koin log messages to Android's Log under the tag "[Koin]", choosing the Log method from
 * the level's ordinal. Only kind 0 writes anything; every other kind returns without logging.
 */
package app.logging;

import app.events.AbstractAttributeStore;

import android.util.Log;

import logger.LogLevel;

public final class KoinAndroidLogger extends AbstractAttributeStore {
    public final int kind;

    public KoinAndroidLogger(int kind) {
        super();
        this.kind = kind;
    }

    private final void logMessage(LogLevel level, String message) {
    }

    @Override
    public final void emitLog(LogLevel level, String message) {
        switch (kind) {
            case 0:
                // Ordinals 0 to 3 map to debug, info, warn and error, and any higher ordinal is
                // also written as an error.
                switch (level.ordinal()) {
                    case 0:
                        // 常规日志
                        Log.d("[Koin]", message);
                        break;
                    case 1:
                        // 重要信息
                        Log.i("[Koin]", message);
                        break;
                    case 2:
                        // 需要注意的信息
                        Log.w("[Koin]", message);
                        break;
                    case 3:
                        // 错误信息
                        Log.e("[Koin]", message);
                        break;
                    default:
                        Log.e("[Koin]", message);
                }
                return;
            default:
                return;
        }
    }
}
