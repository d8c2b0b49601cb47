// WorkManager's work description under the name the app's delayed-work runnable reads (work-runtime is served).
package app.model

typealias CandidateParam = androidx.work.impl.model.WorkSpec
