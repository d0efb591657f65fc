/*
 * Advances a MakeFragment's doneCount by one each second on whatever thread runs it, and posts
 * message 200 to the fragment's handler after each step. DownloadObserver writes the same counter
 * and posts the same message.
 */
package app.make;

public final class CountdownRunnable implements Runnable {
    public final MakeFragment player;

    @Override
    public final void run() {
        try {
            // 每秒推进一次进度，直到达到总数
            while(true) {
                MakeFragment fragment = this.player;
                // The total is checked before each sleep, so a counter already at or past it ends
                // the loop at once. With doneCount 0 and totalCount 3 there are three ticks over
                // about three seconds.
                if (fragment.doneCount >= fragment.totalCount) {
                    return;
                }

                Thread.sleep(1000L);
                MakeFragment current = this.player;
                ++current.doneCount;
                current.handler.sendEmptyMessage(200);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The exception clears the thread's interrupt flag, so it is set again for the caller;
            // the loop is over either way.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CountdownRunnable(MakeFragment fragment) {
        this.player = fragment;
    }
}
