package app.impression;

import android.os.Handler;
import android.os.Looper;

/** Runs queued tasks in order on a handler of the main looper. */
public class HandlerExecutor {

    public Handler handler = new Handler(Looper.getMainLooper());

    public void enqueue(Runnable task) {
        handler.post(task);
    }
}
