/*
 * Batches schedule calls so that at most one run is posted to the host view at a time. That run
 * then drains the queue and executes every request in it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Queues prefetch requests and runs them in one pass posted to its host view, high priority
 * first.
 */
public final class PostingScheduler implements PrefetchScheduler, Runnable {
    public final View host;
    public final List<PriorityTask> requests = new ArrayList<>();
    public boolean posted;

    public PostingScheduler(View host) {
        this.host = host;
    }

    @Override
    public void schedule(PrefetchRequest request) {
        this.requests.add(new PriorityTask(0, request));
        // The posted flag stops repeated schedule calls before run from posting this runnable more
        // than once.
        if (!this.posted) {
            this.posted = true;
            this.host.post(this);
        }
    }

    @Override
    public void run() {
        // Copy, clear and reset posted before executing, so that requests scheduled during
        // execution start a fresh posted pass.
        List<PriorityTask> tasks = new ArrayList<>(this.requests);
        this.requests.clear();
        this.posted = false;
        // Negating the priority sorts from high to low, and List.sort is stable, so equal
        // priorities keep their queue order.
        tasks.sort(Comparator.comparingInt((PriorityTask task) -> -task.priority));
        for (PriorityTask task : tasks) {
            task.request.execute();
        }
    }
}
