// Stand-in for WorkManager's delayed-work tracker in the app package the shrinker gave it (work-runtime is served, but its DelayedWorkTracker keeps the scheduler in a package-private field): it holds the scheduler that a due delayed WorkSpec is handed to (app.task2.ActionRunnable 0).
package app.task2

import androidx.work.impl.Scheduler

class DelayedWorkTracker(val scheduler: Scheduler)
